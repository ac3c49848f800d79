/*
 * A mutable token built one character at a time, with a flag marking quoted text. Equality and
 * hashing use only the content, so flagged and unflagged words with the same text are equal.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

public class Word {

	private String content;
	
	private boolean isFlagged = false;

	public Word() {
		this.content = new String();
	}

	public Word(String content) {
		this.content = content;
	}

	public Word(char c) {
		this.content = String.valueOf(c);
	}
	
	public void setAsFlagged() {
		this.isFlagged = true;
	}
	
	public boolean isFlagged() {
		return this.isFlagged;
	}

	@Override
	public String toString() {
		return this.content;
	}

	public void append(char c) {
		// Changing the content changes the hash. Message finishes building each word before
		// storing it, so a word is complete before it reaches a map.
		content += c;
	}

	public boolean isEmpty() {
		return 0 == content.length();
	}

	@Override
	public boolean equals(Object obj) {
		if(null == obj){ return false ;}
		if(!(obj instanceof Word)){ return false ; }
		Word otherWord = (Word)obj ;
		return otherWord.content.equals(this.content); 
	}

	@Override
	public int hashCode() {
		return this.content.hashCode();
	}

	public boolean isBlank() {
		// Only a single space is blank. Tabs and other whitespace stay ordinary one-character
		// words.
		return " ".equals(this.content);
	}

}
