/*
 * Wraps a message string and splits it once, at construction, into words. A word is a run of
 * letters and digits, a single other character, or a quoted stretch kept as one flagged word. Two
 * lists are kept: one with single-space words and one without. The histogram and similarity
 * methods use the list without blanks. Equality and hash depend only on the raw text.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Message {

	private final String message;
	private List<Word> words;
	private List<Word> wordsWithBlank;

	public Message(String message) {
		// Null becomes an empty string, so toString, equals and hashCode never see null.
		this.message = (null == message ? "" : message);
		initWords();
	}

	private void initWords() {
		// loadWords tokenizes the text again on its own, so the two lists hold separate Word
		// objects with equal contents.
		this.words = loadWords();
		this.wordsWithBlank = loadWordsWithBlank();
	}

	public List<Word> getWords() {
		return this.words;
	}

	public List<Word> getWordsWithBlank() {
		return wordsWithBlank;
	}

	private List<Word> loadWords() {
		List<Word> localWords = new ArrayList<Word>();
		for (Word word : loadWordsWithBlank()) {
			if (!word.isBlank()) {
				localWords.add(word);
			}
		}
		return localWords;
	}

	private List<Word> loadWordsWithBlank() {
		if (null == message) {
			return Collections.emptyList();
		}
		char[] charArray = message.toCharArray();
		return buildWords(charArray);
	}

	// Splits into letter/digit words and single other characters; text in single quotes becomes one flagged word
	private List<Word> buildWords(char[] charArray) {
		// Example: "Port 'a b' open," yields "Port", " ", the flagged "'a b'", " ", "open" and
		// ",".
		List<Word> localWords = new ArrayList<>();
		Word word = new Word();
		boolean flagWord = false;
		for (char c : charArray) {
			if (!(Character.isLetter(c) || Character.isDigit(c))) {
				if (!flagWord) {
					if('\'' == c) {
						// A quote after letters, as in "don't", starts no flagged word; it is
						// appended to the current word, giving "don't".
						if(word.isEmpty()) {
							flagWord = true;
							word.setAsFlagged();
						}
						word.append(c);
					} else {
						if (!word.isEmpty()) {
							localWords.add(word);
							word = new Word();
						}
						localWords.add(new Word(c));
					}
				} else {
					word.append(c);
					if('\'' == c) {
						flagWord = false;
						localWords.add(word);
						word = new Word();
					}
				}
			} else {
				word.append(c);
			}
		}
		// An unclosed quote keeps collecting to the end, so "'abc" is flushed here as one flagged
		// word.
		if (!word.isEmpty()) {
			localWords.add(word);
		}
		return localWords;
	}

	@Override
	public String toString() {
		return message;
	}
	
	@Override
	public int hashCode() {
		return message.hashCode();
	}
	
	@Override
	public boolean equals(Object obj){
		if(null == obj){ return false ;}
		if(!(obj instanceof Message)){ return false ; }
		Message other = (Message)obj ;
		return message.equals(other.message) ;
	}
	
	public boolean isSimilar(Message message) {
		if(null == message) {return false ;}
		List<Word> otherWords = message.getWords();
		// Needs equal counts of non-blank words and at least half the other's count, rounded down,
		// as matches. With 5 words each, 2 matches suffice.
		return isEqualWordCount(otherWords) && isAmountOfEqualWordsAre(otherWords.size()/2, otherWords) ;
	}

	public boolean isSimilarGeneric(Message message) {
		if(null == message) {return false ;}
		List<Word> otherWords = message.getWords();
		// No count match is required. The bar is two thirds of the other's word count, rounded
		// down, so 6 words need 4 matches.
		return isAmountOfEqualWordsAre(2 * otherWords.size() / 3, otherWords) ;
	}
	
	private boolean isEqualWordCount(List<Word> otherWords) {
		return this.getWords().size() == otherWords.size();
	}

	private boolean isAmountOfEqualWordsAre(int expectedMinEqualWordsAmount, List<Word> otherWords) {
		int equalWordsDetected = 0;
		for (Word word : this.getWords()) {
			// Every occurrence in this message is tested, so a repeated word can count more than
			// once. List.contains uses Word.equals, which ignores the flag.
			if (otherWords.contains(word)) {
				equalWordsDetected++;
			}
		}
		return equalWordsDetected >= expectedMinEqualWordsAmount;
	}

}
