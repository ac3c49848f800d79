package lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.checkapi.ElementResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.Differ;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.FindingsFactory;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.finding.FindingAttribute;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

/**
 * Factory class which is responsible for creating statistics, storing them,
 * and after all combined the single statistics into a list of {@link ElementResult}.
 */
public class FindingStatisticFactory extends FindingsFactory {

  /**
   * Findings share one statistic only when their FindingAttribute keys are equal under
   * equals/hashCode.
   */
  private final Map<FindingAttribute, FindingStatistic> statistics;

  public FindingStatisticFactory(Differ differ) {
    super(differ);
    this.statistics = new HashMap<>();
  }

  @Override
  public List<ElementResult> createElementResults() {
    List<ElementResult> elementResults = new ArrayList<>();
    for (MyStatisticReport statisticReport : getReports()) {
      elementResults.add(statisticReport.createElementResult());
    }
    return elementResults;
  }

  /**
   * The counters are never reset, so each call adds the differ's findings again. Calling this
   * twice on one factory doubles every count.
   */
  public List<MyStatisticReport> getReports() {
    updateStatisticForEqualFindings();
    updateStatisticForModifiedFindings();
    updateStatisticForNewFindings();
    updateStatisticForRemovedFindings();
    return this.createStatisticReports();
  }

  private List<MyStatisticReport> createStatisticReports() {
    List<MyStatisticReport> statisticReports = new ArrayList<>();
    // HashMap iteration gives no fixed order, so the order of the reports (and of the element
    // results) is unspecified.
    for (Map.Entry<FindingAttribute, FindingStatistic> entry : this.statistics.entrySet()) {
      MyStatisticReport statisticReport = createStatisticReport(entry.getKey(), entry.getValue());
      statisticReports.add(statisticReport);
    }
    return statisticReports;
  }

  private MyStatisticReport createStatisticReport(FindingAttribute attribute, FindingStatistic statistic) {
    return new MyStatisticReport(attribute, statistic);
  }

  /**
   * Create and/or updates the {@link #statistics} for the
   * {@link Differ#getEqualFindings()}.
   */
  private void updateStatisticForEqualFindings() {
    // Equal findings exist in both report versions, so they count once on each side.
    for (ReportFinding finding: differ.getEqualFindings()) {
      FindingAttribute attribute = getFindingAttribute(finding);
      FindingStatistic statistic = getStatistic(attribute);
      statistic.addNumberOfOldFinding();
      statistic.addNumberOfNewFinding();
    }
  }

  /**
   * Create and/or updates the {@link #statistics} for the
   * {@link Differ#getModifiedFindings()}.
   */
  private void updateStatisticForModifiedFindings() {
    // A modified finding still exists in both versions, so like an equal finding it counts once on
    // the old side and once on the new side.
    for (ReportFinding finding: differ.getModifiedFindings()) {
      FindingAttribute attribute = getFindingAttribute(finding);
      FindingStatistic statistic = getStatistic(attribute);
      statistic.addNumberOfOldFinding();
      statistic.addNumberOfNewFinding();
    }
  }

  /**
   * Create and/or updates the {@link #statistics} for the
   * {@link Differ#getNewFindings()}.
   */
  private void updateStatisticForNewFindings() {
    // New findings count only on the new side. A check seen only here gets the "additional check"
    // message.
    for (ReportFinding finding: differ.getNewFindings()) {
      FindingAttribute attribute = getFindingAttribute(finding);
      FindingStatistic statistic = getStatistic(attribute);
      statistic.addNumberOfNewFinding();
    }
  }

  /**
   * Create and/or updates the {@link #statistics} for the
   * {@link Differ#getRemovedFindings()}.
   */
  private void updateStatisticForRemovedFindings() {
    // Removed findings count only on the old side. A check seen only here gets the "missing check"
    // message.
    for (ReportFinding finding: differ.getRemovedFindings()) {
      FindingAttribute attribute = getFindingAttribute(finding);
      FindingStatistic statistic = getStatistic(attribute);
      statistic.addNumberOfOldFinding();
    }
  }

  /**
   * Creates the {@link FindingAttribute} identifying the check of the given {@link ReportFinding}.
   */
  private FindingAttribute getFindingAttribute(ReportFinding finding) {
    return new FindingAttribute(finding);
  }

  /**
   * Finds the appropriate {@link FindingStatistic} for the given {@code attribute}
   * and returns it.
   * If no {@link FindingStatistic} exists for the given {@code attribute};
   * then a new {@link FindingStatistic} will be intialised, put into {@link #statistics}
   * and returned.
   */
  private FindingStatistic getStatistic(FindingAttribute attribute) {
    // Every caller increments right after this lookup, so no stored statistic keeps both counts at
    // zero.
    FindingStatistic statistic = statistics.get(attribute);
    if (null == statistic) {
      statistic = new FindingStatistic();
      statistics.put(attribute, statistic);
    }
    return statistic;
  }
  /**
   * One INFO element result per check key, with the check's counts written as its message.
   */
  private static class MyStatisticReport {

    private static final String FINDING_QUALIFIER = "Finding";

    private static final ElementResultEnum RESULT = ElementResultEnum.INFO;

    private final String checkId;
    private final FindingStatistic statistic;
    private final String reportPath;

    public MyStatisticReport(FindingAttribute attribute, FindingStatistic statistic) {
      // The check id becomes the result name, and the report path becomes the result path.
      this.checkId = attribute.getCheckId();
      this.statistic = statistic;
      this.reportPath = attribute.getReportPath();
    }

    /**
     * Creates the {@link ElementResult} for all findings with the given {@link #checkId}.
     */
    public ElementResult createElementResult() {
      ElementResult.Builder<?> builder = ElementResult.builder();
      // The result is always INFO, whatever the counts are. Differences appear only through the
      // message ID and text.
      builder.result(RESULT)
          .path(this.reportPath)
          .name(this.checkId)
          .qualifier(FINDING_QUALIFIER);
      appendMessage(builder);
      return builder.build();
    }

    private void appendMessage(ElementResult.Builder<?> builder) {
      this.statistic.appendMessage(builder);
    }
  }
}
