/*
 * Sorts a list of findings into DiffGroups kept per check id, then turns each group into an
 * AggregatedReportFinding. Each finding joins the first existing group for its check id that
 * accepts it, otherwise it starts a new group, so membership depends on input order. A null list
 * and null entries are skipped.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

public class DiffGroupContainer {

  /**
   * Maps check id to the groups created for it, in creation order.
   */
  private final Map<String, List<DiffGroup>> findings = new HashMap<>();

  public DiffGroupContainer(List<ReportFinding> findings) {
    addAllFindings(findings);
  }

  private void addAllFindings(List<ReportFinding> findings) {
    if (null != findings) {
      for (ReportFinding finding : findings) {
        addFinding(finding);
      }
    }
  }

  private void addFinding(ReportFinding finding) {
    if (null == finding) {
      return;
    }
    DiffGroup properGroup = getProperDiffGroup(finding);
    // add repeats the isProper test; if it still refuses, the finding starts its own group instead
    // of being lost.
    if (null == properGroup || !properGroup.add(finding)) {
      createNewDiffGroup(finding);
    }
  }

  private DiffGroup getProperDiffGroup(ReportFinding finding) {
    String checkId = finding.getCheckId();
    for (DiffGroup diffGroup : getDiffGroups(checkId)) {
      if (diffGroup.isProper(finding)) {
        return diffGroup;
      }
    }
    return null;
  }

  private void createNewDiffGroup(ReportFinding finding) {
    DiffGroup newFindingGroup = new DiffGroup(finding);
    createNewDiffGroup(newFindingGroup);
  }

  private void createNewDiffGroup(DiffGroup newDiffGroup) {
    String checkId = newDiffGroup.getCheckId();
    if (this.findings.containsKey(checkId)) {
      this.findings.get(checkId).add(newDiffGroup);
    } else {
      List<DiffGroup> newDiffGroupForCheck = new ArrayList<>();
      newDiffGroupForCheck.add(newDiffGroup);
      this.findings.put(checkId, newDiffGroupForCheck);
    }
  }

  public List<DiffGroup> getAllDiffGroups() {
    List<DiffGroup> allDiffGroups = new ArrayList<>();
    // Groups within one check id keep creation order, but the order across check ids follows
    // HashMap iteration.
    for (List<DiffGroup> diffGroupForCheck : this.findings.values()) {
      allDiffGroups.addAll(diffGroupForCheck);
    }
    return allDiffGroups;
  }

  public List<DiffGroup> getDiffGroups(String checkId) {
    if (this.findings.containsKey(checkId)) {
      return this.findings.get(checkId);
    }
    // Returns an immutable empty list for an unknown check id, so callers must not add to it.
    return Collections.emptyList();
  }

  public List<ReportFinding> getDiffFindings() {
    return transformToGroupReportFindingList(getAllDiffGroups());
  }

  private List<ReportFinding> transformToGroupReportFindingList(List<DiffGroup> findingGroups) {
    List<ReportFinding> diffFindings = new ArrayList<>();
    for (DiffGroup findingGroup : findingGroups) {
      diffFindings.add(new AggregatedReportFinding(findingGroup));
    }
    return diffFindings;
  }
}
