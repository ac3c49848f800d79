package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.FindingMatchType;

import org.apache.commons.lang.NotImplementedException;

/**
 * Representation of a Report Structure Element: Document (guideline document), Chapter (guideline document), Guideline, Check.
 */
public class ReportDocumentStructureElement
{
	/**
	 * result of this structure element.
	 */
	private RResultType result;

	/**
	 * Type of this structure element.
	 */
	private ReportDocumentStructureElementType type;

	/**
	 * all children of this structure element.
	 */
	private List<ReportDocumentStructureElement> children;

	/**
	 * matching element in right report.
	 */
	private ReportDocumentStructureElement matchingElement;

	/**
	 * parent of this structure element.
	 */
	private ReportDocumentStructureElement parent;

	/**
	 * id of this structure element.
	 */
	private String id;

	private String name;

	private boolean isSelected;

	/**
	 * Instantiates a new report structure element.
	 *
	 * @param parent    parent of the document structure element (null if element is root).
	 * @param result    RResultType of this element (null if no result).
	 * @param type      type of this structure element.
	 * @param id        the id of this guideline document element.
	 * @param name      the name of this element.
	 */
	public ReportDocumentStructureElement(ReportDocumentStructureElement parent, RResultType result,
			ReportDocumentStructureElementType type, String id, String name)
	{
		this.name = name;
		this.parent = parent;
		this.type = type;
		this.id = id;
		this.children = new ArrayList<ReportDocumentStructureElement>();
		this.isSelected = false;

		/* convert null and RResultType.NULL-Result to RResultType.UNSELECTED. */
		if (null == result || RResultType.NULL == result)
		{
			result = RResultType.UNSELECTED;
		}
		this.result = result;
	}

	/**
	 * Find matching element in the given structure (the root itself or any of its descendants).
	 *
	 * @param root the root of the structure to search
	 */
	public void findMatchingStructure(ReportDocumentStructureElement root)
	{
		if (matches(root))
		{
			setMatchingElement(root);
		} 
		else
		{
			for (ReportDocumentStructureElement child : root.getAllChildren())
			{
				if (matches(child))
				{
					setMatchingElement(child);
					break;
				}
			}
		}
	}

	/**
	 * Check if this strucutre element <i>matches</i> the given other.
	 * <p>
	 * checks the id and documentStructureType of this and other.<br>
	 * Also checks that the parents match (or that both have no parent).
	 * 
	 * @param other the element to compare with
	 * @return true if the elements match
	 */
	public boolean matches(ReportDocumentStructureElement other)
	{
		boolean ret = false;
		if (null != other && other.getDocumentStructureType().equals(this.getDocumentStructureType()) && other.getId().equals(this.getId()))
		{
			/* check if parents match as well */
			if (other.getParent() != null && other.getParent().matches(this.getParent()))
			{
				ret = true;
			}
			/* top level element (without parent) */
			if (null == other.getParent() && null == this.getParent())
			{
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * @return only direct children
	 */
	public List<ReportDocumentStructureElement> getChildren()
	{
		List<ReportDocumentStructureElement> ret = new ArrayList<ReportDocumentStructureElement>();
		ret.addAll(children);
		return ret;
	}

	/**
	 * 
	 * @return all children from every depth of this
	 */
	public List<ReportDocumentStructureElement> getAllChildren()
	{
		List<ReportDocumentStructureElement> ret = getChildren();
		for (ReportDocumentStructureElement child : getChildren())
		{
			ret.addAll(child.getAllChildren());
		}
		return ret;
	}
	
	
	/**
	 * @param type	null for removed structures or {@link FindingMatchType#MODIFIED} for modified ones
	 * @return	this and all children matching the given type
	 */
	public List<ReportDocumentStructureElement> getAllChildren(FindingMatchType type) {

		List<ReportDocumentStructureElement> ret = new ArrayList<ReportDocumentStructureElement>();
		
		if (null == type) {
			ret.addAll(getAllRemovedStructures());
		} 
		else if (FindingMatchType.MODIFIED == type)
		{
			ret.addAll(getAllModifiedStructures());
		} 
		else
		{
			throw new NotImplementedException();
		}
		
		return ret;
	}

	private Collection<? extends ReportDocumentStructureElement> getAllRemovedStructures()
	{
		List<ReportDocumentStructureElement> ret = new ArrayList<ReportDocumentStructureElement>();
		if (null == getMatchingElement())
		{
			ret.add(this);
		}
		for (ReportDocumentStructureElement element : getAllChildren())
		{
			if (null == element.getMatchingElement())
			{
				ret.add(element);
			}
		}
		return ret;
	}

	private List<ReportDocumentStructureElement> getAllModifiedStructures()
	{
		List<ReportDocumentStructureElement> ret = new ArrayList<ReportDocumentStructureElement>();
		if (checkChangedFromOrToUnselected(this))
		{
			ret.add(this);
		}
		for (ReportDocumentStructureElement element : getAllChildren())
		{
			if (checkChangedFromOrToUnselected(element))
			{
				ret.add(element);
			}
		}
		
		return ret;
	}

	private boolean checkChangedFromOrToUnselected(ReportDocumentStructureElement element)
	{
		ReportDocumentStructureElement matchedElement = element.getMatchingElement();
		if (matchedElement != null)
		{
			if (element.getDocumentStructureType().equals(ReportDocumentStructureElementType.CHECK)
					&& matchedElement.getDocumentStructureType().equals(ReportDocumentStructureElementType.CHECK))
			{
				if (!Objects.equals(element.isSelected(), matchedElement.isSelected()))
				{
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * Gets the report result type.
	 *
	 * @return the report result type
	 */
	public RResultType getResultType()
	{
		return result;
	}

	/**
	 * Gets the document structure type.
	 *
	 * @return the document structure type
	 */
	public ReportDocumentStructureElementType getDocumentStructureType()
	{
		return type;
	}

	/**
	 * Adds the child.
	 *
	 * @param rdse the rdse
	 */
	public void addChild(ReportDocumentStructureElement rdse)
	{
		children.add(rdse);
	}

	/**
	 * Gets the matching element.
	 *
	 * @return the matching element
	 */
	public ReportDocumentStructureElement getMatchingElement()
	{
		return matchingElement;
	}

	/**
	 * Sets the matching element.
	 *
	 * @param matchingElement the new matching element
	 */
	private void setMatchingElement(ReportDocumentStructureElement matchingElement)
	{
		this.matchingElement = matchingElement;
	}

	/**
	 * @return the parent
	 */
	public ReportDocumentStructureElement getParent()
	{
		return parent;
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}
}
