package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.DifferReport;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure.ReportDocumentStructureElement;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDurationDifference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

/**
 * Differ between two {@link DifferReport}s.
 * 
 * 
 */
public interface Differ {

  /**
   * Returns a {@link List} of {@link ReportFinding}s having the same result and the same message in both
   * {@link DifferReport}s.
   * 
   * @return {@link List} of {@link ReportFinding} objects of the same result and message.
   */
  public List<ReportFinding> getEqualFindings();

  /**
   * Returns a {@link List} of {@link ReportFinding}s that are modified between the two
   * {@link DifferReport}s.
   * 
   * @return {@link List} of modified {@link ReportFinding} objects.
   */
  public List<ReportFinding> getModifiedFindings();

  /**
   * Returns a {@link List} of different {@link ReportFinding} movements between two {@link DifferReport} objects.
   * 
   * 
   * @return {@link List} of different {@link ReportFinding} movements.
   */
  public List<ReportFinding> getMovedFindings();

  /**
   * Returns a {@link List} of different {@link ReportFinding}s between two {@link DifferReport} objects which
   * are only in the first {@link DifferReport}.
   * 
   * @return {@link List} of different {@link ReportFinding} objects only in first report.
   */
  public List<ReportFinding> getRemovedFindings();

  /**
   * Returns a {@link List} of different {@link ReportFinding}s between two {@link DifferReport} objects which
   * are only in the second {@link DifferReport}.
   * 
   * @return {@link List} of different {@link ReportFinding} objects only in second report.
   */
  public List<ReportFinding> getNewFindings();

  /**
   * Returns a {@link List} of modified {@link ReportDocumentStructureElement}s.
   * 
   * @return {@link List} of modified {@link ReportDocumentStructureElement}s.
   */
  public List<ReportDocumentStructureElement> getModifiedDocumentElements();

  /**
   * Returns a {@link List} of removed {@link ReportDocumentStructureElement}s.
   * 
   * @return {@link List} of removed {@link ReportDocumentStructureElement}s.
   */
  public List<ReportDocumentStructureElement> getRemovedDocumentElements();

  /**
   * Returns a {@link List} of added {@link ReportDocumentStructureElement}s.
   * 
   * @return {@link List} of added {@link ReportDocumentStructureElement}s.
   */
  public List<ReportDocumentStructureElement> getAddedDocumentElements();

  /**
   * Returns a {@link List} of {@link ReportAnnotation}s having the same content in both
   * {@link DifferReport}s.
   * 
   * @return {@link List} of equal {@link ReportAnnotation} objects.
   */
  public List<ReportAnnotation> getEqualAnnotations();

  /**
   * Returns a {@link List} of different {@link ReportAnnotation}s between two {@link DifferReport} objects
   * which are only in the second {@link DifferReport}.
   * 
   * @return {@link List} of different {@link ReportAnnotation} objects only in second report.
   */
  public List<ReportAnnotation> getNewAnnotations();

  /**
   * Returns a {@link List} of different {@link ReportAnnotation}s between two {@link DifferReport} objects
   * which are only in the first {@link DifferReport}.
   * 
   * @return {@link List} of different {@link ReportAnnotation} objects only in first report.
   */
  public List<ReportAnnotation> getRemovedAnnotations();

  /**
   * Returns a {@link List} of different modified {@link ReportAnnotation}s between two {@link DifferReport}
   * s.
   * 
   * @return {@link List} of different modified {@link ReportAnnotation} s.
   */
  public List<ReportAnnotation> getModifiedAnnotations();

  /**
   * Sets the SameCheckIdPairs this Differ uses, which getSameCheckIdPairs returns.
   */
  public void setSameCheckIdPairs(SameCheckIdPairs sameCheckIdPairs);

  /**
   * Returns the {@link SameCheckIdPairs} used in this {@link Differ}.
   * 
   * @return the {@link SameCheckIdPairs} used in this {@link Differ}.
   */
  public SameCheckIdPairs getSameCheckIdPairs();

  /**
   * Return first (old) {@link DifferReport}.
   * 
   * @return first (old) {@link DifferReport}.
   */
  public DifferReport getFirstReport();

  /**
   * Return second (new) {@link DifferReport}.
   * 
   * @return second (new) {@link DifferReport}.
   */
  public DifferReport getSecondReport();

  /**
   * Return the report durations differences for the top different findings.
   * 
   * Threshold is used to filter unimportant {@link ReportFinding}s. All duration differences below the
   * threshold will be removed
   * 
   * @param absoluteThreshold
   * @param relativeThreshold
   * 
   * @return Returns the Durations difference sorted by difference time for the top different
   *         {@link ReportFinding}s
   * 
   */
  public List<ReportDurationDifference> getDurationDifferences(int absoluteThreshold, double relativeThreshold);
}
