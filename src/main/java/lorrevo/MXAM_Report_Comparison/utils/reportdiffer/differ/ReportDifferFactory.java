package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.DifferReport;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.DifferReportFactory;

/**
 * {@link ReportDifferFactory} to return a {@link ReportDiffer} of 2 reports.</br>
 * Will be cached and just be reinitialized if needed</br>
 */
public class ReportDifferFactory {

	// The shared instance of the factory
	public static final ReportDifferFactory INSTANCE = new ReportDifferFactory();

	// cache for all registered differs to compare two reports</br>
	// Key: combination of both reports</br>
	// value: single differ | group differ (as subclass of {@link ReportDiffer})
	private final Map<Key, Differ> registeredDiffers = new HashMap<ReportDifferFactory.Key, Differ>();

	/**
	 * Package internal constructor
	 */
	ReportDifferFactory() {
	}

	/*
	 * ############## REPORT DIFFER
	 */
	/**
	 * Returns the {@link ReportDiffer} comparing two {@link RReport}s.
	 * 
	 * @param firstINReport
	 * @param secondINReport
	 * @return a ReportDiffer
	 */
	public ReportDiffer getReportDiffer(RReport firstINReport, RReport secondINReport) {
		return this.getReportDiffer(firstINReport, secondINReport, null);
	}

	/**
	 * Returns the {@link ReportDiffer} comparing two {@link RReport}s.
	 * 
	 * @param firstINReport
	 * @param secondINReport
	 * @param sameCheckIdPairs
	 * @return a ReportDiffer
	 */
	public ReportDiffer getReportDiffer(RReport firstINReport, RReport secondINReport, SameCheckIdPairs sameCheckIdPairs) {
		// normally either ReportDiffer or GroupDiffer is returned
		Differ differ = this.getDiffer(firstINReport, secondINReport);
		if (null == differ) {
			// get new differ for older and newer report
			return this.createAndRegisterReportDiffer(firstINReport, secondINReport, sameCheckIdPairs);
		}
		if (!this.checkIdsAreEqual(sameCheckIdPairs, differ.getSameCheckIdPairs())) {
			differ.setSameCheckIdPairs(sameCheckIdPairs);
		}
		if (differ instanceof ReportDiffer && !(differ instanceof GroupDiffer)) {
			return (ReportDiffer) differ;
		}
		// create single diff for newer report and oldest report
		return this.reInitReportDiffer(firstINReport, secondINReport, differ.getFirstReport(), differ.getSecondReport(), sameCheckIdPairs,
				true);
	}

	/**
	 * Returns just the {@link ReportDiffer} for two {@link RReport}s.</br>
	 * </br>
	 * If forced, an already existing differ will be deleted and re-created</br>
	 * Otherwise it will be created as normal
	 */
	public ReportDiffer getReportDiffer(RReport firstINReport, RReport secondINReport, boolean forceReinitDiffer) {
		if (forceReinitDiffer) {
			this.unregisterDiffer(this.createKey(firstINReport, secondINReport));
		}
		return this.getReportDiffer(firstINReport, secondINReport);
	}

	private boolean checkIdsAreEqual(SameCheckIdPairs pairA, SameCheckIdPairs pairB) {
		return null != pairA ? pairA.equals(pairB) : null == pairB;
	}

	private ReportDiffer createAndRegisterReportDiffer(RReport firstINReport, RReport secondINReport, SameCheckIdPairs sameCheckIdPairs) {
		return this.createAndRegisterReportDiffer(firstINReport, secondINReport, sameCheckIdPairs, false);
	}

	private ReportDiffer reInitReportDiffer(RReport firstINReport, RReport secondINReport, DifferReport firstFindingReport,
			DifferReport secondFindingReport, SameCheckIdPairs sameCheckIdPairs, boolean unregister) {
		Key key = createKey(firstINReport, secondINReport);
		ReportDiffer reportDiffer = new ReportDiffer(firstFindingReport, secondFindingReport, sameCheckIdPairs);
		if (unregister) {
			unregisterDiffer(key);
		}
		registerDiffer(key, reportDiffer);
		return reportDiffer;
	}

	private ReportDiffer createAndRegisterReportDiffer(RReport firstINReport, RReport secondINReport, SameCheckIdPairs sameCheckIdPairs,
			boolean unregister) {
		Key key = this.createKey(firstINReport, secondINReport);

		ReportDiffer reportDiffer = this.createReportDiffer(firstINReport, secondINReport, sameCheckIdPairs);
		if (unregister) {
			unregisterDiffer(key);
		}
		this.registerDiffer(key, reportDiffer);
		return reportDiffer;
	}

	private Differ getDiffer(RReport firstINReport, RReport secondINReport) {
		Key key = createKey(firstINReport, secondINReport);
		return this.registeredDiffers.get(key);
	}

	private Key createKey(RReport firstINReport, RReport secondINReport) {
		return new Key(firstINReport, secondINReport);
	}

	private ReportDiffer createReportDiffer(RReport firstINReport, RReport secondINReport, SameCheckIdPairs sameCheckIdPairs) {
		DifferReport firstFindingReport = this.createFindingReport(firstINReport);
		DifferReport secondFindingReport = this.createFindingReport(secondINReport);
		return new ReportDiffer(firstFindingReport, secondFindingReport, sameCheckIdPairs);
	}

	/*
	 * ############ GROUP DIFFER
	 */
	/**
	 * Returns the {@link GroupDiffer} comparing two {@link RReport}s.
	 * 
	 * @param oldINReport
	 * @param newINReport
	 * @return a GroupDiffer
	 */
	public GroupDiffer getGroupDiffer(RReport oldINReport, RReport newINReport) {
		return this.getGroupDiffer(oldINReport, newINReport, null);
	}

	/**
	 * Returns the {@link GroupDiffer} comparing two {@link RReport}s.
	 * 
	 * @param oldINReport
	 * @param newINReport
	 * @param sameCheckIdPairs
	 * @return a GroupDiffer
	 */
	public GroupDiffer getGroupDiffer(RReport oldINReport, RReport newINReport, SameCheckIdPairs sameCheckIdPairs) {
		Differ differ = this.getDiffer(oldINReport, newINReport);
		if (null == differ) {
			// get new differ for reports (older -> newest)
			return this.createAndRegisterGroupDiffer(oldINReport, newINReport, sameCheckIdPairs);
		}
		if (!this.checkIdsAreEqual(sameCheckIdPairs, differ.getSameCheckIdPairs())) {
			differ.setSameCheckIdPairs(sameCheckIdPairs);
		}
		if (differ instanceof GroupDiffer) {
			return (GroupDiffer) differ;
		}
		// create group diff for newer report and oldest report
		return this.reInitGroupDiffer(oldINReport, newINReport, differ.getFirstReport(), differ.getSecondReport(), sameCheckIdPairs, true);
	}

	private GroupDiffer createAndRegisterGroupDiffer(RReport oldINReport, RReport newINReport, SameCheckIdPairs sameCheckIdPairs) {
		return this.createAndRegisterGroupDiffer(oldINReport, newINReport, sameCheckIdPairs, false);
	}

	private GroupDiffer reInitGroupDiffer(RReport firstINReport, RReport secondINReport, DifferReport oldReport, DifferReport newReport,
			SameCheckIdPairs sameCheckIdPairs, boolean unregister) {
		Key key = createKey(firstINReport, secondINReport);
		GroupDiffer groupDiffer = new GroupDiffer(oldReport, newReport, sameCheckIdPairs);
		if (unregister) {
			unregisterDiffer(key);
		}
		registerDiffer(key, groupDiffer);
		return groupDiffer;
	}

	private GroupDiffer createAndRegisterGroupDiffer(RReport oldINReport, RReport newINReport, SameCheckIdPairs sameCheckIdPairs, boolean unregister) {
		Key key = this.createKey(oldINReport, newINReport);

		GroupDiffer groupDiffer = this.createGroupDiffer(oldINReport, newINReport, sameCheckIdPairs);
		if (unregister) {
			unregisterDiffer(key);
		}
		this.registerDiffer(key, groupDiffer);
		return groupDiffer;
	}

	private void registerDiffer(Key key, Differ value) {
		this.registeredDiffers.put(key, value);
	}

	private void unregisterDiffer(Key key) {
		this.registeredDiffers.remove(key);
	}

	private GroupDiffer createGroupDiffer(RReport oldINReport, RReport newINReport, SameCheckIdPairs sameCheckIdPairs) {
		DifferReport oldReport = createFindingReport(oldINReport);
		DifferReport newReport = createFindingReport(newINReport);
		return new GroupDiffer(oldReport, newReport, sameCheckIdPairs);
	}

	private DifferReport createFindingReport(RReport rReport) {
		return DifferReportFactory.wrapReport(rReport);
	}

	/*
	 * Identifies a pair of reports by their users and modification dates
	 */
	private class Key {

		private final RReport firstReport;
		private final RReport secondReport;

		public Key(RReport firstReport, RReport secondReport) {
			if (firstReport == null || secondReport == null) {
				throw new NullPointerException("At least one element of the Key is null");
			} else {
				this.firstReport = firstReport;
				this.secondReport = secondReport;
			}
		}

		@Override
		public boolean equals(Object obj) {
			if (null == obj) {
				return false;
			}
			if (!(obj instanceof Key)) {
				return false;
			}
			if (this == obj) {
				return true;
			}
			Key other = (Key) obj;
			return Objects.equals(this.firstReport.getUser(), other.firstReport.getUser())
					&& Objects.equals(this.secondReport.getUser(), other.secondReport.getUser())
					&& Objects.equals(this.firstReport.getModified(), other.firstReport.getModified())
					&& Objects.equals(this.secondReport.getModified(), other.secondReport.getModified());
		}

		@Override
		public int hashCode() {
			return Objects.hash(this.firstReport.getModified(), this.secondReport.getModified());
		}
	}
}
