/*
 * Pairs an annotation from the other report with the kind of match that links it; isMatchType
 * gives false for null and otherwise compares against the stored type.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation;

public class ReportAnnotationMatch {

    private final AnnotationMatchType type;
    
    private final ReportAnnotation match;

    public ReportAnnotationMatch(AnnotationMatchType type, ReportAnnotation match) {
        // These asserts apply only with assertions enabled.
        assert null != type;
        assert null != match;
        this.type = type;
        this.match = match;
    }

    public boolean isMatchType(AnnotationMatchType type) {
        return null != type && this.type.equals(type);
    }

    public ReportAnnotation getOtherAnnotation() {
        return match;
    }
}
