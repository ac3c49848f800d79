package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.checkapi.ElementResultEnum;
import com.modelengineers.mxam.core.checkapi.ElementResultMessages;
import com.modelengineers.mxam.core.checkapi.NameValuePair;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base class for all things that are different between two reports.
 */
public abstract class Difference {
	public static final String ARTIFACT_OF_REF_FINDING = "Artifact";
	public static final String ARTIFACT_PATH_OF_REF_FINDING = "Artifact path";

	/**
	 * Creates a findings
	 * 
	 * @return the findings defined for this difference
	 */
	public ElementResult createElementResult() {
		ElementResult.Builder<?> builder = ElementResult.builder()
				.result(getElementResultEnum()).path(getPathForElementResult())
				.name(getNameForElementResult())
				.qualifier(getQualifierForElementResult())
				.message(getMessageClass(), getMessageId(), getMessageParameters());
		for (NameValuePair<String> nvp : getNameValuePairs()) {
			builder.nameValuePair(nvp.getName(), nvp.getValue(), nvp.isDisplay());
		}

		return builder.build();
	}

	/**
	 * @return the qualifier for the element result
	 */
	abstract public String getQualifierForElementResult();

	/**
	 * @return the path for the element result
	 */
	protected abstract String getPathForElementResult();

	/**
	 * @return the name for the element result
	 */
	protected abstract String getNameForElementResult();

	/**
	 * Provides the name value pairs
	 * 
	 * @return the name value pairs
	 */
	abstract public List<NameValuePair<String>> getNameValuePairs();

	/**
	 * Provides the message parameters
	 * 
	 * @return message parameters
	 */
	abstract public String[] getMessageParameters();

	abstract public String getMessageId();

	abstract public Class<? extends ElementResultMessages> getMessageClass();

	abstract public ElementResultEnum getElementResultEnum();

	/**
	 * Formats the given date to output type
	 * 
	 * @param date
	 *            to format
	 * @return formatted date
	 */
	protected static String format(Date date) {
		// A new formatter is created per call because SimpleDateFormat keeps mutable state and is
		// not thread-safe. Output is month first, uses a 24-hour clock and follows the default
		// time zone.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);
	}

	/**
	 * Only adds a 'NameValuePair' to the list if the given value is not null.
	 * 
	 * @param vp
	 *            the list of name value pairs to which this one should be added
	 *            if it contains a value
	 * @param name
	 *            of the name value pair
	 * @param value
	 *            to add if not null
	 * @param embedding
	 *            whether the name value pair should be displayed or not
	 */
	protected static void addNonNullNvp(List<NameValuePair<String>> vp,
			String name, Object value, boolean embedding) {
		// Only null is skipped; an empty string is still added.
		if (null != value) {
			vp.add(new NameValuePair(name, value.toString(), embedding));
		}
	}

	protected static void appendLine(StringBuilder sb, MessageFormat pattern,
			Object... arguments) {
		// Arguments are converted first so that null or empty ones show as markers rather than as
		// MessageFormat's own null text.
		String[] args = new String[arguments.length];
		int i = 0;
		for (Object argument : arguments) {
			args[i++] = getValueString(argument);
		}
		appendLine(sb, pattern.format(args));
	}

	protected static void appendLine(StringBuilder sb, String line) {
		// Every line begins with a line break, so the built text opens with one.
		sb.append("\n  - " + getValueString(line));
	}

	protected static MessageFormat createNameValueFormat(String name) {
		// MessageFormat reads doubled single quotes as one literal quote, so name "Owner" with
		// value x yields Owner 'x'.
		return new MessageFormat(name + " ''{0}''");
	}

	protected static String getValueString(Object value) {
		// Null and empty values get different markers so both stay visible and can be told apart
		// in the message text.
		String v = value == null ? "<null>" : value.toString();
		v = v.isEmpty() ? "<empty>" : v;
		return v;
	}

}
