/*
 * Tests the ReportNumberOfFindings check from start to finish. Each test builds the check on an
 * empty Check, sets an artefact of two reports loaded from the test resources, calls analyse and
 * inspects the outcome. The first test reads the added element results and keys them by path. The
 * second expects a CheckExecutionException whose cause names the absent report. Both tests set the
 * artefact before calling analyse.
 */
package lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation;

import static lorrevo.MXAM_Report_Comparison.TestReports.artefact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.checkapi.ElementResultEnum;
import com.modelengineers.mxam.core.domain.items.Check;
import com.modelengineers.mxam.core.execution.CheckExecutionException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ReportNumberOfFindingsTest {

  /**
   * The old and new reports must give four checks: one with equal counts, one whose count went
   * from 1 to 2, one present only in the new report and one present only in the old.
   */
  @Test
  public void analyseAddsOneStatisticPerCheck() throws Exception {
    ReportNumberOfFindings check = new ReportNumberOfFindings(new Check());
    check.setCurrentArtefact(artefact("old", "new"));
    check.analyse();

    // Keying by path lets the size check catch two results that share a path, since the second
    // would overwrite the first and leave fewer than four entries.
    Map<String, ElementResult> results = new HashMap<>();
    for (ElementResult result : check.getElementResults()) {
      assertEquals(ElementResultEnum.INFO, result.getResult());
      assertEquals("Finding", result.getQualifier());
      results.put(result.getPath(), result);
    }
    assertEquals(4, results.size());
    assertResult(results.get("MAAB/Naming/jc_0201/mes_jc_0201"), "mes_jc_0201",
        ReportNumberOfFindings.MESSAGE_ID_EQUAL_AMOUNT, "Equal amounts of findings were created: 1.");
    // The different-amount text puts each count on its own indented line, with the base report
    // first.
    assertResult(results.get("MAAB/Naming/jc_0211/mes_jc_0211"), "mes_jc_0211",
        ReportNumberOfFindings.MESSAGE_ID_DIFFERENT_AMOUNT, "Different amounts of findings were created: \n"
            + "  - (Base) check findings: 1.\n  - check findings: 2.");
    assertResult(results.get("MAAB/Naming/na_0004/mes_na_0004"), "mes_na_0004",
        ReportNumberOfFindings.MESSAGE_ID_ADDITIONAL_CHECK, "An additional check with 2 findings.");
    assertResult(results.get("MAAB/Naming/db_0140/mes_db_0140"), "mes_db_0140",
        ReportNumberOfFindings.MESSAGE_ID_MISSING_CHECK, "A missing check with 1 finding.");
  }

  private static void assertResult(ElementResult result, String name, String messageId, String messageText) {
    assertEquals(name, result.getName());
    assertEquals(messageId, result.getMessageId());
    assertEquals(messageText, result.getMessageText());
  }

  /**
   * A null report comes from passing a null name, which TestReports.load returns as null without
   * reading a file; the old report is reported as 'First' and the new one as 'Second'.
   */
  @Test
  public void aMissingReportIsAnExecutionError() throws Exception {
    assertExecutionError(null, "new", "First report was null");
    assertExecutionError("old", null, "Second report was null");
  }

  private static void assertExecutionError(String oldName, String newName, String cause) throws Exception {
    ReportNumberOfFindings check = new ReportNumberOfFindings(new Check());
    check.setCurrentArtefact(artefact(oldName, newName));
    try {
      check.analyse();
      // fail sits inside the try, but it throws an AssertionError, which the
      // CheckExecutionException handler does not catch, so a run that throws nothing still fails
      // the test.
      fail("analyse() ran without both reports");
    } catch (CheckExecutionException e) {
      assertEquals("Error during report comparator check analysis.", e.getMessage());
      // The outer message is the same for both cases; only the cause says which report was
      // missing, so the cause must not be null here.
      assertEquals(cause, e.getCause().getMessage());
    }
  }
}
