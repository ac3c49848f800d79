package lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation;

import com.modelengineers.mxam.core.checkapi.ElementResult;

/**
 * This class collects information about findings of identical checks for two versions of the same model.<br>
 * In addition, a message is added to the check report in order to be able to read single check statistics
 * later.
 */
public class FindingStatistic {

  private int numberOfOldFindings = 0;
  private int numberOfNewFindings = 0;

  public FindingStatistic() {
    // empty default constructor
  }

  /**
   * @return how many findings there was for the old (v1) model version of this check.
   */
  public int getNumberOfOldFindings() {
    return this.numberOfOldFindings;
  }

  /**
   * Just increases the {@link #numberOfOldFindings} by 1.
   *
   * @see #getNumberOfOldFindings()
   */
  public void addNumberOfOldFinding() {
    this.numberOfOldFindings++;
  }

  /**
   * @return how many findings there was for the new (v2) model version of this check.
   */
  public int getNumberOfNewFindings() {
    return this.numberOfNewFindings;
  }

  /**
   * Just increases the {@link #numberOfNewFindings} by 1.
   *
   * @see #getNumberOfNewFindings()
   */
  public void addNumberOfNewFinding() {
    this.numberOfNewFindings++;
  }

  /**
   * Appends the check result message to the given report.
   *
   * @param findingBuilder the {@link ElementResult} builder in which the info message is appended.
   */
  public void appendMessage(ElementResult.Builder<?> findingBuilder) {
    StringBuilder txtBuilder = new StringBuilder();
    String messageId;
    // The zero checks come first, so the equal-amount branch is reached only when both counts are
    // nonzero. A statistic with both counts at zero would be reported as "An additional check with
    // 0 findings."
    if (0 == this.numberOfOldFindings) {
      // There was only new findings
      appendCheckMessage(txtBuilder, "An additional", this.numberOfNewFindings);
      messageId = ReportNumberOfFindings.MESSAGE_ID_ADDITIONAL_CHECK;
    } else if (0 == this.numberOfNewFindings) {
      // There was only old findings
      appendCheckMessage(txtBuilder, "A missing", this.numberOfOldFindings);
      messageId = ReportNumberOfFindings.MESSAGE_ID_MISSING_CHECK;
    } else if (this.numberOfNewFindings == this.numberOfOldFindings) {
      txtBuilder.append("Equal amounts of findings were created: " + this.numberOfNewFindings + ".");
      messageId = ReportNumberOfFindings.MESSAGE_ID_EQUAL_AMOUNT;
    } else {
      txtBuilder.append("Different amounts of findings were created: \n");
      txtBuilder.append("  - (Base) check findings: " + this.numberOfOldFindings + ".\n");
      txtBuilder.append("  - check findings: " + this.numberOfNewFindings + ".");
      messageId = ReportNumberOfFindings.MESSAGE_ID_DIFFERENT_AMOUNT;
    }
    // The built text fills the "%s" template stored under messageId in
    // ReportNumberOfFindingsMessages, so each messageId must be registered there.
    findingBuilder.message(ReportNumberOfFindingsMessages.class, messageId, txtBuilder.toString());
  }

  private void appendCheckMessage(StringBuilder builder, String type, int numFindings) {
    // Only a count of exactly 1 stays singular. For example, 1 gives "A missing check with 1
    // finding." and 0 or 3 give "...findings."
    String pluralChar = numFindings == 1 ? "" : "s";
    String message = String.format("%s check with %s finding%s.", type, Integer.toString(numFindings), pluralChar);
    builder.append(message);
  }
}
