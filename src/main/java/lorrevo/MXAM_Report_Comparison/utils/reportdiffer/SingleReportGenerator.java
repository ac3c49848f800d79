/*
 * Builds one report per difference: getReports walks the stored differences in list order and asks
 * the subclass's getDiffReport for each, so the returned list matches the given differences in
 * length and order.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer;

import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.Difference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.FindingsFactory;

public abstract class SingleReportGenerator<R extends FindingsFactory, D extends Difference> implements ReportGenerator<R> {

  /**
   * Kept as the reference passed to the constructor, not copied, and read anew on every getReports
   * call.
   */
  protected final List<D> differences;

  public SingleReportGenerator(List<D> differences) {
    super();
    this.differences = differences;
  }

  @Override
  public List<R> getReports() {
    List<R> reports = new ArrayList<R>();
    for (D difference : this.differences) {
      R diffReport = getDiffReport(difference);
      reports.add(diffReport);
    }
    return reports;
  }

  /**
   * Generate a diff report.
   * 
   * @param difference
   * @return a new report for the given difference.
   */
  protected abstract R getDiffReport(D difference);
}
