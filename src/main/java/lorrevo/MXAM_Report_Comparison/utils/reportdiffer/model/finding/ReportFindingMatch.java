/*
 * Immutable pairing of a match type with the other finding; null arguments are caught only when
 * assertions are enabled.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding;

public class ReportFindingMatch {

    private final FindingMatchType type;
    private final ReportFinding match;

    public ReportFindingMatch(final FindingMatchType type, final ReportFinding match) {
        assert null != type;
        assert null != match;
        
        this.type = type;
        this.match = match;
    }

    public boolean isMatchType(FindingMatchType type) {
        // A null type returns false instead of throwing.
        return null != type && this.type.equals(type);
    }

    public ReportFinding getOtherFinding() {
        return match;
    }
}
