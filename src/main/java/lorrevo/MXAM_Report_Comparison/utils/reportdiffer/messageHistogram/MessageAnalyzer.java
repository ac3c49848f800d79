/*
 * For one message, looks up how often each distinct word occurs across a whole group. The result
 * is a read-only histogram backed by the group's counts.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import java.util.HashMap;
import java.util.Map;

public class MessageAnalyzer {

	private final MessagesHistogram messagesHistogram;

	public MessageAnalyzer(MessagesHistogram messagesHistogram){
		assert null != messagesHistogram;
		this.messagesHistogram = messagesHistogram;
	}


	public WordHistogram getWordHistogram(Message message){
		if(null == message){
			// A null message gives an empty histogram built with the public constructor.
			return new WordHistogram();
		}
		Map<Word, Integer> histogram = new HashMap<>();
		for(Word word : message.getWords()){
			// Each distinct word is looked up once. The stored value is its count across the
			// group, not within this message.
			if(! histogram.containsKey(word)){
				histogram.put(word, messagesHistogram.getAmount(word));
			}
		}
		return new WordHistogram(histogram);
	}

	public int getNumberOfMessages() {
		return messagesHistogram.getNumberOfMessages();
	}

}
