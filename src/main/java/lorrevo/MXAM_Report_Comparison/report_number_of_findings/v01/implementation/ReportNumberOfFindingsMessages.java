/*
 * Registers a template for each of the four message IDs that FindingStatistic.appendMessage can
 * choose, so every statistic message it builds has a matching entry.
 */
package lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation;

import com.modelengineers.mxam.core.checkapi.ElementResultMessages;

public class ReportNumberOfFindingsMessages extends ElementResultMessages {


  public ReportNumberOfFindingsMessages() {
    // Each template is a lone %s, because FindingStatistic composes the full text itself and
    // passes it as the single argument.
    insertMessage(ReportNumberOfFindings.MESSAGE_ID_EQUAL_AMOUNT, "%s");
    insertMessage(ReportNumberOfFindings.MESSAGE_ID_MISSING_CHECK, "%s");
    insertMessage(ReportNumberOfFindings.MESSAGE_ID_ADDITIONAL_CHECK, "%s");
    insertMessage(ReportNumberOfFindings.MESSAGE_ID_DIFFERENT_AMOUNT, "%s");
  }

}
