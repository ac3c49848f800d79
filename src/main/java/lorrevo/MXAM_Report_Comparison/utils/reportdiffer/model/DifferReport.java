/*
 * Wraps one loaded RReport and, during construction, derives three views from it in a single pass
 * each: findings with the annotations they reference, a tree of report, document, chapter,
 * guideline and check elements, and durations keyed by DurationKey. The derived data is built once
 * and never rebuilt, so later changes to the wrapped report are not reflected. Getters hand out
 * the internal collections themselves, not copies. The match-type filters then split findings and
 * annotations into matched and unmatched sets, and equality follows the wrapped report.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RAnnotation;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RChapter;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RCheck;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RDocument;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RDuration;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RFinding;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RGuideline;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RProject;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;
import com.modelengineers.mxam.core.services.logging.LogServiceFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.AnnotationMatchType;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.MXMRReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure.ReportDocumentStructureElement;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure.ReportDocumentStructureElementType;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.DurationKey;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDuration;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.FindingMatchType;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.MXMRReportFinding;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.EList;

public class DifferReport {

    private static final Logger LOGGER = LogServiceFactory.getService()
	    .getLoggerByClass(DifferReport.class);

    // buffered data (inner supportive structures/relations)
    protected List<ReportAnnotation> referencedAnnotations = null;

    private final RReport refReport;
    /**
     * Stays null when the wrapped report has no project.
     */
    private ReportDocumentStructureElement documentStructure = null;
    // - data
    private final List<ReportFinding> findings = new ArrayList<>();
    /**
     * Holds one entry per finding-to-annotation reference, so an RAnnotation listed on two
     * findings appears twice, each wrapping a different finding.
     */
    private final List<ReportAnnotation> annotations = new ArrayList<>();

    /**
     * Keeps only keys that occurred exactly once among durations with a non-empty time.
     */
    private final Map<DurationKey, ReportDuration> durations = new HashMap<>();
    /**
     * Records each extra occurrence of a duplicated key, so a key seen three times is added here
     * twice.
     */
    private final List<DurationKey> notUniqueKeys = new ArrayList<>();

    public DifferReport(RReport refReport) {
	this.refReport = refReport;
	initialize();
    }

    private void initialize() {
	// 1. collect all findings and annotations
	collectFindingsAndAnnotations();
	// 2. build report document structure (from report project)
	buildDocStructureElements();
	// 3. collect durations
	collectDurations();
    }

    public List<ReportFinding> getAllFindings() {
	return findings;
    }

    public ReportDocumentStructureElement getReportDocumentStructure() {
	return documentStructure;
    }

    public Map<DurationKey, ReportDuration> getAllDurations() {
	return durations;
    }

    public RReport getRef() {
	return refReport;
    }

    /**
     * A fresh formatter per call means no formatter instance is shared between callers; the date
     * is rendered in the default time zone.
     */
    public String getDate() {
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	return format.format(refReport.getDate());

    }

    /**
     * Yields "" when the report is not attached to an EMF resource, otherwise only the path part
     * of the resource URI.
     */
    public String getLocationPath() {
	return null == refReport.eResource() ? "" : refReport.eResource()
		.getURI().path();
    }

    // ------------------
    // - private utils
    // ------------------

    private void collectFindingsAndAnnotations() {
	// 1. collect findings
	for (RFinding refFinding : refReport.getFindings()) {
	    // Every finding of this report receives the same location path.
	    ReportFinding reportFinding = new MXMRReportFinding(refFinding,
		    getLocationPath());
	    // 2. add/create annotation instances for all referenced annotations
	    // of finding
	    addReferencedAnnotations(reportFinding,
		    refFinding.getAnnotations());
	    // 3. add finding
	    findings.add(reportFinding);
	}
    }

    private void addReferencedAnnotations(ReportFinding reportFinding,
	    EList<RAnnotation> referencedAnnotations) {
	// Creating each annotation also registers it in the finding's own annotation list, so the
	// finding and the annotation point at each other afterwards.
	for (RAnnotation refAnnotation : referencedAnnotations) {
	    ReportAnnotation referenceAnnotation = createReferenceAnnotation(
		    refAnnotation, reportFinding);
	    annotations.add(referenceAnnotation);
	}
    }

    private ReportAnnotation createReferenceAnnotation(
	    RAnnotation refAnnotation, ReportFinding reportFinding) {
	return new MXMRReportAnnotation(refAnnotation, reportFinding);
    }

    // ---------------
    // Annotations
    // ---------------

    public List<ReportAnnotation> getAllAnnotations() {
	return annotations;
    }

    /**
     * A null type selects unmatched findings and any other type selects findings matched with that
     * type; for example, null on a report with 5 findings, 3 of them matched, returns the other 2.
     */
    public List<ReportFinding> getFindings(FindingMatchType type) {
	List<ReportFinding> filteredFindings = new ArrayList<>();
	for (ReportFinding finding : getAllFindings()) {
	    if ((null == type && !finding.isMatched())
		    || (null != type && finding.isMatched(type))) {
		filteredFindings.add(finding);
	    }
	}
	return filteredFindings;
    }

    /**
     * Same selection rule as for findings: null returns unmatched annotations, a type returns
     * those matched with it.
     */
    public List<ReportAnnotation> getAnnotations(AnnotationMatchType type) {
	List<ReportAnnotation> filteredAnnotations = new ArrayList<>();
	for (ReportAnnotation annotation : getAllAnnotations()) {
	    if ((null == type && !annotation.isMatched())
		    || (null != type && annotation.isMatched(type))) {
		filteredAnnotations.add(annotation);
	    }
	}
	return filteredAnnotations;
    }

    // --------------
    // Durations
    // --------------

    private void collectDurations() {
	for (RDuration rDuration : refReport.getDurations()) {
	    // Durations with a null or empty time are dropped before a ReportDuration is built, so
	    // they never take part in the uniqueness check.
	    if (!isValidTime(rDuration.getTime())) {
		continue;
	    }

	    ReportDuration reportDuration = new ReportDuration(rDuration);
	    // check for equal durations
	    addDurationAsUnique(reportDuration);
	}
    }

    private void addDurationAsUnique(ReportDuration reportDuration) {
	DurationKey key = reportDuration.getKey();
	ReportDuration otherDuration = durations.get(key);
	// Trace for one key: the first occurrence is stored; the second finds it and goes to the else
	// branch, which removes it and marks the key; a third finds nothing stored but fails isUnique,
	// so the key stays out for good.
	if (otherDuration == null && isUnique(key)) {
	    durations.put(key, reportDuration);
	} else {
	    LOGGER.info(
		    "Non unique key detected, related findings will be ignored in further duration handling ("
			    + key.toString() + ")");
	    // do not allow duration (if it is not unique)
	    durations.remove(key);
	    notUniqueKeys.add(key);
	}
    }

    private boolean isUnique(DurationKey key) {
	return !notUniqueKeys.contains(key);
    }

    private boolean isValidTime(String time) {
	return null != time && !"".equals(time);
    }

    // ---------------------------
    // Document Structure (Tree)
    // ---------------------------

    private void buildDocStructureElements() {
	// Without a project no tree is built and getReportDocumentStructure returns null.
	RProject project = refReport.getProject();
	if (null != project) {
	    // The root has no parent, takes the overall report result and uses "Report" with an empty
	    // id.
	    this.documentStructure = new ReportDocumentStructureElement(null,
		    refReport.getResult(), ReportDocumentStructureElementType.REPORT,
		    "Report", "");
	    for (RDocument document : project.getDocuments()) {
		buildDocStructureElements(documentStructure, document);
	    }
	}
    }

    /**
     * Each document node is attached to its parent before its chapters are added beneath it.
     */
    private void buildDocStructureElements(
	    ReportDocumentStructureElement parent, RDocument document) {
	ReportDocumentStructureElement rdse = new ReportDocumentStructureElement(
		parent, document.getResult(),
		ReportDocumentStructureElementType.GUIDELINE_DOCUMENT,
		document.getUid(), document.getId());
	parent.addChild(rdse);
	for (RChapter chapter : document.getChapters()) {
	    buildDocStructureElements(rdse, chapter);
	}
    }

    /**
     * The chapter title fills both the name and id arguments; sub-chapters are added before
     * guidelines, which fixes the child order.
     */
    private void buildDocStructureElements(
	    ReportDocumentStructureElement parent, RChapter chapter) {
	ReportDocumentStructureElement rdse = new ReportDocumentStructureElement(
		parent, chapter.getResult(),
		ReportDocumentStructureElementType.CHAPTER, chapter.getTitle(),
		chapter.getTitle());
	parent.addChild(rdse);
	for (RChapter subChapter : chapter.getChapters()) {
	    buildDocStructureElements(rdse, subChapter);
	}
	for (RGuideline guideline : chapter.getGuidelines()) {
	    buildDocStructureElements(rdse, guideline);
	}
    }

    private void buildDocStructureElements(
	    ReportDocumentStructureElement parent, RGuideline guideline) {
	ReportDocumentStructureElement rdse = new ReportDocumentStructureElement(
		parent, guideline.getResult(),
		ReportDocumentStructureElementType.GUIDELINE,
		guideline.getUid(), guideline.getId());
	parent.addChild(rdse);
	for (RCheck check : guideline.getChecks()) {
	    buildDocStructureElements(rdse, check);
	}
    }

    /**
     * Checks are leaves and are the only nodes that carry the selection flag.
     */
    private void buildDocStructureElements(
	    ReportDocumentStructureElement parent, RCheck check) {
	ReportDocumentStructureElement rdse = new ReportDocumentStructureElement(
		parent, check.getResult(), ReportDocumentStructureElementType.CHECK,
		check.getUid(), check.getId());
	rdse.setSelected(check.isSelected());
	parent.addChild(rdse);
    }

    /**
     * Two wrappers built separately around the same RReport compare equal, since only the wrapped
     * report is compared.
     */
    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (null == obj) {
	    return false;
	}
	if (!(obj instanceof DifferReport)) {
	    return false;
	}
	DifferReport other = (DifferReport) obj;
	return getRef().equals(other.getRef());
    }

    @Override
    public int hashCode() {
	// Follows equals, so both depend only on the wrapped report.
	return getRef().hashCode();
    }

}
