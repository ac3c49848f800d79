/*
 * Adapts an RAnnotation to the ReportAnnotation model and binds it to exactly one ReportFinding.
 * Construction adds the new object to that finding's annotation list, giving a two-way link. Text,
 * author and dates come straight from the wrapped annotation. The two results describe a change:
 * the "from" result is the finding's own result and the "to" result is the annotation's.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RAnnotation;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.Date;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

public class MXMRReportAnnotation extends AbstractReportAnnotation {
   
    private final RAnnotation ref;
    private final ReportFinding relatedFinding;
    
    public MXMRReportAnnotation(RAnnotation ref, ReportFinding refFinding) {
        // These asserts only fire when assertions are enabled; otherwise null arguments are
        // accepted.
        assert null != ref;
        this.ref = ref;
        assert null != refFinding;
        this.relatedFinding = refFinding;
        
        // Runs last because it reads relatedFinding and hands out this, so both fields must be set
        // first.
        addReverseReference();
    }
    
    private void addReverseReference() {
        // adding reverse reference to the related finding (access of findings by their referenced annotations)
        List<ReportAnnotation> annotations = relatedFinding.getAnnotations();
        // An entry that is equal to this one is not added a second time.
        if(!annotations.contains(this)){
            annotations.add(this);
        }        
    }

    @Override
    public String getId() {
        return ref.getId();
    }

    /**
     * The finding's current result acts as the starting point of the annotated change.
     */
    @Override
    public RResultType getResultFrom() {
        // related from selected finding
        return relatedFinding.getResult();
    }

    @Override
    public RResultType getResultTo() {
        // to own referenced result (null if that result is NULL)
        RResultType resultTo = ref.getResult();
        // The model's NULL result is turned into Java null, so an annotation without a result
        // reports null here.
        return resultTo == RResultType.NULL ? null : resultTo;        
    }

    @Override
    public String getComment() {
        return ref.getComment();
    }

    @Override
    public String getAuthor() {
        return ref.getAuthor();
    }

    @Override
    public Date getDate() {
        return ref.getDate();
    }

    @Override
    public Date getModifiedDate() {
        return ref.getModifiedDate();        
    }

    @Override
    public ReportFinding getReferencedFinding() {
        return relatedFinding;
    }

}
