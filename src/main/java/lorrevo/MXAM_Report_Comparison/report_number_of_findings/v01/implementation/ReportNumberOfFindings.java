package lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation;

import com.modelengineers.mxam.core.domain.items.Check;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;

import lorrevo.MXAM_Report_Comparison.utils.AbstractReportDifferCheck;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.Differ;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.ReportDifferFactory;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.FindingsFactory;

/**
 * This Check is used to compare the number of findings per check of any two {@link RReport} outputs.
 * <p>
 * The reports are taken from the artefact of {@link AbstractReportDifferCheck#getCurrentArtefact()},
 * and for every check a statistic of its findings is added to the check result.
 *
 * @see ReportDifferFactory
 * @see Differ
 */
public class ReportNumberOfFindings extends AbstractReportDifferCheck {

  /**
   * ID for check result message with the information about two report models, when
   * the number of the findings is equal.
   */
  public static final String MESSAGE_ID_EQUAL_AMOUNT = "EQUAL AMOUNT";

  /**
   * ID for check result message with the information about two report models, when
   * the number of the findings are different.
   */
  public static final String MESSAGE_ID_DIFFERENT_AMOUNT = "DIFFERENT AMOUNT";

  /**
   * ID for check result message with the information about two report models, when
   * the check result appears only in new version and had no occurrence in old version.
   */
  public static final String MESSAGE_ID_ADDITIONAL_CHECK = "ADDITIONAL CHECK";

  /**
   * ID for check result message with the information about two report models, when
   * the check result appears only in old version and has disappeared in new version.
   */
  public static final String MESSAGE_ID_MISSING_CHECK = "MISSING CHECK";

  /**
   * The messages class passed here supplies the templates for the four message IDs declared above.
   * FindingStatistic uses only those IDs.
   */
  public ReportNumberOfFindings(Check check) {
    super(check, ReportNumberOfFindingsMessages.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Differ getReportDiffer(RReport oldReportFile, RReport newReportFile) {
    // The reports are passed through in the same old-then-new order that they arrive in.
    return ReportDifferFactory.INSTANCE.getReportDiffer(oldReportFile, newReportFile);
  }

  @Override
  protected FindingsFactory getElementResultFactory(Differ differ) {
    // Each differ gets a new factory with an empty statistics map, so counts never carry over
    // between comparisons.
    return new FindingStatisticFactory(differ);
  }
}
