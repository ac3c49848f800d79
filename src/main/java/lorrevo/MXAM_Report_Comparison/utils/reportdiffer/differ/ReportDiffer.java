/*
 * Compares an old (first) and a new (second) DifferReport by recording match states directly on
 * their findings, annotations and document-structure elements, then answering each query by
 * filtering those states. Each getter first runs the matching it depends on, once, guarded by a
 * flag. Annotation matching always runs finding matching first, because annotations are paired
 * only between findings that already have a partner. Passing null as the match type selects
 * unmatched items: on the first report these are removed, on the second new or added. Duration
 * differences are computed afresh on every call.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import com.modelengineers.mxam.core.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.DifferReport;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.AnnotationMatchType;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure.ReportDocumentStructureElement;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDurationDifference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.FindingMatchType;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

import org.eclipse.core.runtime.Assert;

/**
 * Differ with the logic to determine the differences of two {@link DifferReport}s.
 */
public class ReportDiffer implements Differ {

	// First report -> Old report
	protected DifferReport firstReport;
	// Second report -> New report
	protected DifferReport secondReport;
	// Different CheckId Modifications of the current version
	private SameCheckIdPairs sameCheckIdPairs = null;
	// State of the document structure analyze, to analyze it lazy
	private boolean isDocumentStructureAnalyzed = false;
	// State of the finding analyze, to analyze it lazy
	private boolean areFindingsAnalyzed = false;
	// State of the annotation analyze, to analyze it lazy
	private boolean areAnnotationsAnalyzed = false;

	ReportDiffer(DifferReport firstReport, DifferReport secondReport) {
		this(firstReport, secondReport, null);
	}

	/**
	 * Both reports must be non-null; sameCheckIdPairs may be null, as the two-argument constructor
	 * passes.
	 */
	ReportDiffer(DifferReport firstReport, DifferReport secondReport, SameCheckIdPairs sameCheckIdPairs) {
		Assert.isNotNull(firstReport);
		Assert.isNotNull(secondReport);
		this.firstReport = firstReport;
		this.secondReport = secondReport;
		this.sameCheckIdPairs = sameCheckIdPairs;
	}

	@Override
	public DifferReport getFirstReport() {
		return this.firstReport;
	}

	@Override
	public DifferReport getSecondReport() {
		return this.secondReport;
	}

	@Override
	public List<ReportFinding> getEqualFindings() {
		this.analyzeFindingsIfNeeded();
		// Equal and modified findings are read from the old report, moved ones from the new
		// report, so each matched pair is listed from one side only.
		return this.firstReport.getFindings(FindingMatchType.EQUAL);
	}

	@Override
	public List<ReportFinding> getModifiedFindings() {
		this.analyzeFindingsIfNeeded();
		return this.firstReport.getFindings(FindingMatchType.MODIFIED);
	}

	@Override
	public List<ReportFinding> getMovedFindings() {
		this.analyzeFindingsIfNeeded();
		return this.secondReport.getFindings(FindingMatchType.MOVED);
	}

	@Override
	public List<ReportFinding> getRemovedFindings() {
		this.analyzeFindingsIfNeeded();
		// A null match type selects old findings that got no partner in any of the three matching
		// passes.
		return this.firstReport.getFindings(null);
	}

	@Override
	public List<ReportFinding> getNewFindings() {
		this.analyzeFindingsIfNeeded();
		return this.secondReport.getFindings(null);
	}

	@Override
	public List<ReportDocumentStructureElement> getModifiedDocumentElements() {
		this.updateDocumentStructureDifferencesIfNeeded();
		// Modified elements are listed only from the old structure; added elements come from the
		// new structure's unmatched elements.
		return this.firstReport.getReportDocumentStructure().getAllChildren(FindingMatchType.MODIFIED);
	}

	@Override
	public List<ReportDocumentStructureElement> getRemovedDocumentElements() {
		this.updateDocumentStructureDifferencesIfNeeded();
		return this.firstReport.getReportDocumentStructure().getAllChildren(null);
	}

	@Override
	public List<ReportDocumentStructureElement> getAddedDocumentElements() {
		this.updateDocumentStructureDifferencesIfNeeded();
		return this.secondReport.getReportDocumentStructure().getAllChildren(null);
	}

	@Override
	public List<ReportAnnotation> getNewAnnotations() {
		this.analyzeAnnotationsIfNeeded();
		return this.secondReport.getAnnotations(null);
	}

	@Override
	public List<ReportAnnotation> getRemovedAnnotations() {
		this.analyzeAnnotationsIfNeeded();
		return this.firstReport.getAnnotations(null);
	}

	@Override
	public List<ReportAnnotation> getModifiedAnnotations() {
		this.analyzeAnnotationsIfNeeded();
		return this.firstReport.getAnnotations(AnnotationMatchType.MODIFIED);
	}

	@Override
	public List<ReportAnnotation> getEqualAnnotations() {
		this.analyzeAnnotationsIfNeeded();
		return this.firstReport.getAnnotations(AnnotationMatchType.EQUAL);
	}

	private void analyzeFindingsIfNeeded() {
		if (!this.areFindingsAnalyzed) {
			this.updateFindingDifferences();
			this.areFindingsAnalyzed = true;
		}
	}

	private void analyzeAnnotationsIfNeeded() {
		if (!this.areAnnotationsAnalyzed) {
			// The annotation pass reads each finding's match partner, so findings must be matched
			// before annotations.
			this.analyzeFindingsIfNeeded();
			this.updateAnnotationDifferences();
			this.areAnnotationsAnalyzed = true;
		}
	}

	/**
	 * Every old finding gets an equal-match attempt before any similar attempt, and a similar
	 * attempt before any moved attempt, against all new findings. The pass order is the matching
	 * priority.
	 */
	private void updateFindingDifferences() {
		// reset matchings of previous runs 
		this.clearOldDiffCheckStates();
		// First check for the equal findings
		for (ReportFinding oldFinding : this.firstReport.getAllFindings()) {
			// Only the equal pass takes the check-id pairs, which may be null.
			oldFinding.findAndSetEqualMatching(this.secondReport.getAllFindings(), sameCheckIdPairs);
		}
		// Next check for similar findings
		for (ReportFinding oldFinding : this.firstReport.getAllFindings()) {
			oldFinding.findAndSetSimilarMatching(this.secondReport.getAllFindings());
		}
		// Last check for just moved findings
		for (ReportFinding oldFinding : this.firstReport.getAllFindings()) {
			oldFinding.findAndSetMovedMatching(this.secondReport.getAllFindings());
		}
	}

	private void updateAnnotationDifferences() {
		// These getters call analyzeFindingsIfNeeded, which has already run, so they only read
		// results here.
		Collection<ReportFinding> reportFindingsWithMatchPartner = this.getReportFindingsWithMatchPartner();
		this.updateAnnotationDifferences(reportFindingsWithMatchPartner);		
	}

	private void updateAnnotationDifferences(Collection<ReportFinding> reportFindingsWithMatchPartner) {
		for (ReportFinding finding : reportFindingsWithMatchPartner) {
			List<ReportAnnotation> annotationsOfFinding = finding.getAnnotations();
			// Moved findings come from the new report, so for them the annotations of the new
			// finding are matched against those of its old partner.
			List<ReportAnnotation> annotationsOfMatch = finding.getMatchFinding().getAnnotations();

			// First check for the equal annotations
			for (ReportAnnotation annotationOfFinding : annotationsOfFinding) {
				// All equal annotation matches for one finding are tried before any similar ones,
				// within that finding pair only.
				annotationOfFinding.findAndSetEqualMatching(annotationsOfMatch);
			}

			// next check for similar annotations
			for (ReportAnnotation annotationOfFinding : annotationsOfFinding) {
				annotationOfFinding.findAndSetSimilarMatching(annotationsOfMatch);
			}
		}
	}

	private Collection<ReportFinding> getReportFindingsWithMatchPartner() {
		return CollectionUtils.union(getModifiedFindings(), getMovedFindings(), getEqualFindings());
	}

	private void updateDocumentStructureDifferencesIfNeeded() {
		if (!this.isDocumentStructureAnalyzed) {
			this.updateDocumentStructureDifferences();
			this.isDocumentStructureAnalyzed = true;
		}
	}

	/**
	 * Both directions are run so elements of each tree get their own match state; the removed and
	 * added queries each read one tree.
	 */
	private void updateDocumentStructureDifferences() {
		ReportDocumentStructureElement strucRootOld = this.firstReport.getReportDocumentStructure();
		ReportDocumentStructureElement strucRootNew = this.secondReport.getReportDocumentStructure();
		// Check the old structure against the new structure.
		updateStructureDifferences(strucRootOld, strucRootNew);
		// Check the new structure against the old structure.
		updateStructureDifferences(strucRootNew, strucRootOld);
	}

	private void updateStructureDifferences(ReportDocumentStructureElement strucFrom, ReportDocumentStructureElement strucTo) {
		List<ReportDocumentStructureElement> wholeStructure = strucFrom.getAllChildren();
		// The root is added explicitly so it is matched as well as its descendants.
		wholeStructure.add(strucFrom);
		for (ReportDocumentStructureElement element : wholeStructure) {
			// Each element searches the whole opposite tree starting at its root.
			element.findMatchingStructure(strucTo);
		}
	}

	/**
	 * Remove old diff check states previous to new check. </br>
	 * Needed to reset previous matchings on the findings and their annotations.
	 */
	private void clearOldDiffCheckStates() {
		// Annotations are reset here too because finding rematching invalidates the finding pairs
		// their matches depended on.
		for (ReportFinding oldFinding : this.firstReport.getAllFindings()) {
			oldFinding.removeMatching();
		}
		for (ReportFinding newFinding : this.secondReport.getAllFindings()) {
			newFinding.removeMatching();
		}
		for (ReportAnnotation oldAnnotation : this.firstReport.getAllAnnotations()) {
			oldAnnotation.removeMatching();
		}
		for (ReportAnnotation newAnnotation : this.secondReport.getAllAnnotations()) {
			newAnnotation.removeMatching();
		}
	}

	@Override
	public void setSameCheckIdPairs(SameCheckIdPairs sameCheckIdPairs) {
		this.sameCheckIdPairs = sameCheckIdPairs;
		// Matching reruns at once rather than lazily. If findings had not been analyzed yet, their
		// flag stays false, so the next getter runs the matching again.
		this.updateFindingDifferences();
		// updateFindingDifferences wiped the annotation matches, so they must be recomputed on
		// next access.
		this.areAnnotationsAnalyzed = false;
	}

	@Override
	public SameCheckIdPairs getSameCheckIdPairs() {
		return this.sameCheckIdPairs;
	}

	@Override
	public List<ReportDurationDifference> getDurationDifferences(int absoluteThreshold, double relativeThreshold) {
		// A new ReportDurationDiffer is built on each call; the thresholds pass straight through
		// and nothing is cached.
		return new ReportDurationDiffer(this.firstReport, this.secondReport, absoluteThreshold, relativeThreshold).createDifferences();
	}
}
