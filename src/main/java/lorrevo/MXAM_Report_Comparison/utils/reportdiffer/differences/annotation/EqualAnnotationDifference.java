/*
 * Wraps report annotations so that each one reports as a passed element result carrying a fixed
 * message id and no message parameters.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.annotation;

import com.modelengineers.mxam.core.checkapi.ElementResultEnum;
import com.modelengineers.mxam.core.checkapi.ElementResultMessages;

import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;

/**
 * Annotation that is transformed into an ElementResult
 */

public class EqualAnnotationDifference extends AnnotationDifference {


	public EqualAnnotationDifference(ReportAnnotation diffAnnotation) {
		super(diffAnnotation);
	}
	
	/**
	 * Builds one wrapper per annotation, keeping the input order; an empty list yields an empty
	 * list, and a null list throws a NullPointerException in the loop.
	 */
	public static List<? extends AnnotationDifference> create(
			List<ReportAnnotation> diffAnnotations) {
		List<EqualAnnotationDifference> ret = new ArrayList<EqualAnnotationDifference>();
		for (ReportAnnotation ra : diffAnnotations) {
			ret.add(new EqualAnnotationDifference(ra));
		}
		return ret;
	}

	@Override
	public String[] getMessageParameters() {
		// Returns an empty array, so no placeholders in the message get filled.
		return new String[]{};
	}

	@Override
	public String getMessageId() {
		return "EQUAL ANNOTATIONS";
	}

	@Override
	public Class<? extends ElementResultMessages> getMessageClass() {
		return null;
	}

	@Override
	public ElementResultEnum getElementResultEnum() {
		return ElementResultEnum.PASSED;
	}
}
