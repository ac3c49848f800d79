/*
 * Turns groups of similar messages into generic templates: words common enough across a group stay
 * literal, and the others become %s placeholders. The message container forms the groups. For each
 * group a MessagesHistogram counts words across all its messages, and a MessageAnalyzer applies
 * those counts to the words of the group's first message. Templates that repeat are kept only once
 * in the result.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import java.util.ArrayList;
import java.util.List;

public class GenericMessageGenerator {
	
	public static final String PLACEHOLDER = "%s";

	private MessageContainer messageContainer = new MessageContainer();

	public MessageContainer getMessageContainer() {
		return this.messageContainer;
	}

	public void setMessages(List<Message> messages) {
		// Replaces the container instead of adding to it, so earlier groups are discarded.
		this.messageContainer = new MessageContainer();
		messageContainer.addAllMessages(messages);
	}
	
	public void setMessageContainer(MessageContainer newContainer) {
		// Null resets to an empty container, so getMessageContainer never returns null.
		if(null == newContainer) {
			this.messageContainer = new MessageContainer();
		} else {
			this.messageContainer = newContainer;
		}
	}

	public Message generateGenericMessage(List<Message> messageClass) {
		MessagesHistogram messagesHistogram = new MessagesHistogram(messageClass);
		MessageAnalyzer analyzer = new MessageAnalyzer(messagesHistogram);
		// A group with no messages would throw IndexOutOfBoundsException here. Groups built by
		// MessageContainer start with one message.
		Message randomMessageFromClass = messageClass.get(0);
		return generateGenericMessage(randomMessageFromClass, analyzer);
	}

	public List<Message> generateGenericMessages() {
		List<Message> genericMessages = new ArrayList<>();
		for (List<Message> messageGroup : this.messageContainer.getMessageGroups()) {
			Message genericMessage = generateGenericMessage(messageGroup);
			// Message.equals compares the full text, so identical templates from different groups
			// are kept once.
			if (!genericMessages.contains(genericMessage)) {
				genericMessages.add(genericMessage);
			}
		}
		return genericMessages;
	}
	
	private Message generateGenericMessage(Message message, MessageAnalyzer analyzer) {
		WordHistogram histogram = analyzer.getWordHistogram(message);
		StringBuilder builder = new StringBuilder();
		// Blank words are walked too, so the template keeps the original spacing.
		for (Word word : message.getWordsWithBlank()) {
			if (isStaticWord(word, analyzer, histogram)) {
				builder.append(word);
			} else {
				if(word.isFlagged()) {
					// A flagged word holds quoted text with its quotes, so 'abc' becomes '%s' and
					// the quotes survive.
					builder.append("'").append(PLACEHOLDER).append("'");
				} else {
					builder.append(PLACEHOLDER);
				}
			}
		}
		return new Message(builder.toString());
	}

	// A word is static if it is a blank or occurs at least as often as there are messages
	private boolean isStaticWord(Word word, MessageAnalyzer analyzer, WordHistogram histogram) {
		// The count is total occurrences across the group. With three messages, a word counted 3
		// times stays literal, while one counted 2 times becomes a placeholder, even if it occurs
		// twice in the same message.
		return word.isBlank() || (analyzer.getNumberOfMessages() <= histogram.getAmount(word));
	}

}
