/*
 * Holds a finding's check id and its path in the document as two final values. Equality and
 * hashing both use the pair, so two findings with the same check at the same path are equal keys.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.finding;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

public class FindingAttribute{
	
	private final String checkId ;
	
	private final String reportPath ;
	
	public FindingAttribute(ReportFinding finding){
		// Only checked when assertions are enabled; with them off, a null finding fails on the
		// next line instead.
		assert null != finding ;
		this.checkId = finding.getCheckId();
		this.reportPath = finding.getFindingPathInDocument();
	}
	
	public String getCheckId() {
		return checkId;
	}

	public String getReportPath() {
		return reportPath;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(null == obj){ return false ;}
		if(! (obj instanceof FindingAttribute)){ return false ; }
		FindingAttribute other = (FindingAttribute)obj ;
		return checkId.equals(other.checkId) && reportPath.equals(other.reportPath);
	}
	
	@Override
	public int hashCode() {
		// A sum of the two field hashes, which agrees with equals because equal fields give equal
		// sums.
		return checkId.hashCode() + reportPath.hashCode() ;
	}
	
	
}
