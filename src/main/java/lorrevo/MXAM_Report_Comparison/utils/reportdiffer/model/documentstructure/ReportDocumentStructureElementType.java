/*
 * Lists the kinds of node a report's document structure can hold.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure;

public enum ReportDocumentStructureElementType
{
	REPORT, GUIDELINE_DOCUMENT, CHAPTER, GUIDELINE, CHECK
}
