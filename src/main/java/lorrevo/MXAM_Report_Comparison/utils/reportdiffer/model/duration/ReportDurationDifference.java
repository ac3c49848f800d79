/*
 * Classifies how the duration of one check changed between a left and a right report. The
 * constructor converts each side to seconds and sets the type immediately. A missing side makes
 * the type ONLY_LEFT or ONLY_RIGHT; otherwise a change within the absolute threshold is EQUAL. Any
 * larger change is then judged by a relative factor. The formatting getters show both sides in one
 * shared format, and the check labels come from whichever side exists.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration;

public class ReportDurationDifference
{
	public static final String NO_DURATION = "no run";

	/**
	 * Not final because calculateType assigns it after the other fields are set.
	 */
	private Type type;

	private final Integer durationLeftSeconds;
	private final Integer durationRightSeconds;
	private final ReportDuration durationLeft;
	private final ReportDuration durationRight;
	private final int absoluteThreshold;
	private final double relativeThreshold;

	public enum Type
	{
		EQUAL, 
		FASTER, 
		SLOWER, 
		ONLY_LEFT, 
		ONLY_RIGHT
	}

	public ReportDurationDifference(ReportDuration durationLeft, ReportDuration durationRight, 
			final int absoluteThreshold, final double relativeThreshold)
	{
		this.durationLeft = durationLeft;
		this.durationRight = durationRight;
		this.absoluteThreshold = absoluteThreshold;
		this.relativeThreshold = relativeThreshold;
		
		this.durationLeftSeconds = durationLeft != null ? durationLeft.getDurationInSeconds() : null; 
		this.durationRightSeconds = durationRight != null ? durationRight.getDurationInSeconds() : null; 
		
		// Must run last in the constructor, since it reads both second values and both thresholds.
		calculateType();
	}

	/**
	 * calculate type of difference<br>
	 * <ol>
	 * <li>check difference computability
	 * <li>check absolute threshold
	 * <li>check relative threshold
	 * </ol>
	 */
	private void calculateType()
	{
		type = checkComputability();
		if (type != null)
		{
			return;
		}

		// Positive means the right run took longer.
		int difference = durationRightSeconds - durationLeftSeconds;
		type = checkAbsoluteDifference(difference);
		if (type != null)
		{
			return;
		}

		type = checkRelativeDifference(difference);
	}

	private Type checkAbsoluteDifference(int difference)
	{
		// The bound is inclusive: with threshold 10, a change of exactly 10 seconds is still
		// EQUAL.
		return absoluteThreshold < Math.abs(difference) ? null : Type.EQUAL;
	}

	/**
	 * The relative threshold works as a multiplying factor. With left 100, right 130 and factor
	 * 1.2, 100 * 1.2 = 120 < 130 gives SLOWER. With left 130 and right 100, 130 / 1.2 ≈ 108.3 >
	 * 100 gives FASTER. A change that passed the absolute check but stays within the factor is
	 * EQUAL.
	 */
	private Type checkRelativeDifference(int difference)
	{
		Type relativeType = Type.EQUAL;

		if (difference > 0 &&
				durationLeftSeconds * relativeThreshold < durationRightSeconds)
		{
			relativeType = Type.SLOWER;
		}
		else if (difference < 0 &&
				durationLeftSeconds / relativeThreshold > durationRightSeconds)
		{
			relativeType = Type.FASTER;
		}
		return relativeType;
	}

	private Type checkComputability()
	{
		if (durationLeftSeconds == null)
		{
			if (durationRightSeconds == null)
			{
				// A difference needs at least one side, so passing two null durations fails in the
				// constructor.
				throw new IllegalArgumentException("Difference of two null objects not expected!");
			}
			return Type.ONLY_RIGHT;
		} 
		else if (durationRightSeconds == null)
		{
			return Type.ONLY_LEFT;
		}
		return null;
	}

	public Type getType()
	{
		return type;
	}

	public String getFormattedDurationLeft()
	{
		if (durationLeft == null)
		{
			return NO_DURATION;
		}
		
		// If either side exceeds 59 seconds, both sides show their raw "h:m:s" text, so the two
		// columns stay comparable. For example, 45 and 30 seconds show as "45s" and "30s".
		if (anyDurationIsMoreThanAMinute())
		{
			return durationLeft.getDurationAsString();
		}
		
		return toSecondFormat(durationLeftSeconds);
	}
	
	public String getFormattedDurationRight()
	{
		if (durationRight == null)
		{
			return NO_DURATION;
		}

		if (anyDurationIsMoreThanAMinute())
		{
			return durationRight.getDurationAsString();
		}
		
		return toSecondFormat(durationRightSeconds);
	}

	private boolean anyDurationIsMoreThanAMinute() 
	{
		if (durationLeft == null) 
		{
			return durationRightSeconds > 59 ;
		}
		else if (durationRight == null) 
		{
			return durationLeftSeconds > 59;
		}
		return durationLeftSeconds > 59 || durationRightSeconds > 59;
	}

	private String toSecondFormat(Integer duration) 
	{
		return duration.toString() + "s";
	}

	/**
	 * Prefers the left side, because the check path and id are expected to be the same on both
	 * sides of a matched pair.
	 */
	private ReportDuration getRepresentator()
	{
		if (durationLeft == null) 
		{
			if (durationRight == null)
			{
				throw new NullPointerException("No duration exists for duration difference!");
			}
			return durationRight;
		}
		return durationLeft;
	}
	
	public String getCheckPath()
	{
		return getRepresentator().getCheckPath();
	}

	public String getCheckId()
	{
		return getRepresentator().getCheckId();
	}
}
