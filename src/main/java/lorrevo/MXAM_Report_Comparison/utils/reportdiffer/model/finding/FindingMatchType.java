/*
 * Kinds of link a finding can hold to its matched partner.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding;

public enum FindingMatchType
{
	EQUAL, //
	MODIFIED, //
	MOVED;
}
