/*
 * Wraps a report finding as a difference whose message id is fixed, with no message parameters, no
 * message class and a passed result. The static create method walks the given findings in order
 * and wraps each one. It gathers them in a UniqueAndNullfreeList, then returns that list's
 * plain-list form.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.finding;

import com.modelengineers.emfUtils.UniqueAndNullfreeList;
import com.modelengineers.mxam.core.checkapi.ElementResultEnum;
import com.modelengineers.mxam.core.checkapi.ElementResultMessages;

import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

public class EqualFindingDifference extends AbstractFindingDifference {
		
	public EqualFindingDifference(ReportFinding reportFinding) {
		super(reportFinding);
	}
	
	/**
	 * 
	 * @param reportFindings equal report findings
	 * 
	 * @return A list of difference elements.
	 */
	public static List<FindingDifference> create(List<ReportFinding> reportFindings){
		UniqueAndNullfreeList<FindingDifference> equalFindings = new UniqueAndNullfreeList<FindingDifference>() ;
		for(ReportFinding reportFinding : reportFindings){
			equalFindings.add(new EqualFindingDifference(reportFinding));
		}
		// The caller gets the list produced by toList, not the collecting list itself.
		return equalFindings.toList() ;
	}
	
	@Override
	public String[] getMessageParameters() {
		// A new empty array on each call, never null.
		return new String[]{};
	}

	@Override
	public String getMessageId() {
		return "EQUAL FINDING" ;
	}
	
	@Override
	public Class<? extends ElementResultMessages> getMessageClass() {
		// Null is returned here instead of a message class, so code reading this value must accept
		// null.
		return null ;
	}

	@Override
	public ElementResultEnum getElementResultEnum() {
		// Every equal finding reports PASSED, whatever the wrapped finding holds.
		return ElementResultEnum.PASSED ;
	}
	
	

}
