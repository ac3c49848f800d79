/*
 * Builds one duration difference for each key found in either report's duration map. The
 * constructor reads both maps once. The public createDifferences() joins their key sets, and the
 * private overload pairs the two entries for each key.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.DifferReport;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.DurationKey;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDuration;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration.ReportDurationDifference;

/**
 * Class to create the differences of the durations of two {@link DifferReport}s.
 */
class ReportDurationDiffer {

	/**
	 * Both thresholds are passed unchanged to every ReportDurationDifference, which does the
	 * actual comparison.
	 */
	private final int absoluteThreshold;
	private final double relativeThreshold;

	private final Map<DurationKey, ReportDuration> firstDurations;
	private final Map<DurationKey, ReportDuration> secondDurations;

	public ReportDurationDiffer(DifferReport firstReport, DifferReport secondReport, int absoluteThreshold, double relativeThreshold) {
		this.firstDurations = firstReport.getAllDurations();
		this.secondDurations = secondReport.getAllDurations();
		this.absoluteThreshold = absoluteThreshold;
		this.relativeThreshold = relativeThreshold;
	}

	public List<ReportDurationDifference> createDifferences() {
		// The set counts a key shared by both reports only once, so it yields a single difference.
		Set<DurationKey> keys = new HashSet<DurationKey>();

		keys.addAll(this.firstDurations.keySet());
		keys.addAll(this.secondDurations.keySet());

		return this.createDifferences(keys);
	}

	private List<ReportDurationDifference> createDifferences(Set<DurationKey> keys) {
		List<ReportDurationDifference> differences = new ArrayList<>();

		// The result follows HashSet iteration order, which is unspecified.
		for (DurationKey durationKey : keys) {
			// A key missing from one report gives null for that side, so ReportDurationDifference
			// must accept null durations.
			ReportDuration firstDuration = this.firstDurations.get(durationKey);
			ReportDuration secondDuration = this.secondDurations.get(durationKey);

			differences.add(new ReportDurationDifference(firstDuration, secondDuration, this.absoluteThreshold, this.relativeThreshold));
		}

		return differences;
	}

}
