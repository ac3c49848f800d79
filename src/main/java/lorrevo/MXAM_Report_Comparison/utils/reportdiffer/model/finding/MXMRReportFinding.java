/*
 * Adapts one RFinding from a loaded report to the finding model, reading each compared field from
 * it on every call. A null path or qualifier becomes an empty string, an ignored finding reports
 * IGNORED, and a NULL result becomes null. The artifact name comes from the first subcomponent of
 * the artifact's structure. When the artifact has no structure of its own, the code climbs the
 * containment tree to the artifact held directly by the report and finds the matching nested
 * structure there. If nothing fits, it throws IllegalModelException.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RArtifact;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RArtifactStructureComponent;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RArtifactStructureRootComponent;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RFinding;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.Message;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.exception.IllegalModelException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;

public class MXMRReportFinding extends AbstractReportFinding
{

	/**
	 * Checked non-null in the constructor with Eclipse Assert, which fails at once on null.
	 */
	private final RFinding ref;

	/**
	 * Returned as is by getAnnotations, so callers add to this list directly.
	 */
	private final List<ReportAnnotation> annotations = new ArrayList<>();

	public MXMRReportFinding(RFinding ref, String locationPathOfReport)
	{
		super(locationPathOfReport);
		Assert.isNotNull(ref);

		this.ref = ref;
	}

	@Override
	public String getCheckId()
	{
		return ref.getCheck().getId();
	}

	@Override
	public String getGuidelineId()
	{
		// The guideline id is the second-to-last segment: "root/Guideline/Check" gives
		// "Guideline". A path with a single segment throws ArrayIndexOutOfBoundsException.
		String findingPath = getFindingPathInDocument();
		String[] split = findingPath.split(AbstractReportFinding.PATH_SEPARATOR);

		return split[split.length - 2];
	}

	@Override
	public String getFindingPathInDocument()
	{
		return ref.getCheckTreePath();
	}

	@Override
	public Message getMessageObject()
	{
		// A new Message is built on each call from the combined id and text.
		return new Message(getMessage());
	}

	@Override
	public String getMessage()
	{
		// String concatenation turns a null id or text into "null" rather than failing.
		String id = ref.getMessage().getMessageId();
		String text = ref.getMessage().getMessageText();
		return id + ": " + text;
	}

	@Override
	public String getPathInArtifact()
	{
		return getNoNullString(ref.getPath());
	}
	
	protected final String getNoNullString(String string)
	{
		// Mapping null to empty makes a missing value and an empty value compare as equal.
		return null != string ? string : "";
	}	

	@Override
	public String getName()
	{
		return ref.getName();
	}

	@Override
	public String getQualifier()
	{
		return getNoNullString(ref.getQualifier());
	}

	@Override
	public String getArtifact()
	{
		RArtifactStructureRootComponent rootComponent = getStructureForArtifact(ref.getArtifact());

		EList<RArtifactStructureComponent> subComponents = rootComponent.getSubComponents();
		if (!subComponents.isEmpty())
		{
			// Only the first subcomponent's name is used; an empty list throws.
			return subComponents.get(0).getName();
		}

		throw new IllegalModelException("Corrupt report file: Missing artifact information in related subcomponent.");
	}

	private RArtifactStructureRootComponent getStructureForArtifact(RArtifact artifact)
	{
		// A null structure sends the lookup through the root artifact's structure.
		RArtifactStructureRootComponent rootComponent = artifact.getStructure();
		if (null == rootComponent)
		{
			RArtifact rootArtifact = getRootArtifact(artifact);
			rootComponent = getRelatedSubComponent(artifact, rootArtifact.getStructure());
		}

		return rootComponent;
	}

	/**
	 * Starts from the argument's container and moves up until the container's own container is an
	 * RReport. Each step casts the container to RArtifact, so the argument must sit in a chain of
	 * artifacts under a report.
	 */
	private RArtifact getRootArtifact(RArtifact artifact)
	{
		RArtifact rootArtifact = null;
		while (null == rootArtifact)
		{
			RArtifact parent = (RArtifact) artifact.eContainer();
			if (parent.eContainer() instanceof RReport)
			{
				rootArtifact = parent;
			}
			else
			{
				// walk up one level towards the artifact held directly by the report
				artifact = parent;
			}
		}

		return rootArtifact;
	}

	private RArtifactStructureRootComponent getRelatedSubComponent(RArtifact artifact,
			RArtifactStructureRootComponent structure)
	{
		for (RArtifactStructureComponent subComponent : structure.getSubComponents())
		{
			if (subComponent instanceof RArtifactStructureRootComponent)
			{
				RArtifactStructureRootComponent rootComponent = (RArtifactStructureRootComponent) subComponent;
				// The first nested root component whose artifact equals the given one is returned.
				if (rootComponent.getArtifact().equals(artifact))
				{
					return rootComponent;
				}
			}
		}

		throw new IllegalModelException("Corrupt report file: No related subcomponent for artifact found.");
	}

	@Override
	public RResultType getResult()
	{
		// The ignored flag takes precedence over whatever result is stored.
		if (ref.isIgnored())
		{
			return RResultType.IGNORED;
		}

		RResultType result = ref.getResult();
		return result == RResultType.NULL ? null : result;
	}

	@Override
	public List<ReportAnnotation> getAnnotations()
	{
		return annotations;
	}

}
