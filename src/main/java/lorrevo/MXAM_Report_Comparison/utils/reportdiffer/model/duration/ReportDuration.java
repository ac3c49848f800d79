/*
 * Wraps one timing entry from a report and converts its "h:m:s" text into seconds. It builds its
 * DurationKey once in the constructor so that entries from different reports can be paired. It
 * also gives the artifact name, check path and check id used to label the entry.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RDuration;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RFinding;

import org.eclipse.core.runtime.Assert;

public class ReportDuration
{
	private final RDuration duration;
	private final DurationKey key;

	public ReportDuration(RDuration duration)
	{
		Assert.isNotNull(duration);

		this.duration = duration;
		key = new DurationKey(duration);
	}

	public Integer getDurationInSeconds()
	{
		return toSeconds(duration.getTime());
	}

	/**
	 * The text must have at least three colon-separated numeric parts, or an index or
	 * number-format exception is thrown; "01:02:03" gives 3600 + 120 + 3 = 3723.
	 */
	private int toSeconds(String time)
	{
		String[] split = time.split(":");
		return 
				3600 * Integer.valueOf(split[0]) + 
				60 * Integer.valueOf(split[1]) + 
				Integer.valueOf(split[2]); 
	}

	public String getDurationAsString()
	{
		return duration.getTime();
	}

	public DurationKey getKey()
	{
		return key;
	}

	/* used for naming */

	public String getArtifactName()
	{
		return duration.getArtifact().getStructure().getName();
	}

	public String getCheckPath()
	{
		// Takes the path from the first finding, so the check must have at least one finding.
		RFinding rFinding = duration.getCheck().getFindings().get(0);
		return rFinding.getCheckTreePath();
	}

	public String getCheckId()
	{
		return duration.getCheck().getId();
	}
}
