/*
 * Describes one document structure element that differs between two reports, in the forms the
 * comparison output needs. The path, name and qualifier come from the element and its parent
 * chain. The result and selection getters read both this element and its matching element in the
 * other report, so those getters need getMatchingElement to be non-null.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.documentstructure;

import com.modelengineers.mxam.core.checkapi.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differences.Difference;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.documentstructure.ReportDocumentStructureElement;

import org.apache.commons.lang.StringUtils;

/**
 * Base class for differences in the document structure of two reports.
 */
public abstract class DocStructureDifference extends Difference {

    public static final String PATH                = "Structure path";
    public static final String NAME                = "Structure name";
    public static final String QUALIFIER           = "Structure qualifier";


    /**
     * The affected document structure element
     */
    protected ReportDocumentStructureElement element;

    /**
     * Constructor for a document structure difference
     * 
     * @param element
     *            the affected document structure element
     */
    public DocStructureDifference(ReportDocumentStructureElement element) {
        this.element = element;
    }
    
    @Override
    public List<NameValuePair<String>> getNameValuePairs() {
        List<NameValuePair<String>> ret = new ArrayList<NameValuePair<String>>();
        // The rows are added in a fixed order: path, name, then qualifier, each derived from the
        // wrapped element.
        ret.add(new NameValuePair<String>(PATH, getPathForElementResult()));
        ret.add(new NameValuePair<String>(NAME, getNameForElementResult()));
        ret.add(new NameValuePair<String>(QUALIFIER, getQualifier(element)));
        return ret;
    }

    /**
     * Get the affected {@link ReportDocumentStructureElement}
     * 
     * @return the doc structure element
     */
    public ReportDocumentStructureElement getStructureElement() {
        return element;
    }
    
    @Override
    public String getPathForElementResult() {
        return getPathForElementResult(element);
    }
    
    /**
     * Walks up the parent links and prepends each ancestor name followed by a slash. For example,
     * element "C" under "B" under an unnamed root yields "B/C". The element's own name is always
     * the last segment.
     */
    public static String getPathForElementResult(ReportDocumentStructureElement el) {
        ReportDocumentStructureElement parent = el.getParent();
        StringBuilder path = new StringBuilder(el.getName());
        while (null != parent) {
            String name = parent.getName();
            // Null and empty ancestor names are skipped, so an unnamed root adds no leading slash
            // or empty segment.
            if (null != name && !"".equals(name)) {
                path.insert(0, name + "/");
            }
            parent = parent.getParent();
        }

        return path.toString();
    }

    public String getResultFrom() {
        return element.getResultType().toString();
    }

    public String getResultTo() {
        // Reads the result type of the counterpart element; with no matching element, this throws.
        return element.getMatchingElement().getResultType().toString();
    }

    @Override
    public String getNameForElementResult() {
        return element.getName();
    }

    public static String getQualifier(ReportDocumentStructureElement el) {
        // Lower-cases the structure type's text and then capitalizes the first letter. A type
        // printing as SECTION becomes "Section".
        return StringUtils.capitalize(el.getDocumentStructureType().toString().toLowerCase());
    }

    @Override
    public String getQualifierForElementResult() {
        return getQualifier(this.element);
    }
    
    /**
     * Selection state on the matching element's side; getSelectionFrom reads the wrapped element
     * itself.
     */
    public boolean getSelectionTo() {
        return element.getMatchingElement().isSelected();
    }

    public boolean getSelectionFrom() {
        return element.isSelected();
    }
}
