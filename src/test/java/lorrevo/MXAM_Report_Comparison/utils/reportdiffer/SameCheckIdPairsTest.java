/*
 * Tests SameCheckIdPairs.parse, which reads a setting of parenthesised check-id pairs separated by
 * semicolons.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SameCheckIdPairsTest {

  @Test
  public void parsesPairsSeparatedBySemicolonsIgnoringWhitespace() {
    SameCheckIdPairs pairs = SameCheckIdPairs.parse(" (A1, B1) ; (a_2,b-2)");

    assertEquals(new HashSet<>(Arrays.asList(new SameCheckIdPair("A1", "B1"), new SameCheckIdPair("a_2", "b-2"))),
        pairs.getCheckIdPairs());
    // Lookup ignores order: asking for (b-2, a_2) finds the pair stored as (a_2, b-2), while ids
    // taken from two different pairs give null.
    assertEquals("a_2", pairs.getCheckIdPair("b-2", "a_2").getCheckIdA());
    assertNull(pairs.getCheckIdPair("A1", "b-2"));
  }

  @Test
  public void aMalformedOrMissingSettingGivesNoPairs() {
    // One malformed entry, here a pair without parentheses, leaves no pairs at all rather than
    // keeping the valid ones.
    assertTrue(SameCheckIdPairs.parse("(A1,B1);A2,B2").isEmpty());
    assertTrue(SameCheckIdPairs.parse("(A1;B1)").isEmpty());
    assertTrue(SameCheckIdPairs.parse(null).isEmpty());
  }
}
