/*
 * Wraps one ReportFinding and answers almost every FindingDifference query by forwarding to it, so
 * the difference reports the same path, check id, message and artifact as the finding it was built
 * from. getNameValuePairs assembles those forwarded values into labelled pairs under the string
 * constants declared here. getResult turns the enum's NULL constant into Java null. Similarity is
 * decided by comparing message objects, and subclasses can ask whether the wrapped finding is an
 * aggregate of several findings.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.finding;

import com.modelengineers.mxam.core.checkapi.NameValuePair;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.AggregatedReportFinding;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.Message;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

import org.eclipse.core.runtime.Assert;

public abstract class AbstractFindingDifference extends FindingDifference {
	public static final String NAME = "Finding name";
	
	public static final String QUALIFIER = "Finding qualifier";
	
	public static final String ARTIFACT_OF_REF_FINDING = "Finding artifact";

	public static final String ARTIFACT_PATH_OF_REF_FINDING = "Finding artifact path";

	public static final String PATH = "Finding path";

	public static final String RESULT = "Finding result";
	
	public static final String MESSAGE = "Finding message";

	public static final String BASE_PATH = "(Base) "+PATH;

	public static final String BASE_RESULT = "(Base) "+RESULT;

	public static final String BASE_MESSAGE = "(Base) "+MESSAGE;

	public static final String DIFFERENT_MESSAGE = "The finding message is different." ;

	public static final String DIFFERENT_RESULT = "The finding result is different.";

	
	public static final MessageFormat MESSAGE_FORMAT = createNameValueFormat(MESSAGE);

	public static final MessageFormat RESULT_FORMAT = createNameValueFormat(RESULT);

	protected final ReportFinding ref;

	public AbstractFindingDifference(ReportFinding reportFinding) {
		// Assert.isNotNull throws on null, so ref is never null afterwards and the forwarding
		// getters can call it without checks.
		Assert.isNotNull(reportFinding);
		this.ref = reportFinding;
	}
	
	@Override
	public List<NameValuePair<String>> getNameValuePairs() {
		// Pairs are added in a fixed order (path, name, qualifier, message, result, artifact,
		// artifact path), so consumers that read them by position see that order.
		List<NameValuePair<String>> valuePairs = new ArrayList<>();
		valuePairs.add(new NameValuePair<>(PATH, getFindingPathInDocument(), true));
		valuePairs.add(new NameValuePair<>(NAME, getName(), true));
		valuePairs.add(new NameValuePair<>(QUALIFIER, getQualifier(), true));
		valuePairs.add(new NameValuePair<>(MESSAGE, getMessage(), true));
		valuePairs.add(new NameValuePair<>(RESULT, getResult().toString(), true));
		valuePairs.add(new NameValuePair<>(ARTIFACT_OF_REF_FINDING, getArtifact(), true));
		valuePairs.add(new NameValuePair<>(ARTIFACT_PATH_OF_REF_FINDING, getPathInArtifact(), true));
		return valuePairs ;
	}

	@Override
	public String getPathForElementResult() {
			return getFindingPathInDocument();
	}

	@Override
	public String getNameForElementResult() {
		return getCheckId();
	}

	@Override
	public String getLocationPathOfReport() {
		return ref.getLocationPathOfReport();
	}

	@Override
	public String getFindingPathInDocument() {
		return ref.getFindingPathInDocument();
	}

	@Override
	public String getCheckId() {
		return ref.getCheckId();
	}
	
	@Override
	public String getGuidelineId() {
		return ref.getGuidelineId();
	}

	@Override
	public String getPathInArtifact() {
		return ref.getPathInArtifact();
	}

	@Override
	public String getName() {
		return ref.getName();
	}
	
	@Override
	public String getQualifier() {
		return ref.getQualifier();
	}

	@Override
	public String getQualifierForElementResult() {
		// The same fixed label is returned for every finding, whatever the wrapped finding holds.
		return "Finding";
	}

	@Override
	public Message getMessageObject() {
		return ref.getMessageObject();
	}

	@Override
	public String getMessage() {
		return ref.getMessage();
	}

	@Override
	public RResultType getResult() {
		RResultType result = ref.getResult();
		// RResultType.NULL is mapped to Java null, so callers see an absent result as null rather
		// than as an enum value.
		return (result == RResultType.NULL ? null : result);
	}
	
	@Override
	public ReportFinding getSimilarFinding() {
		return ref.getSimilarFinding();
	}
	
	@Override
	public String getDocumentPathOfGuideline() {
		return ref.getDocumentPathOfGuideline();
	}
	
	@Override
	public String getArtifact() {
		return ref.getArtifact();
	}
	

	@Override
	public String getDocumentPathOfGuidelineOfNewFinding() {
		// This returns the same value as getDocumentPathOfGuideline, since both read the wrapped
		// finding's guideline path.
		return ref.getDocumentPathOfGuideline();
	}
		
	@Override
	public String getCheckIdOfNewFinding() {
		// Like getCheckId, this reads the wrapped finding's check id unchanged.
		return ref.getCheckId();
	}
	
	protected boolean isAggregated() {
		return ref instanceof AggregatedReportFinding ;
	}
	
	protected boolean isAggregatedWithAtLeast2Findings() {
		// The isAggregated test runs first and guards the cast, so a plain finding returns false
		// instead of throwing. An aggregate holding 1 finding also gives false; one holding 2
		// gives true.
		return isAggregated() && ((AggregatedReportFinding)this.ref).getNumberOfFindings() > 1 ;
	}
	
	@Override
	public boolean isSimilar(FindingDifference other) {
		// A null other is never similar. Otherwise the result comes from Message.isSimilar on the
		// two message objects, not from paths or check ids.
		return null == other ? false : getMessageObject().isSimilar(other.getMessageObject()) ;
	}
}
