/*
 * Tests ReportDiffer on fixture report pairs loaded as name-old and name-new through
 * TestReports.differ. Findings, document structure elements, annotations and per-check durations
 * are each sorted into categories. Each test compares a category as a set of one attribute, so
 * list order does not matter. The 'findings' pair covers matching of findings and annotations, and
 * 'structure' covers structure changes and durations. The 'copied' pair shows that annotations
 * follow how findings are paired, including pairs given through SameCheckIdPairs.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import static lorrevo.MXAM_Report_Comparison.TestReports.differ;
import static lorrevo.MXAM_Report_Comparison.TestReports.load;
import static org.junit.Assert.assertEquals;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure.ReportDocumentStructureElement;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDurationDifference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDurationDifference.Type;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

import org.junit.Test;

public class ReportDifferTest {

  private static Set<String> set(String... values) {
    return new HashSet<>(Arrays.asList(values));
  }

  /**
   * Collects one attribute per item into a set, so duplicates collapse; a set of one value does
   * not prove the list held one item.
   */
  private static <T> Set<String> set(List<T> items, Function<T, String> value) {
    Set<String> values = new HashSet<>();
    for (T item : items) {
      values.add(value.apply(item));
    }
    return values;
  }

  private static Set<String> messages(List<ReportFinding> findings) {
    return set(findings, ReportFinding::getMessage);
  }

  @Test
  public void findingsAreEqualModifiedMovedRemovedOrNew() throws Exception {
    ReportDiffer differ = differ("findings");

    assertEquals(set("E1: Gain 'Gain' is too high"), messages(differ.getEqualFindings()));
    List<ReportFinding> modified = differ.getModifiedFindings();
    assertEquals(set("E2: Sum 'Sum' has 3 inputs of type double"), messages(modified));
    // A modified finding links to its similar finding in the other report; here the listed finding
    // says 3 inputs and the linked one says 4.
    assertEquals("E2: Sum 'Sum' has 4 inputs of type double", modified.get(0).getSimilarFinding().getMessage());
    List<ReportFinding> moved = differ.getMovedFindings();
    assertEquals(1, moved.size());
    // A moved finding links through getMovedFinding to the same finding under another path; only
    // the C1/C2 part of the two paths differs.
    assertEquals("D/C2/g_mv/k_mv", moved.get(0).getFindingPathInDocument());
    assertEquals("D/C1/g_mv/k_mv", moved.get(0).getMovedFinding().getFindingPathInDocument());
    assertEquals("lib", moved.get(0).getArtifact());
    List<ReportFinding> removed = differ.getRemovedFindings();
    assertEquals(set("E4: Mux 'Mux' is not allowed"), messages(removed));
    // The removed finding keeps the result it had in its report, here IGNORED.
    assertEquals(RResultType.IGNORED, removed.get(0).getResult());
    // The second E2 message is counted as new, while the modified list holds only the finding with
    // 3 inputs.
    assertEquals(set("E2: Sum 'Sum' has 5 outputs", "E5: Scope 'Scope' is not allowed"),
        messages(differ.getNewFindings()));
  }

  private static Set<String> names(List<ReportDocumentStructureElement> elements) {
    return set(elements, ReportDocumentStructureElement::getName);
  }

  @Test
  public void documentStructureChanges() throws Exception {
    ReportDiffer differ = differ("structure");

    // Names from every level of the structure are compared; K1 appears only as modified and in
    // neither the removed nor the added set.
    assertEquals(set("D2", "X", "G9", "K9", "G2", "K3", "K2"), names(differ.getRemovedDocumentElements()));
    assertEquals(set("D3", "Y", "G3", "K5", "K4"), names(differ.getAddedDocumentElements()));
    assertEquals(set("K1"), names(differ.getModifiedDocumentElements()));
  }

  private static Set<String> ids(List<ReportAnnotation> annotations) {
    return set(annotations, ReportAnnotation::getId);
  }

  @Test
  public void annotationsOfMatchedFindings() throws Exception {
    ReportDiffer differ = differ("findings");

    assertEquals(set("a1"), ids(differ.getEqualAnnotations()));
    List<ReportAnnotation> modified = differ.getModifiedAnnotations();
    assertEquals(set("a2"), ids(modified));
    // The modified annotation links to the matching annotation of the other report, whose comment
    // is 'checked'.
    assertEquals("checked", modified.get(0).getSimilarAnnotation().getComment());
    assertEquals(set("a3"), ids(differ.getRemovedAnnotations()));
    assertEquals(set("a4"), ids(differ.getNewAnnotations()));
  }

  @Test
  public void annotationsFollowChangedSameCheckIdPairs() throws Exception {
    // Without pairs, the 'copied' reports give annotation a1 as equal.
    assertEquals(set("a1"), ids(differ("copied").getEqualAnnotations()));

    // the finding of check A now matches the one of check B, which has no annotation
    ReportDiffer differ = ReportDifferFactory.INSTANCE.getReportDiffer(load("copied-old"), load("copied-new"),
        SameCheckIdPairs.parse("(A,B)"));
    assertEquals(set(), ids(differ.getEqualAnnotations()));
    assertEquals(set("a1"), ids(differ.getRemovedAnnotations()));
    assertEquals(set("a1"), ids(differ.getNewAnnotations()));
    // Asking again without pairs gives a1 as equal once more, so pairs passed to the factory do
    // not carry over to the next differ.
    assertEquals(set("a1"), ids(differ("copied").getEqualAnnotations()));
  }

  @Test
  public void durationsAreComparedByThresholds() throws Exception {
    Map<String, ReportDurationDifference> differences = new HashMap<>();
    // With thresholds 1 and 1.5, a change from 10s to 12s is still EQUAL, while a threefold change
    // either way is FASTER or SLOWER.
    for (ReportDurationDifference difference : differ("structure").getDurationDifferences(1, 1.5)) {
      differences.put(difference.getCheckId(), difference);
    }

    // K8 was timed twice in each report and is left out
    assertEquals(set("K1", "K2", "K4", "K6", "K7"), differences.keySet());
    assertDuration(differences.get("K1"), Type.EQUAL, "10s", "12s");
    assertDuration(differences.get("K6"), Type.FASTER, "30s", "10s");
    assertDuration(differences.get("K7"), Type.SLOWER, "10s", "30s");
    // A check timed in only one report gets NO_DURATION on the other side.
    assertDuration(differences.get("K2"), Type.ONLY_LEFT, "4s", ReportDurationDifference.NO_DURATION);
    // A duration of 65 seconds is shown as 00:01:05, while the 30-second and shorter durations
    // here are shown as a count of seconds.
    assertDuration(differences.get("K4"), Type.ONLY_RIGHT, ReportDurationDifference.NO_DURATION, "00:01:05");
    // The check path is the full slash-joined path that ends in the check id.
    assertEquals("D1/C/G1/K1", differences.get("K1").getCheckPath());
  }

  private static void assertDuration(ReportDurationDifference difference, Type type, String left, String right) {
    assertEquals(type, difference.getType());
    assertEquals(left, difference.getFormattedDurationLeft());
    assertEquals(right, difference.getFormattedDurationRight());
  }
}
