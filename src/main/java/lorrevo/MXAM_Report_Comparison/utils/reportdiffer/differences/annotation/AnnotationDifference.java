/*
 * Wraps one report annotation and exposes it as comparison output: name-value pairs plus the path,
 * name and qualifier of an element result. Each getter reads either the wrapped annotation or its
 * referenced finding. The path, check id, qualifier and artifact getters therefore need
 * getReferencedFinding to be non-null. getNameValuePairs assembles a fixed-order list.
 * addChangedResultNVP decides whether that list carries one result row or two, depending on
 * whether the annotation overrides a result.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.annotation;

import com.modelengineers.mxam.core.checkapi.NameValuePair;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.Difference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;

public abstract class AnnotationDifference extends Difference {

	public final static String NAME = "Annotation name";
	public final static String BASE_COMMENT = "(Base) Comment";
	public static final String COMMENT = "Comment";
	public static final String RESULT_TYPE_FROM = "The annotation changed the result from";
	public static final String BASE_RESULT_TYPE_TO = "(Base) The annotation changed the result to";
	public static final String RESULT_TYPE_TO = "The annotation changed the result to";
	public static final String NAME_OF_REF_FINDING = "Referenced finding name";
	public static final String BASE_MODIFIED_DATE = "(Base) Last modification date";

	public static final String CREATION_DATE = "Creation date";
	public static final String MODIFIED_DATE = "Last modification date";
	public static final String BASE_AUTHOR = "(Base) Author";
	public static final String AUTHOR = "Author";
	public static final String ANNOTATED_ARTIFACT = "Annotated artifact";

	/**
	 * Set once in the constructor and shared by every getter.
	 */
	protected final ReportAnnotation ref;

	public static final String DIFFERENT_COMMENT = "The annotation comment is different.";
	public static final String DIFFERENT_RESULT_TO = "The annotation result is different.";
	public static final String DIFFERENT_AUTHOR = "The annotation author is different.";
	public static final String DIFFERENT_MODIFIED_DATE = "The date of last modification is different.";

	/**
	 * Prebuilt formats for the creation date and comment rows, made by the inherited
	 * createNameValueFormat.
	 */
	public static final MessageFormat CREATION_DATE_FORMAT = createNameValueFormat(
			CREATION_DATE);
	public static final MessageFormat COMMENT_FORMAT = createNameValueFormat(
			COMMENT);

	public AnnotationDifference(ReportAnnotation diffAnnotation) {
		// Checked only when assertions are enabled. Otherwise a null annotation surfaces later, as
		// a NullPointerException on the first getter call.
		assert null != diffAnnotation;
		this.ref = diffAnnotation;
	}

	@Override
	public List<NameValuePair<String>> getNameValuePairs() {
		List<NameValuePair<String>> ret = new ArrayList<NameValuePair<String>>();
		ret.add(new NameValuePair<String>(NAME, getName(), true));
		ret.add(new NameValuePair<String>(CREATION_DATE, format(getDate()),
				true));

		// Placing this call here puts the result-change rows between the creation date and the
		// comment, so the row order follows this call order.
		addChangedResultNVP(ret);
		ret.add(new NameValuePair<String>(COMMENT, getComment(), true));
		ret.add(new NameValuePair<String>(ANNOTATED_ARTIFACT, getArtifactOfRefFinding(),
				true));
		ret.add(new NameValuePair<String>(ARTIFACT_PATH_OF_REF_FINDING,
				getArtifactPathOfRefFinding(), true));
		ret.add(new NameValuePair<String>(NAME_OF_REF_FINDING,
				getNameOfRefFinding(), true));
		ret.add(new NameValuePair<String>(MODIFIED_DATE, format(getModifiedDate()),
				true));
		ret.add(new NameValuePair<String>(AUTHOR, getAuthor(), true));
		return ret;
	}

	@Override
	public String getPathForElementResult() {
		// The element result is located at the referenced finding's document path, not at the
		// annotation itself; getPathOfRefFinding returns the same value.
		return this.ref.getReferencedFinding().getFindingPathInDocument();
	}

	@Override
	public String getNameForElementResult() {
		// The element result is named by the referenced finding's check id, not by the annotation
		// id that getName returns.
		return this.ref.getReferencedFinding().getCheckId();
	}

	public String getQualifier() {
		return this.ref.getReferencedFinding().getQualifier();
	}

	public String getName() {
		return this.ref.getId();
	}

	public String getComment() {
		return this.ref.getComment();
	}

	public RResultType getResultFrom() {
		return this.ref.getResultFrom();
	}

	public RResultType getResultTo() {
		return this.ref.getResultTo();
	}

	public String getPathOfRefFinding() {
		return this.ref.getReferencedFinding().getFindingPathInDocument();
	}

	public String getNameOfRefFinding() {
		return this.ref.getReferencedFinding().getName();
	}

	public String getArtifactPathOfRefFinding() {
		return this.ref.getReferencedFinding().getPathInArtifact();
	}

	public String getArtifactOfRefFinding() {
		return this.ref.getReferencedFinding().getArtifact();
	}

	public Date getModifiedDate() {
		return this.ref.getModifiedDate();
	}

	public Date getDate() {
		return this.ref.getDate();
	}

	public String getAuthor() {
		return this.ref.getAuthor();
	}

	public ReportAnnotation getSimilarAnnotation() {
		return ref.getSimilarAnnotation();
	}

	@Override
	public String getQualifierForElementResult() {
		// Every annotation difference shares this fixed qualifier, whatever kind of finding it
		// references.
		return "Annotation";
	}

	protected void addChangedResultNVP(List<NameValuePair<String>> nvp) {
		String title;
		// A non-null target result means the annotation overrides the result. In that case "from"
		// and "to" rows are both added through addNonNullNvp. Otherwise one row records the
		// original result as unchanged.
		if (null != getResultTo()) {
			title = RESULT_TYPE_FROM;
			addNonNullNvp(nvp, title, getResultFrom(), true);
			title = RESULT_TYPE_TO;
			addNonNullNvp(nvp, title, getResultTo(), true);
		} else {
			title = "The annotation does not change the result";
			// getResultFrom must be non-null on this branch, because toString is called on it
			// directly.
			nvp.add(new NameValuePair<String>(title, getResultFrom().toString(),
					true));
		}
	}
}
