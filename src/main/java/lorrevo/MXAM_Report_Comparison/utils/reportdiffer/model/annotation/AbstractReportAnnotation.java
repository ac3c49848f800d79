/*
 * Pairs an annotation with at most one annotation from another list. The pair is stored as a match
 * of type EQUAL or MODIFIED in one nullable field. findAndSetEqualMatching pairs with the first
 * unmatched candidate whose data fields all agree. findAndSetSimilarMatching pairs with the first
 * unmatched candidate that has the same date, source result and finding, but is not equal. Both
 * passes write the match onto both objects, so each side can reach the other.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation;

import java.util.List;
import java.util.Objects;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.ReportDifferUtil;

public abstract class AbstractReportAnnotation implements ReportAnnotation {

    // this instance is null, if it is not matched
    private ReportAnnotationMatch match = null;

    public AbstractReportAnnotation() {
    }

    @Override
    public void findAndSetEqualMatching(List<ReportAnnotation> otherAnnotations) {
        // Returns without scanning when the list is null or this annotation already has a partner,
        // so this method never overwrites an existing match.
        if (!isMatchingPossible(otherAnnotations)) {
            return;
        }

        for (ReportAnnotation otherAnnotation : otherAnnotations) {
            // Skipping candidates that already have a partner keeps each one claimed by only one
            // annotation.
            if (otherAnnotation.isMatched()) {
                continue;
            }
            if (isEqual(otherAnnotation)) {
                // List order decides the winner: with two identical unmatched candidates, only the
                // first is paired and the loop stops.
                setEqualAnnotation(otherAnnotation);
                otherAnnotation.setEqualAnnotation(this);
                return; // break after setting the match (only one is possible)
            }
        }
    }

    private boolean isMatchingPossible(List<ReportAnnotation> otherAnnotations) {
        // 1. quick check for valid consistency
        if (null == otherAnnotations || isMatched()) {
            return false;
        }
        return true;
    }

    @Override
    public ReportAnnotation getSimilarAnnotation() {
        // Yields the partner only for a MODIFIED match; an EQUAL match gives null here, while
        // getMatchAnnotation returns the partner for either type.
        return !hasSimilarAnnotation() ? null : match.getOtherAnnotation();
    }

    private boolean hasSimilarAnnotation() {
        return isMatched(AnnotationMatchType.MODIFIED);
    }

    @Override
    public void setEqualAnnotation(ReportAnnotation other) {
        // Replaces any earlier match without checking whether the other annotation is already
        // paired.
        this.match = new ReportAnnotationMatch(AnnotationMatchType.EQUAL, other);
    }

    @Override
    public void findAndSetSimilarMatching(List<ReportAnnotation> otherAnnotations) {
        if (!isMatchingPossible(otherAnnotations)) {
            return;
        }

        for (ReportAnnotation otherAnnotation : otherAnnotations) {
            if (otherAnnotation.isMatched()) {
                continue;
            }
            // isSimilar rejects candidates that are equal, so this pass never takes an exact
            // duplicate.
            if (this.isSimilar(otherAnnotation)) {
                setSimilarAnnotation(otherAnnotation);
                otherAnnotation.setSimilarAnnotation(this);
                return; // break after setting the match (only one is possible)
            }
        }
    }

    @Override
    public void setSimilarAnnotation(ReportAnnotation similarAnnotation) {
        this.match = new ReportAnnotationMatch(AnnotationMatchType.MODIFIED, similarAnnotation);
    }

    @Override
    public boolean isMatched() {
        return null != match;
    }

    @Override
    public boolean isMatched(AnnotationMatchType type) {
        return null != match && match.isMatchType(type);
    }

    @Override
    public ReportAnnotation getMatchAnnotation() {
        return null == match ? null : match.getOtherAnnotation();
    }

    @Override
    public void removeMatching() {
        // Clears only this side; the partner still points back until removeMatching is called on
        // it too.
        match = null;
    }

    // ----------------
    // comparison
    // ----------------

    @Override
    public boolean isEqual(ReportAnnotation obj) {
        if (null == obj) {
            return false;
        }
        // All eight fields must agree; the two dates are compared through
        // ReportDifferUtil.areEqual instead of Objects.equals.
        boolean isEqual = Objects.equals(getId(), obj.getId());
        isEqual = isEqual && Objects.equals(getAuthor(), obj.getAuthor());
        isEqual = isEqual && Objects.equals(getComment(), obj.getComment());
        isEqual = isEqual && ReportDifferUtil.areEqual(getDate(), obj.getDate());
        isEqual = isEqual && ReportDifferUtil.areEqual(getModifiedDate(), obj.getModifiedDate());
        isEqual = isEqual && Objects.equals(getResultFrom(), obj.getResultFrom());
        isEqual = isEqual && Objects.equals(getResultTo(), obj.getResultTo());
        isEqual = isEqual && Objects.equals(getReferencedFinding(), obj.getReferencedFinding());
        return isEqual;
    }

    @Override
    public boolean isSimilar(ReportAnnotation obj) {
        if (null == obj) {
            return false;
        }
        // Example: the same date, source result and finding with a different comment counts as
        // similar, and id, author, target result and modified date may differ freely.
        return !isEqual(obj) // not the same
                && ReportDifferUtil.areEqual(this.getDate(), obj.getDate())
                && Objects.equals(this.getResultFrom(), obj.getResultFrom())
                // have same finding referenced
                && Objects.equals(this.getReferencedFinding(), obj.getReferencedFinding());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Expects a non-null referenced finding, since its name and guideline/check id are read to
        // end the text.
        builder.append("id:'").append(getId()).append("'").append(", comment:'").append(getComment()).append("'")
                .append(", getDate:'").append(getDate()).append("'").append(", getModifiedDate:'")
                .append(getModifiedDate()).append("'").append(", getResultFrom:'").append(getResultFrom()).append("'")
                .append(", getResultTo:'").append(getResultTo()).append("'").append(", refFindingName:'")
                .append(getReferencedFinding().getName()).append("'").append(", refFindingDocInfo:'")
                .append(getReferencedFinding().getGuidelineAndCheckId()).append("'");
        return builder.toString();
    }

}
