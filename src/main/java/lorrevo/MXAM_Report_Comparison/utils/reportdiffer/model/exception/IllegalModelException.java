/*
 * Unchecked exception thrown when report data lacks structure the finding model needs.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.exception;

public class IllegalModelException extends RuntimeException
{
	private static final long serialVersionUID = -974472256540537416L;

	public IllegalModelException(String msg)
	{
		super(msg);
	}
}
