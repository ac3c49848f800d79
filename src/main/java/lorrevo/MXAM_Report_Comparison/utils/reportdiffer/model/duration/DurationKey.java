/*
 * Builds a value key that matches a check's timing entry from one report with the same entry in
 * another. The key is made from four strings: the artifact's structure name joined to its adapter
 * id, plus the ids of the enclosing document, guideline and check. Equality and hashing use
 * exactly these four strings and not object identity, so the key works in hash-based lookups
 * across reports.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.duration;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RArtifact;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RCheck;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RDocument;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RDuration;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RGuideline;

import java.util.Objects;

import org.eclipse.emf.ecore.EObject;

public class DurationKey
{
	private final String artifactId;
	private final String guidelineId;
	private final String checkId;
	private final String documentId;

	public DurationKey(RDuration duration)
	{
		artifactId = createArtifactId(duration.getArtifact());

		RCheck check = duration.getCheck();

		// The document may sit several containment levels above the check, so it is found by
		// walking up the tree, not read directly.
		documentId = getDocument(check).getId(); 
		guidelineId = getGuideline(check).getId();
		checkId = check.getId();
	}

	private RGuideline getGuideline(RCheck check)
	{
		// Assumes the check's direct container is a guideline; any other container fails the cast
		// with a ClassCastException.
		return (RGuideline) check.eContainer();
	}

	/**
	 * Recurses one containment level per call until an RDocument is found, so the item must have a
	 * document somewhere above it.
	 */
	private RDocument getDocument(EObject item)
	{
		EObject eContainer = item.eContainer();
		if (eContainer instanceof RDocument)
		{
			return (RDocument) eContainer;
		}
		return getDocument(eContainer);
	}

	private String createArtifactId(RArtifact artifact)
	{
		String name = artifact.getStructure().getName();
		String adapterId = artifact.getAdapterId();
		// For example, structure name "m" and adapter id "a" give "m, a".
		return name + ", " + adapterId;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!(obj instanceof DurationKey))
		{
			return false;
		}
		
		DurationKey other = (DurationKey) obj;

		// Objects.equals treats two null ids as equal, so keys with missing ids can still match.
		return Objects.equals(artifactId, other.artifactId) &&
		Objects.equals(documentId, other.documentId) && 
		Objects.equals(guidelineId, other.guidelineId) && 
		Objects.equals(checkId, other.checkId);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(artifactId, documentId, guidelineId, checkId);
	}

	@Override
	public String toString()
	{
		return "artifactId=\'" + artifactId + "\', "
				+ "documentId=\'" + documentId + "\', "
				+ "guidelineId=\'" + guidelineId + "\', "
				+ "checkId=\'" + checkId + "\'";
	}
}
