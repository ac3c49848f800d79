/*
 * At construction, counts how often each non-blank word occurs across a list of messages. It then
 * answers per-word counts and the number of messages.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import java.util.Collections;
import java.util.List;

public class MessagesHistogram {

	private WordHistogram histogram = new WordHistogram();

	private List<Message> messages;

	public MessagesHistogram(List<Message> messages) {
		if(null == messages){
			// A null list is treated as empty, giving zero messages.
			this.messages = Collections.emptyList();
		} else {
			this.messages = messages;
		}
		analyzeMessages();
	}

	private void analyzeMessages() {
		for (Message message : messages) {
			// Null entries are skipped in the counts but still add to getNumberOfMessages.
			if (null != message) {
				putWordsInHistogram(message);
			}
		}
	}

	private void putWordsInHistogram(Message message) {
		for(Word word : message.getWords()){
			 histogram.addWord(word);
		}
	}

	public int getAmount(Word word) {
		return histogram.getAmount(word);
	}
	
	public int getNumberOfMessages() {
		return messages.size();
	}

}
