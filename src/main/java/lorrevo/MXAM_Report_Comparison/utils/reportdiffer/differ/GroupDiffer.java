/*
 * Wraps ReportDiffer so that each category it reports, equal, modified, moved, removed and new, is
 * collapsed into aggregated findings. Each getter asks the superclass for the plain list and
 * passes it through a fresh DiffGroupContainer, so grouping is recomputed on every call and never
 * mixes findings from two categories.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.DifferReport;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

/**
 * This differ compresses {@link ReportFinding}s into groups according to their check, guideline, message and
 * result.
 * 
 * 
 */
public class GroupDiffer extends ReportDiffer {

  /**
   * Package-private, so only code in this package can create it.
   */
  GroupDiffer(DifferReport firstReport, DifferReport secondReport, SameCheckIdPairs sameCheckIdPairs) {
    super(firstReport, secondReport, sameCheckIdPairs);
  }

  @Override
  public List<ReportFinding> getEqualFindings() {
    return getDiffFindings(super.getEqualFindings());
  }

  @Override
  public List<ReportFinding> getModifiedFindings() {
    return getDiffFindings(super.getModifiedFindings());
  }

  @Override
  public List<ReportFinding> getMovedFindings() {
    return getDiffFindings(super.getMovedFindings());
  }

  @Override
  public List<ReportFinding> getRemovedFindings() {
    return getDiffFindings(super.getRemovedFindings());
  }

  @Override
  public List<ReportFinding> getNewFindings() {
    return getDiffFindings(super.getNewFindings());
  }

  /**
   * A new container per call means nothing is cached and each call returns new
   * AggregatedReportFinding objects.
   */
  private List<ReportFinding> getDiffFindings(List<ReportFinding> notAggregatedDiffFindings) {
    DiffGroupContainer diffGroups = new DiffGroupContainer(notAggregatedDiffFindings);
    return diffGroups.getDiffFindings();
  }

}
