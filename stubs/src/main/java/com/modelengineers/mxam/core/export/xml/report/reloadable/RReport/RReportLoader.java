/*
 * Stand-in for MXAM: reads a report file into the reloadable report model. The file format is the
 * stand-in's own plain XML: one element per model class, one attribute per value, nested as the model
 * contains them (see README.md).
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Loads report files.
 */
public final class RReportLoader {

  private static final String PATH_SEPARATOR = "/";

  private final RReport report = new RReport();
  private final Map<String, RArtifact> artifacts = new HashMap<>();
  private final Map<String, RCheck> checks = new HashMap<>();

  private RReportLoader() {
  }

  /**
   * Reads a report file; the report is put into a resource with the file's URI.
   *
   * @param file the report file
   * @return the report
   * @throws IOException if the file cannot be read or is no XML
   */
  public static RReport load(File file) throws IOException {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException("Cannot read report " + file, e);
    }
    RReportLoader loader = new RReportLoader();
    loader.readReport(root);
    new ResourceImpl(URI.createFileURI(file.getAbsolutePath())).getContents().add(loader.report);
    return loader.report;
  }

  private void readReport(Element element) {
    this.report.user = attribute(element, "user");
    this.report.date = date(element, "date");
    this.report.modified = date(element, "modified");
    this.report.result = result(element);
    this.report.project = contain(new RProject(), this.report);
    List<Element> artifactElements = elements(element.getElementsByTagName("artifact"));
    for (Element artifactElement : artifactElements) {
      Element parent = (Element) artifactElement.getParentNode();
      EObject container = parent == element ? this.report : this.artifacts.get(parent.getAttribute("id"));
      RArtifact artifact = contain(new RArtifact(), container);
      artifact.adapterId = attribute(artifactElement, "adapterId");
      this.artifacts.put(artifactElement.getAttribute("id"), artifact);
    }
    for (Element artifactElement : artifactElements) {
      RArtifact artifact = this.artifacts.get(artifactElement.getAttribute("id"));
      for (Element structure : children(artifactElement, "structure")) {
        artifact.structure = readStructure(structure, artifact);
      }
    }
    for (Element document : children(element, "document")) {
      this.report.project.documents.add(readDocument(document));
    }
    for (Element durationElement : children(element, "duration")) {
      RDuration duration = contain(new RDuration(), this.report);
      duration.check = this.checks.get(durationElement.getAttribute("check"));
      duration.artifact = this.artifacts.get(durationElement.getAttribute("artifact"));
      duration.time = attribute(durationElement, "time");
      this.report.durations.add(duration);
    }
  }

  private RArtifactStructureRootComponent readStructure(Element element, RArtifact artifact) {
    RArtifactStructureRootComponent structure = new RArtifactStructureRootComponent();
    structure.artifact = artifact;
    readComponent(element, structure);
    return structure;
  }

  private void readComponent(Element element, RArtifactStructureComponent component) {
    component.name = attribute(element, "name");
    for (Element child : children(element, "component")) {
      RArtifactStructureComponent subComponent = new RArtifactStructureComponent();
      readComponent(child, subComponent);
      component.subComponents.add(subComponent);
    }
    for (Element child : children(element, "structure")) {
      component.subComponents.add(readStructure(child, this.artifacts.get(child.getAttribute("artifact"))));
    }
  }

  private RDocument readDocument(Element element) {
    RDocument document = contain(new RDocument(), this.report.project);
    document.id = attribute(element, "id");
    document.uid = attribute(element, "uid");
    document.result = result(element);
    for (Element chapter : children(element, "chapter")) {
      document.chapters.add(readChapter(chapter, document, document.id));
    }
    return document;
  }

  private RChapter readChapter(Element element, EObject container, String parentPath) {
    RChapter chapter = contain(new RChapter(), container);
    chapter.title = attribute(element, "title");
    chapter.result = result(element);
    String path = parentPath + PATH_SEPARATOR + chapter.title;
    for (Element subChapter : children(element, "chapter")) {
      chapter.chapters.add(readChapter(subChapter, chapter, path));
    }
    for (Element guidelineElement : children(element, "guideline")) {
      RGuideline guideline = contain(new RGuideline(), chapter);
      guideline.id = attribute(guidelineElement, "id");
      guideline.uid = attribute(guidelineElement, "uid");
      guideline.result = result(guidelineElement);
      for (Element check : children(guidelineElement, "check")) {
        guideline.checks.add(readCheck(check, guideline, path + PATH_SEPARATOR + guideline.id));
      }
      chapter.guidelines.add(guideline);
    }
    return chapter;
  }

  private RCheck readCheck(Element element, RGuideline guideline, String guidelinePath) {
    RCheck check = contain(new RCheck(), guideline);
    check.id = attribute(element, "id");
    check.uid = attribute(element, "uid");
    check.result = result(element);
    check.selected = Boolean.parseBoolean(element.getAttribute("selected"));
    this.checks.put(check.uid, check);
    for (Element findingElement : children(element, "finding")) {
      RFinding finding = contain(new RFinding(), check);
      finding.check = check;
      finding.checkTreePath = guidelinePath + PATH_SEPARATOR + check.id;
      finding.name = attribute(findingElement, "name");
      finding.path = attribute(findingElement, "path");
      finding.qualifier = attribute(findingElement, "qualifier");
      finding.artifact = this.artifacts.get(findingElement.getAttribute("artifact"));
      finding.result = result(findingElement);
      finding.ignored = Boolean.parseBoolean(findingElement.getAttribute("ignored"));
      finding.message = new RMessage(attribute(findingElement, "messageId"), attribute(findingElement, "message"));
      for (Element annotationElement : children(findingElement, "annotation")) {
        RAnnotation annotation = contain(new RAnnotation(), finding);
        annotation.id = attribute(annotationElement, "id");
        annotation.author = attribute(annotationElement, "author");
        annotation.comment = attribute(annotationElement, "comment");
        annotation.result = result(annotationElement);
        annotation.date = date(annotationElement, "date");
        annotation.modifiedDate = date(annotationElement, "modifiedDate");
        finding.annotations.add(annotation);
      }
      check.findings.add(finding);
      this.report.findings.add(finding);
    }
    return check;
  }

  private static <T extends EObject> T contain(T child, EObject container) {
    ((InternalEObject) child).eBasicSetContainer((InternalEObject) container, -1, null);
    return child;
  }

  private static String attribute(Element element, String name) {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  private static RResultType result(Element element) {
    String result = attribute(element, "result");
    return null == result ? RResultType.NULL : RResultType.valueOf(result);
  }

  private static Date date(Element element, String name) {
    String date = attribute(element, name);
    return null == date ? null : Date.from(LocalDateTime.parse(date).atZone(ZoneId.systemDefault()).toInstant());
  }

  private static List<Element> children(Element parent, String tagName) {
    List<Element> children = new ArrayList<>();
    for (Element child : elements(parent.getChildNodes())) {
      if (tagName.equals(child.getTagName())) {
        children.add(child);
      }
    }
    return children;
  }

  private static List<Element> elements(NodeList nodes) {
    List<Element> elements = new ArrayList<>();
    for (int i = 0; i < nodes.getLength(); i++) {
      if (Node.ELEMENT_NODE == nodes.item(i).getNodeType()) {
        elements.add((Element) nodes.item(i));
      }
    }
    return elements;
  }
}
