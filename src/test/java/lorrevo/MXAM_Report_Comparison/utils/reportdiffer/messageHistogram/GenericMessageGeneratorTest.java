/*
 * Tests Message similarity and GenericMessageGenerator, which groups similar messages and replaces
 * the words a group does not share with %s.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class GenericMessageGeneratorTest {

  @Test
  public void messagesAreSimilarWithEqualWordCountAndHalfTheWordsInCommon() {
    Message message = new Message("Block 'Scope' is not allowed");

    // For these to be similar under the equal-word-count rule, 'Display Unit' must count as one
    // word, because split on spaces alone it would give six words against five.
    assertTrue(message.isSimilar(new Message("Block 'Display Unit' is not allowed")));
    // One extra word is enough to make the messages dissimilar, even though all five words of the
    // first are shared.
    assertFalse(message.isSimilar(new Message("Block 'Scope' is not allowed here")));
    assertFalse(message.isSimilar(new Message("Port 'x' has no name")));
    assertFalse(message.isSimilar(null));
  }

  @Test
  public void wordsNotInAllMessagesOfAGroupBecomePlaceholders() {
    GenericMessageGenerator generator = new GenericMessageGenerator();
    generator.setMessages(Arrays.asList(new Message("Block 'Scope' is not allowed"),
        new Message("Gain 2 is too high"), new Message("Block 'Display' is not allowed"),
        new Message("Gain 5 is too high")));

    // Four messages give two generic ones in the order of each group's first message; only
    // Scope/Display and 2/5 become %s, and the quotes are kept.
    assertEquals(Arrays.asList(new Message("Block '%s' is not allowed"), new Message("Gain %s is too high")),
        generator.generateGenericMessages());
  }
}
