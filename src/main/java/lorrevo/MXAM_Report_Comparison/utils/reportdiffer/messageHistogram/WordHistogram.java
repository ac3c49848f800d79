/*
 * Maps words to occurrence counts. The public constructor gives an empty, growable map filled
 * through addWord. The package constructor wraps a given map read-only, so addWord on such a
 * histogram throws UnsupportedOperationException.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordHistogram {

	private final Map<Word, Integer> histogram;
	
	public WordHistogram(){
		histogram = new HashMap<>();
	}
	
	WordHistogram(Map<Word, Integer> histogram){
		this.histogram = Collections.unmodifiableMap(histogram);
	}

	public void addWord(Word word){
		if(null != word){
			if(histogram.containsKey(word)){
				// A word already present is incremented; a new word starts at 1.
				histogram.put(word, histogram.get(word) + 1);
			}
			else {
				histogram.put(word, 1);
			}
		}
	}

	public List<Word> getMostUsedWords(){
		List<Word> mostUsedWords = new ArrayList<>();
		int maxAmount = getMaxAmount();
		// Ties all appear in the result. An empty histogram gives a maximum of 0, matches no word
		// and returns an empty list.
		for(Word word : histogram.keySet()){
			if(maxAmount == histogram.get(word)){
				mostUsedWords.add(word);
			}
		}
		return mostUsedWords;
	}

	private int getMaxAmount() {
		int max  = 0;
		for(Integer i : histogram.values()){
			max = Math.max(max, i);
		}
		return max;
	}

	public int getAmount(Word word) {
		if(null == word){
			return 0;
		}
		Integer amount = histogram.get(word);
		// Words never added count as 0 instead of causing a null unboxing.
		return null == amount ? 0 : amount.intValue();
	}


}
