package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences;

import com.modelengineers.mxam.core.checkapi.ElementResult;

import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.Differ;

import org.eclipse.core.runtime.Assert;

/**
 * Factory for retrieving ElementResults.
 */
public abstract class FindingsFactory {

	protected final Differ differ;

	public FindingsFactory(Differ differ) {
		Assert.isNotNull(differ);
		this.differ = differ;
	}

	/**
	 * Creates the element finding according to the input differences.
	 */
	abstract public List<ElementResult> createElementResults();


}
