/*
 * Tests how AbstractReportDifferCheck picks its differ from the check's parameters. A small
 * subclass captures the Differ that the base class passes to getElementResultFactory. A test can
 * then set one Check parameter, run analyse on two fixture reports and inspect that differ
 * directly. With aggregation on, the test expects a GroupDiffer that folds similar findings
 * together. With same-check-id pairs set, a finding whose check was renamed must count as moved
 * rather than as removed and new.
 */
package lorrevo.MXAM_Report_Comparison.utils;

import static lorrevo.MXAM_Report_Comparison.TestReports.artefact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.modelengineers.mxam.core.checkapi.ElementResultMessages;
import com.modelengineers.mxam.core.domain.items.Check;

import lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation.FindingStatisticFactory;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.AggregatedReportFinding;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.Differ;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.GroupDiffer;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.FindingsFactory;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

import org.junit.Test;

public class AbstractReportDifferCheckTest {

  /** A library caller's check: it keeps the base class's differ and records it. */
  private static class DifferCheck extends AbstractReportDifferCheck {

    /**
     * Stays null until the base class calls getElementResultFactory during analyse.
     */
    private Differ differ;

    DifferCheck(Check check) {
      super(check, ElementResultMessages.class);
    }

    @Override
    protected FindingsFactory getElementResultFactory(Differ differ) {
      this.differ = differ;
      // The factory only has to satisfy the base class; the tests look at the captured differ, not
      // at the results it produces.
      return new FindingStatisticFactory(differ);
    }
  }

  /**
   * Only the named parameter is set, so getBooleanParamValue reads every other parameter as false
   * and getStringParamValue reads it as null. The pair prefix is joined to 'old' and 'new', so an
   * empty prefix loads old.xml and new.xml.
   */
  private static Differ analyse(String pair, String parameterId, Object value) throws Exception {
    Check check = new Check();
    check.setParamValue(parameterId, value);
    DifferCheck differCheck = new DifferCheck(check);
    differCheck.setCurrentArtefact(artefact(pair + "old", pair + "new"));
    differCheck.analyse();
    return differCheck.differ;
  }

  @Test
  public void aggregatedResultsGroupSimilarFindingsOfACheck() throws Exception {
    Differ differ = analyse("", AbstractReportDifferCheck.PARAMETER_ID_FOR_AGGREGATION, true);

    assertTrue(differ instanceof GroupDiffer);
    AggregatedReportFinding additional = null;
    for (ReportFinding finding : differ.getNewFindings()) {
      if ("mes_na_0004".equals(finding.getCheckId())) {
        // Aggregation must fold both mes_na_0004 findings into a single entry; a second match
        // would fail here because additional is already set.
        assertEquals(null, additional);
        additional = (AggregatedReportFinding) finding;
      }
    }
    // The folded finding counts two findings, and its message keeps the shared words while the
    // differing block name becomes %s.
    assertEquals(2, additional.getNumberOfFindings());
    assertEquals("E4: Block '%s' is not allowed", additional.getMessage());
  }

  @Test
  public void sameCheckIdPairsMakeAFindingOfARenamedCheckMoved() throws Exception {
    String pairs = AbstractReportDifferCheck.PARAMETER_ID_FOR_SAME_CHECK_ID_PAIRS;
    // '(A,B)' declares checks A and B the same, so the old A finding and the new B finding pair up
    // as one moved finding under the new id B.
    Differ differ = analyse("renamed-", pairs, "(A,B)");

    assertFalse(differ instanceof GroupDiffer);
    assertEquals(1, differ.getMovedFindings().size());
    assertEquals("B", differ.getMovedFindings().get(0).getCheckId());
    assertTrue(differ.getRemovedFindings().isEmpty());
    assertTrue(differ.getNewFindings().isEmpty());

    // With a null value there are no pairs, so the same two reports give A as removed and B as
    // new.
    differ = analyse("renamed-", pairs, null);
    assertTrue(differ.getMovedFindings().isEmpty());
    assertEquals("A", differ.getRemovedFindings().get(0).getCheckId());
    assertEquals("B", differ.getNewFindings().get(0).getCheckId());
  }
}
