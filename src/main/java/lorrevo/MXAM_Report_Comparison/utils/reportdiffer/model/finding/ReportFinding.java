/*
 * Contract for one report finding: its compared fields, its single match to a finding from another
 * list, and the searches that form that match. The has/get/set triples read or replace the one
 * match under a given type. The findAndSet methods search a candidate list and, in
 * AbstractReportFinding, link both findings on success and return whether a pair was made. The
 * isEqual, isEqualButCheckId, isMoved and isSimilar predicates decide which candidates qualify.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.Message;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;

public interface ReportFinding {

    /**
     * Is issue has any matching issue
     *
     * @return true = yes | false = no
     */
    boolean isMatched();

    /**
     * returns the matching issue
     *
     * @return ReportFinding
     */
    ReportFinding getMatchFinding();

    /**
     * is issue has a matching finding of findingType
     *
     * @param type is findingType
     * @return true = yes | false = no
     */
    boolean isMatched(FindingMatchType type);

    boolean hasEqualFinding();

    ReportFinding getEqualFinding();

    /**
     * Replaces any existing match; it does not update the other finding.
     */
    void setEqualFinding(ReportFinding equalFinding);

    boolean hasSimilarFinding();

    void setSimilarFinding(ReportFinding similarFinding);

    ReportFinding getSimilarFinding();

    boolean hasMovedFinding();

    ReportFinding getMovedFinding();

    void setMovedFinding(ReportFinding movedFinding);

    boolean findAndSetEqualMatching(List<ReportFinding> otherFindings);

    /**
     * A null sameChecks turns off the moved check, leaving only exact equality.
     */
    boolean findAndSetEqualMatching(List<ReportFinding> otherFindings, SameCheckIdPairs sameChecks);

    boolean findAndSetSimilarMatching(List<ReportFinding> otherFindings);

    boolean findAndSetMovedMatching(List<ReportFinding> otherFindings);

    void removeMatching();

    String getCheckId();

    String getGuidelineId();

    String getGuidelineAndCheckId();

    /**
     * In AbstractReportFinding this is the document path with its last two segments removed,
     * ending in the separator.
     */
    String getDocumentPathOfGuideline();

    String getFindingPathInDocument();

    String getLocationPathOfReport();

    Message getMessageObject();

    String getMessage();

    String getPathInArtifact();

    String getName();

    String getQualifier();

    String getArtifact();

    RResultType getResult();

    List<ReportAnnotation> getAnnotations();

    /**
     * In AbstractReportFinding, a null argument returns false for this and the other three
     * predicates.
     */
    boolean isEqual(ReportFinding obj);

    boolean isEqualButCheckId(ReportFinding obj);

    boolean isMoved(ReportFinding obj);

    boolean isSimilar(ReportFinding obj);
}
