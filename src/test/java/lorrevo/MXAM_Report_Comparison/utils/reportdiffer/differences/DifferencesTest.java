/*
 * Tests how differences become host element results and how two strings are compared. The create
 * factories turn the equal findings and annotations of the 'findings' fixture pair into PASSED
 * ElementResults. The test reads their name-value pairs into a map by name and checks each field.
 * The string test covers StringDifferencesReport, which finds the first character at which two
 * strings differ.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences;

import static lorrevo.MXAM_Report_Comparison.TestReports.differ;
import static org.junit.Assert.assertEquals;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.checkapi.ElementResultEnum;
import com.modelengineers.mxam.core.checkapi.NameValuePair;

import java.util.HashMap;
import java.util.Map;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.ReportDiffer;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.annotation.EqualAnnotationDifference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.finding.EqualFindingDifference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.string.StringDifferencesReport;

import org.junit.Test;

public class DifferencesTest {

  /**
   * Shared checks for both results: an equal finding and its annotation both take the path and
   * name of the finding k_eq. The returned map holds each pair's value by name, so a name given
   * twice would keep only the last value.
   */
  private static Map<String, Object> assertResult(ElementResult result, String qualifier, String messageId) {
    assertEquals(ElementResultEnum.PASSED, result.getResult());
    assertEquals("D/C1/g_eq/k_eq", result.getPath());
    assertEquals("k_eq", result.getName());
    assertEquals(qualifier, result.getQualifier());
    // The expected value is compared with the message text, which for these results is a fixed
    // phrase such as 'EQUAL FINDING'.
    assertEquals(messageId, result.getMessageText());
    Map<String, Object> values = new HashMap<>();
    for (NameValuePair<Object> pair : result.getNameValuePairs()) {
      values.put(pair.getName(), pair.getValue());
    }
    return values;
  }

  @Test
  public void equalFindingsAndAnnotationsBecomePassedElementResults() throws Exception {
    ReportDiffer differ = differ("findings");

    ElementResult finding = EqualFindingDifference.create(differ.getEqualFindings()).get(0).createElementResult();
    Map<String, Object> values = assertResult(finding, "Finding", "EQUAL FINDING");
    assertEquals("D/C1/g_eq/k_eq", values.get("Finding path"));
    assertEquals("Gain", values.get("Finding name"));
    assertEquals("Block", values.get("Finding qualifier"));
    assertEquals("E1: Gain 'Gain' is too high", values.get("Finding message"));
    // The result value must equal the string FAILED, the enum constant's name, not the enum
    // itself.
    assertEquals("FAILED", values.get("Finding result"));
    assertEquals("model", values.get("Finding artifact"));
    assertEquals("model/Sub", values.get("Finding artifact path"));

    ElementResult annotation =
        EqualAnnotationDifference.create(differ.getEqualAnnotations()).get(0).createElementResult();
    values = assertResult(annotation, "Annotation", "EQUAL ANNOTATIONS");
    assertEquals("a1", values.get("Annotation name"));
    assertEquals("04/01/2026 11:00:00", values.get("Creation date"));
    // The annotation records the finding's result before it was applied and after, along with the
    // name of the finding it refers to.
    assertEquals("FAILED", values.get("The annotation changed the result from"));
    assertEquals("PASSED", values.get("The annotation changed the result to"));
    assertEquals("ok", values.get("Comment"));
    assertEquals("bo", values.get("Author"));
    assertEquals("Gain", values.get("Referenced finding name"));
  }

  @Test
  public void stringDifferencesStartAtTheFirstDifferentCharacter() {
    StringDifferencesReport report = new StringDifferencesReport("Sum has 3 inputs", "Sum has 4 inputs");
    // The strings first differ at 0-based index 8, where '3' meets '4', and the diff string is the
    // second text from there on; equal strings give -1.
    assertEquals(8, report.getDiffStartPosition());
    assertEquals("4 inputs", report.getDiffString());
    assertEquals(-1, new StringDifferencesReport("Sum", "Sum").getDiffStartPosition());
  }
}
