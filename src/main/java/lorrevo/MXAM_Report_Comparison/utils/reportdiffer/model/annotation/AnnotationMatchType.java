package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation;

public enum AnnotationMatchType {
    // same data :-)
    EQUAL,
    // modified data                
    MODIFIED
}
