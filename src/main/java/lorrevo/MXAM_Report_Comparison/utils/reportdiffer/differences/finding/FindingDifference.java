package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.finding;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.Difference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.Message;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

public abstract class FindingDifference extends  Difference{

	public abstract String getLocationPathOfReport();
	
	public abstract String getFindingPathInDocument();

	public abstract String getCheckId();
	
	public abstract String getGuidelineId();

	public abstract String getPathInArtifact();

	public abstract String getName();
	
	public abstract Message getMessageObject();

	public abstract String getMessage();

	public abstract RResultType getResult();

	public abstract ReportFinding getSimilarFinding();

	/**
	 * If this finding refers to an obsolete guideline document path then this method get the matching document path of the elements actual at the guideline respectively
	 * guideline overview document. 
	 */
	public abstract String getDocumentPathOfGuideline();
	
	/**
	 * A finding of a deleted check could have a new guideline (due to move operations e.g.). The document path will be changed so the path of the old finding has to 
	 * be repaired to mach the new paths.
	 */
	public abstract String getDocumentPathOfGuidelineOfNewFinding();
	
	public abstract String getArtifact() ;
	
	public abstract boolean isSimilar(FindingDifference other) ;

	/**
	 * In case of a deleted finding this check id is also a virtual check id. 
	 * A deleted check has a new check id - which can be an existing check id (for replacement e.g.). Thus 
	 * for finding messages this check id should be giving. If the check was renamed this could be different to getCheckId().
	 */
	public abstract String getCheckIdOfNewFinding();


	public abstract String getQualifier();
}
