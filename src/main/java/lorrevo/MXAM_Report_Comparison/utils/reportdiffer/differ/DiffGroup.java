/*
 * Collects findings that share check id and guideline id, have a message similar to the first
 * finding's, and show the same pattern of result and message change against their similar
 * findings. The first finding fixes the ids and both change flags and stays the representative.
 * add accepts a finding only when isProper holds, so every finding added this way meets the same
 * conditions as the first.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

import org.eclipse.core.runtime.Assert;

public class DiffGroup {

  /**
   * Holds the first finding from construction on; index 0 is the representative.
   */
  private List<ReportFinding> reportFindings = new ArrayList<>();
  private final String checkId;
  private final String guidelineId;
  private final boolean resultsChanged;
  private final boolean messagesChanged;

  public DiffGroup(ReportFinding firstFinding) {
    Assert.isNotNull(firstFinding);
    this.checkId = firstFinding.getCheckId();
    this.guidelineId = firstFinding.getGuidelineId();
    this.resultsChanged = areResultsChanged(firstFinding);
    this.messagesChanged = areMessagesChanged(firstFinding);
    this.reportFindings.add(firstFinding);
  }

  private boolean areResultsChanged(ReportFinding fDiff) {
    ReportFinding similarFinding = fDiff.getSimilarFinding();
    // A finding without a similar finding counts as unchanged; otherwise the two result values are
    // compared with !=.
    return null == similarFinding ? false : fDiff.getResult() != similarFinding.getResult();
  }

  private boolean areMessagesChanged(ReportFinding fDiff) {
    ReportFinding similarFinding = fDiff.getSimilarFinding();
    return null == similarFinding ? false : !fDiff.getMessage().equals(similarFinding.getMessage());
  }

  public String getCheckId() {
    return this.checkId;
  }

  public String getGuidelineId() {
    return this.guidelineId;
  }

  public ReportFinding getRepresentator() {
    return this.reportFindings.get(0);
  }

  /**
   * Rejects null, differing ids, a message not similar to the representative's, or a different
   * change pattern; e.g. same ids but the result changed while the representative's did not gives
   * false.
   */
  public boolean isProper(ReportFinding fDiff) {
    if (null == fDiff) {
      return false;
    }
    if (!mandatoryValuesAreEqual(fDiff)) {
      return false;
    }
    return referenceFindingMatches(fDiff);
  }

  private boolean mandatoryValuesAreEqual(ReportFinding finding) {
    return this.checkId.equals(finding.getCheckId()) && this.guidelineId.equals(finding.getGuidelineId());
  }

  private boolean referenceFindingMatches(ReportFinding finding) {
    ReportFinding referenceFinding = getRepresentator();
    boolean matchedMessages = finding.getMessageObject().isSimilar(referenceFinding.getMessageObject());
    boolean sameModifiedElements = areSameElementsModified(finding);
    return matchedMessages && sameModifiedElements;
  }

  private boolean areSameElementsModified(ReportFinding finding) {
    boolean findingResultsChanged = areResultsChanged(finding);
    boolean findingMessagesChanged = areMessagesChanged(finding);
    return findingResultsChanged == this.resultsChanged && findingMessagesChanged == this.messagesChanged;
  }

  public boolean add(ReportFinding finding) {
    if (!isProper(finding)) {
      return false;
    }
    return this.reportFindings.add(finding);
  }

  public boolean contains(ReportFinding finding) {
    return this.reportFindings.contains(finding);
  }

  /**
   * Returns the live member list, not a copy, so callers see and can alter the group directly.
   */
  public List<ReportFinding> getDiffFindings() {
    return reportFindings;
  }

}
