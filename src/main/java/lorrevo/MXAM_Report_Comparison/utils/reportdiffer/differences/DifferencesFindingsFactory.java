/*
 * Builds MXAM element results from a list of differences that a subclass supplies.
 * createElementResults calls getDifferences once and converts each difference in order, giving one
 * result per difference.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences;

import com.modelengineers.mxam.core.checkapi.ElementResult;

import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.Differ;

public abstract class DifferencesFindingsFactory extends FindingsFactory {

	public DifferencesFindingsFactory(Differ differ) {
		super(differ);
	}

	/**
	 * Creates the element finding according to the input differences.
	 */
	@Override
	public List<ElementResult> createElementResults() {
		List<ElementResult> eResults = new ArrayList<ElementResult>();
		for (Difference d : getDifferences()) {
			eResults.add(d.createElementResult());
		}
		return eResults;
	}

	/**
	 * Must not return null, because the for-each loop in createElementResults iterates it
	 * directly.
	 */
	protected abstract List<? extends Difference> getDifferences();
}
