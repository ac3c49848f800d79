/*
 * Compares two strings with Commons Lang StringUtils. One method gives the index where they first
 * differ, and the other gives the rest of the second string from that index.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.string;

import org.apache.commons.lang.StringUtils;

public class StringDifferencesReport {

	private final String messageA;

	private final String messageB;

	public StringDifferencesReport(String messageA, String messageB){
		assert null != messageA;
		assert null != messageB;
		this.messageA = messageA;
		this.messageB = messageB;
	}
	

	/**
	 * @see org.apache.commons.lang.StringUtils#indexOfDifference(String, String)
	 */
	public int getDiffStartPosition(){
		// For "abc" and "abx" this gives 2. Equal strings give -1.
		return StringUtils.indexOfDifference(messageA.toString(), messageB.toString());
	}

	public String getDiffString(){
		// For "abc" and "abx" this gives "x". Equal strings give an empty string.
		return StringUtils.difference(messageA.toString(), messageB.toString());
	}

}
