/*
 * Holds the match state of one finding and the rules for pairing it with findings from another
 * list. A finding has at most one match, stored as a ReportFindingMatch of type EQUAL, MODIFIED or
 * MOVED. Each successful findAndSet call links both findings to each other, so neither can be
 * picked again by a later search. The equal, moved and similar searches all skip findings already
 * matched on either side, so the order in which callers run them decides which pairs form. All
 * field comparisons go through getters that subclasses supply from their report data.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.SameCheckIdPairs;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.Word;

public abstract class AbstractReportFinding implements ReportFinding
{

	/**
	 * Used both to split document paths into segments and to join the guideline id and check id.
	 */
	public static final String PATH_SEPARATOR = "/";

	/**
	 * Null while unmatched; each setter replaces any earlier match rather than adding a second
	 * one.
	 */
	private ReportFindingMatch match = null;

	/**
	 * Only stored and returned; it plays no part in any comparison, equals or hashCode.
	 */
	private final String locationPathOfReport;

	public AbstractReportFinding(String locationPathOfReport)
	{
		this.locationPathOfReport = locationPathOfReport;
	}

	@Override
	public String getLocationPathOfReport()
	{
		return locationPathOfReport;
	}

	@Override
	public boolean isMatched()
	{
		return null != match;
	}

	@Override
	public ReportFinding getMatchFinding()
	{
		return null == match ? null : match.getOtherFinding();
	}

	@Override
	public boolean isMatched(FindingMatchType type)
	{
		return null != match && match.isMatchType(type);
	}

	@Override
	public boolean hasEqualFinding()
	{
		return isMatched(FindingMatchType.EQUAL);
	}

	@Override
	public ReportFinding getEqualFinding()
	{
		// Returns null when the finding is matched under another type, not only when it is
		// unmatched.
		return !hasEqualFinding() ? null : match.getOtherFinding();
	}

	@Override
	public void setEqualFinding(ReportFinding equalFinding)
	{
		// Sets this side only; the find methods call it on both findings to keep the pairing
		// symmetric.
		match = new ReportFindingMatch(FindingMatchType.EQUAL, equalFinding);
	}

	@Override
	public boolean hasSimilarFinding()
	{
		return isMatched(FindingMatchType.MODIFIED);
	}

	@Override
	public void setSimilarFinding(ReportFinding similarFinding)
	{
		match = new ReportFindingMatch(FindingMatchType.MODIFIED, similarFinding);
	}

	@Override
	public ReportFinding getSimilarFinding()
	{
		return !hasSimilarFinding() ? null : match.getOtherFinding();
	}

	@Override
	public boolean hasMovedFinding()
	{
		return isMatched(FindingMatchType.MOVED);
	}

	@Override
	public ReportFinding getMovedFinding()
	{
		return !hasMovedFinding() ? null : match.getOtherFinding();
	}

	@Override
	public void setMovedFinding(ReportFinding movedFinding)
	{
		match = new ReportFindingMatch(FindingMatchType.MOVED, movedFinding);
	}

	@Override
	public boolean findAndSetEqualMatching(List<ReportFinding> otherFindings)
	{
		// With no check-id pairs, only the exact equality test can succeed.
		return findAndSetEqualMatching(otherFindings, null);
	}

	@Override
	public boolean findAndSetEqualMatching(List<ReportFinding> otherFindings, SameCheckIdPairs sameCheckIdPairs)
	{
		// Returns false at once for a null list or when this finding already has a match.
		if (!isMatchingPossible(otherFindings))
		{
			return false;
		}

		for (ReportFinding otherFinding : otherFindings)
		{
			if (otherFinding.isMatched())
			{
				continue;
			}

			// The moved test runs first, so a pair listed in sameCheckIdPairs that agrees on every
			// field except the document path is recorded as MOVED, not EQUAL.
			if (null != sameCheckIdPairs && sameCheckIdPairs.matches(this, otherFinding)
					&& isEqualButCheckId(otherFinding))
			{
				setMovedFinding(otherFinding);
				otherFinding.setMovedFinding(this);
				return true;
			}
			else if (isEqual(otherFinding))
			{
				setEqualFinding(otherFinding);
				otherFinding.setEqualFinding(this);
				return true;
			}
		}

		return false;
	}

	private boolean isMatchingPossible(List<ReportFinding> otherFindings)
	{
		return otherFindings != null && !isMatched();
	}

	@Override
	public boolean findAndSetSimilarMatching(List<ReportFinding> otherFindings)
	{
		if (!isMatchingPossible(otherFindings))
		{
			return false;
		}

		// Every unmatched candidate that isSimilar accepts is collected, so the best one can be
		// chosen rather than the first.
		List<ReportFinding> similarFindings = new ArrayList<>();
		for (ReportFinding otherFinding : otherFindings)
		{
			if (!otherFinding.isMatched() && isSimilar(otherFinding))
			{
				similarFindings.add(otherFinding);
			}
		}

		if (similarFindings.isEmpty() == true)
		{
			return false;
		}

		ReportFinding similarestMatching = getSimilarestFinding(similarFindings);
		setSimilarFinding(similarestMatching);
		similarestMatching.setSimilarFinding(this);

		return true;
	}

	/**
	 * Folds the list pairwise, keeping the current best. Ties go to the later candidate because
	 * the pairwise step returns B unless A shares strictly more words. Example: shared-word counts
	 * 3, 5, 5 pick the second, then the third.
	 */
	private ReportFinding getSimilarestFinding(List<ReportFinding> similarFindings)
	{
		ReportFinding similarestFinding = null;
		for (ReportFinding similarFinding : similarFindings)
		{
			if (null == similarestFinding)
			{
				similarestFinding = similarFinding;
			}
			else
			{
				similarestFinding = getSimilarestFinding(similarestFinding, similarFinding);
			}
		}

		return similarestFinding;
	}

	private ReportFinding getSimilarestFinding(ReportFinding findingA, ReportFinding findingB)
	{
		int numberOfIdenticallyWordsforA = getNumberOfIdenticallyWords(findingA);
		int numberOfIdenticallyWordsforB = getNumberOfIdenticallyWords(findingB);
		if (numberOfIdenticallyWordsforA > numberOfIdenticallyWordsforB)
		{
			return findingA;
		}

		return findingB;
	}

	/**
	 * Counts words of this message that occur anywhere in the other message, using List.contains
	 * and so Word.equals. A repeated word counts each time: this [a, b, a] against other [a] gives
	 * 2.
	 */
	private int getNumberOfIdenticallyWords(ReportFinding otherFinding)
	{
		int identicallyNumber = 0;

		List<Word> wordsInThis = getMessageObject().getWords();
		List<Word> wordsInOther = otherFinding.getMessageObject().getWords();

		for (Word word : wordsInThis)
		{
			if (wordsInOther.contains(word) == true)
			{
				identicallyNumber++;
			}
		}

		return identicallyNumber;
	}

	@Override
	public boolean findAndSetMovedMatching(List<ReportFinding> otherFindings)
	{
		if (!isMatchingPossible(otherFindings))
		{
			return false;
		}

		for (ReportFinding otherFinding : otherFindings)
		{
			// Takes the first unmatched candidate in list order that passes isMoved.
			if (!otherFinding.isMatched() && isMoved(otherFinding))
			{
				setMovedFinding(otherFinding);
				otherFinding.setMovedFinding(this);
				return true;
			}
		}

		return false;
	}

	@Override
	public void removeMatching()
	{
		// Clears only this side; the partner still points here unless it is cleared too.
		match = null;
	}

	/**
	 * Drops the last two path segments and keeps a trailing separator. Example: "A/B/G/C" splits
	 * into four parts, the loop appends positions 0 and 1, and the result is "A/B/". With two or
	 * fewer segments the result is empty.
	 */
	@Override
	public String getDocumentPathOfGuideline()
	{
		StringBuilder builder = new StringBuilder();
		String[] split = getFindingPathInDocument().split(PATH_SEPARATOR);
		for (int pos = 0; pos < split.length - 2; pos++)
		{
			builder.append(split[pos]).append(PATH_SEPARATOR);
		}

		return builder.toString();
	}

	@Override
	public String getGuidelineAndCheckId()
	{
		return getGuidelineId() + PATH_SEPARATOR + getCheckId();
	}


	@Override
	public boolean isEqual(ReportFinding obj)
	{
		if (null == obj)
		{
			return false;
		}

		// Seven fields must all match, compared null-safely; the check id itself is not compared
		// directly.
		boolean isEqual = Objects.equals(getFindingPathInDocument(), obj.getFindingPathInDocument());
		isEqual = isEqual && Objects.equals(getPathInArtifact(), obj.getPathInArtifact());
		isEqual = isEqual && Objects.equals(getArtifact(), obj.getArtifact());
		isEqual = isEqual && Objects.equals(getName(), obj.getName());
		isEqual = isEqual && Objects.equals(getMessage(), obj.getMessage());
		isEqual = isEqual && Objects.equals(getResult(), obj.getResult());
		isEqual = isEqual && Objects.equals(getQualifier(), obj.getQualifier());

		return isEqual;
	}

	@Override
	public boolean isEqualButCheckId(ReportFinding obj)
	{
		if (null == obj)
		{
			return false;
		}

		// The same fields as isEqual except the document path, so a finding whose check tree path
		// changed can still pass.
		boolean isEqualButCheckid = Objects.equals(getPathInArtifact(), obj.getPathInArtifact());
		isEqualButCheckid = isEqualButCheckid && Objects.equals(getArtifact(), obj.getArtifact());
		isEqualButCheckid = isEqualButCheckid && Objects.equals(getName(), obj.getName());
		isEqualButCheckid = isEqualButCheckid && Objects.equals(getMessage(), obj.getMessage());
		isEqualButCheckid = isEqualButCheckid && Objects.equals(getResult(), obj.getResult());
		isEqualButCheckid = isEqualButCheckid && Objects.equals(getQualifier(), obj.getQualifier());

		return isEqualButCheckid;
	}

	@Override
	public boolean isMoved(ReportFinding obj)
	{
		if (null == obj)
		{
			return false;
		}

		// Since every field except the document path must match while the pair is not equal, the
		// document path must differ while the guideline/check id string stays the same.
		boolean isMoved = !isEqual(obj);
		isMoved = isMoved && Objects.equals(getPathInArtifact(), obj.getPathInArtifact());
		isMoved = isMoved && Objects.equals(getArtifact(), obj.getArtifact());
		isMoved = isMoved && Objects.equals(getName(), obj.getName());
		isMoved = isMoved && Objects.equals(getMessage(), obj.getMessage());
		isMoved = isMoved && Objects.equals(getResult(), obj.getResult());
		isMoved = isMoved && Objects.equals(getQualifier(), obj.getQualifier());
		isMoved = isMoved && Objects.equals(getGuidelineAndCheckId(), obj.getGuidelineAndCheckId());

		return isMoved;
	}

	@Override
	public boolean isSimilar(ReportFinding obj)
	{
		if (null == obj)
		{
			return false;
		}

		// The pair must not be equal yet share the document path, location, name and qualifier, so
		// the message or the result differs. The pair is rejected only when both results are
		// ABORTED.
		boolean isSimilar = !isEqual(obj);
		isSimilar = isSimilar && Objects.equals(getFindingPathInDocument(), obj.getFindingPathInDocument());
		isSimilar = isSimilar && Objects.equals(getPathInArtifact(), obj.getPathInArtifact());
		isSimilar = isSimilar && Objects.equals(getArtifact(), obj.getArtifact());
		isSimilar = isSimilar && Objects.equals(getName(), obj.getName());
		isSimilar = isSimilar && Objects.equals(getQualifier(), obj.getQualifier());
		isSimilar = isSimilar && (getResult() != RResultType.ABORTED || obj.getResult() != RResultType.ABORTED);

		return isSimilar;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (null == obj)
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		if (!(obj instanceof AbstractReportFinding))
		{
			return false;
		}

		// Equality ignores the match state and the report location. hashCode uses six of the seven
		// compared fields (not the message), so equal findings still hash alike.
		return isEqual((AbstractReportFinding) obj);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// The message is left out of this text.
		builder.append("name:'").append(getName()) //
				.append("', path in doc:'").append(getFindingPathInDocument()) //
				.append("', artifact:'").append(getArtifact()) //
				.append("', path in artifact:'").append(getPathInArtifact()) //
				.append("', qualifier:'").append(getQualifier()) //
				.append("', result:'").append(getResult()) //
				.append("'");
		return builder.toString();
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getName(), getFindingPathInDocument(), getArtifact(), getPathInArtifact(), getQualifier(),
				getResult());
	}
}
