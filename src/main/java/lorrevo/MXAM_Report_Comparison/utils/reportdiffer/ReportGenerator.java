package lorrevo.MXAM_Report_Comparison.utils.reportdiffer;

import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.FindingsFactory;

public interface ReportGenerator<R extends FindingsFactory> {
  /**
   * Return a list with the findings of the report.
   * 
   * @return a list with the findings of the report.
   */
  public List<R> getReports();
}
