/*
 * Declares an annotation taken from a report, with read accessors for its id, result types,
 * comment, author, two dates and referenced finding. It also declares matching operations that
 * pair it with one annotation from another list as EQUAL or MODIFIED, query or clear that pairing,
 * and set it directly on a partner.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.Date;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

public interface ReportAnnotation {

    // ------------------
    // data    
    // ------------------    
    public String getId();

    public RResultType getResultFrom();

    public RResultType getResultTo();

    public String getComment();

    public String getAuthor();

    public Date getDate();

    public Date getModifiedDate();

    public ReportFinding getReferencedFinding();

    // ----------
    // matching    
    // ----------

    public void findAndSetEqualMatching(List<ReportAnnotation> otherAnnotations);

    public void findAndSetSimilarMatching(List<ReportAnnotation> otherAnnotations);

    public boolean isMatched();

    public boolean isMatched(AnnotationMatchType type);

    public boolean isEqual(ReportAnnotation obj);

    public boolean isSimilar(ReportAnnotation obj);

    public ReportAnnotation getMatchAnnotation();

    public void setSimilarAnnotation(ReportAnnotation similarAnnotation);

    public void setEqualAnnotation(ReportAnnotation other);

    public ReportAnnotation getSimilarAnnotation();    

    public void removeMatching();
}
