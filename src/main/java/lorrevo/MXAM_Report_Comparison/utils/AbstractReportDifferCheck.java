/*
 * Compares two reports held by the current artifact and records their differences as element
 * results. analyse fetches both reports and chooses a group-level or single-check differ from the
 * aggregation parameter together with the parsed check-id pairs. It then hands that differ to a
 * factory supplied by the subclass and adds each result the factory creates. A missing report
 * raises an IOException, which is rethrown as a CheckExecutionException.
 */
package lorrevo.MXAM_Report_Comparison.utils;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.checkapi.ElementResultMessages;
import com.modelengineers.mxam.core.domain.items.Check;
import com.modelengineers.mxam.core.execution.CheckExecutionException;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;
import com.modelengineers.mxam.core.services.license.LicenseCategory;
import com.modelengineers.mxam.tooladapter.lorrevo.checkapi.LorreVoCheckImpl;
import com.modelengineers.mxam.tooladapter.lorrevo.domain.artifact.AbstractLorreVoArtifact;

import java.io.IOException;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.Differ;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.ReportDifferFactory;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.FindingsFactory;

/**
 * Base class for checks used to compare information of any two {@link RReport} outputs.
 */
public abstract class AbstractReportDifferCheck extends LorreVoCheckImpl {

  /**
   * Id of the parameter which determines if the resulting {@link ElementResult}
   * should be aggregated on a group level (true) or single check level (false).
   */
  public static final String PARAMETER_ID_FOR_AGGREGATION = "ReportComparison.AggregatedResults";

  /**
   * Id of the parameter which can be used to specify check ids of two
   * different reports that should be compared as the same check.
   */
  public static final String PARAMETER_ID_FOR_SAME_CHECK_ID_PAIRS = "ReportComparison.SameCheckIdPairs";

  private static final String ERROR_DURING_ANALYSE_EXCEPTION_TEXT = "Error during report comparator check analysis.";
  /**
   * The %s placeholder is filled with "First" or "Second" so the message names the missing report.
   */
  private static final String REPORT_NULL_EXCEPTION_TEXT = "%s report was null";

  public AbstractReportDifferCheck(Check check, Class<? extends ElementResultMessages> elementResultMessagesClass) {
    super(check, elementResultMessagesClass);
  }

  /**
   * The steps must run in this order, because the factory needs the differ and results can only be
   * added once the factory exists.
   */
  @Override
  public void analyse() throws CheckExecutionException {
    try {
      Differ differ = getDiffer();
      FindingsFactory factory = getElementResultFactory(differ);
      createElementResults(factory);
    } catch (IOException ioe) {
      throw new CheckExecutionException(ERROR_DURING_ANALYSE_EXCEPTION_TEXT, ioe);
    }
  }

  /**
   * The first report is checked before the second, so if both are missing the message names only
   * the first.
   */
  private Differ getDiffer() throws IOException {
    RReport firstReport = ((AbstractLorreVoArtifact) getCurrentArtefact()).getFirstReport();
    RReport secondReport = ((AbstractLorreVoArtifact) getCurrentArtefact()).getSecondReport();
    if (firstReport == null) {
      throw new IOException(String.format(REPORT_NULL_EXCEPTION_TEXT, "First"));
    }
    if (secondReport == null) {
      throw new IOException(String.format(REPORT_NULL_EXCEPTION_TEXT, "Second"));
    }
    return getReportDiffer(firstReport, secondReport);
  }

  /**
   * Subclasses may override this to supply a different differ; the aggregation flag alone picks
   * between the group and report differ.
   */
  protected Differ getReportDiffer(RReport firstReport, RReport secondReport) {
    boolean aggregated = getParameterHandler().getBooleanParamValue(PARAMETER_ID_FOR_AGGREGATION);
    SameCheckIdPairs sameCheckIdPairs = getSameCheckIdPairs();
    if (aggregated) {
      return ReportDifferFactory.INSTANCE.getGroupDiffer(firstReport, secondReport, sameCheckIdPairs);
    } else {
      return ReportDifferFactory.INSTANCE.getReportDiffer(firstReport, secondReport, sameCheckIdPairs);
    }
  }

  /**
   * The raw parameter text is handed unchanged to SameCheckIdPairs.parse, which decides how pairs
   * are read.
   */
  private SameCheckIdPairs getSameCheckIdPairs() {
    String sameCheckIdsAsString = getParameterHandler().getStringParamValue(PARAMETER_ID_FOR_SAME_CHECK_ID_PAIRS);
    return SameCheckIdPairs.parse(sameCheckIdsAsString);
  }

  /**
   * Subclasses decide which findings are produced from the differ's comparison.
   */
  protected abstract FindingsFactory getElementResultFactory(Differ differ);

  /**
   * Results are added in the order the factory returns them.
   */
  protected void createElementResults(FindingsFactory factory) {
    for (ElementResult elementResult : factory.createElementResults()) {
      addElementResult(elementResult);
    }
  }

  /**
   * Places these checks under the comparison license category.
   */
  @Override
  protected LicenseCategory getLicenseCategory() {
    return LicenseCategory.MXAM_CHECK_COMPARE;
  }
}
