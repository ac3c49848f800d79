/*
 * Declares an abstract subtype of Difference that adds no members of its own.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.duration;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.Difference;

public abstract class DurationDifference extends Difference {
}
