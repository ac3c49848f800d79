/*
 * Stand-in for MXAM: a finding of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A finding: the element it is about, its result, message and annotations.
 */
public class RFinding extends MinimalEObjectImpl.Container {

  RCheck check;
  String checkTreePath;
  String name;
  String path;
  String qualifier;
  RArtifact artifact;
  RResultType result;
  boolean ignored;
  RMessage message;
  final EList<RAnnotation> annotations = new BasicEList<>();

  /**
   * @return the check that made the finding
   */
  public RCheck getCheck() {
    return this.check;
  }

  /**
   * @return the document id, chapter titles, guideline id and check id, joined by "/"
   */
  public String getCheckTreePath() {
    return this.checkTreePath;
  }

  /**
   * @return the name of the element
   */
  public String getName() {
    return this.name;
  }

  /**
   * @return the path of the element in its artifact
   */
  public String getPath() {
    return this.path;
  }

  /**
   * @return the qualifier of the element
   */
  public String getQualifier() {
    return this.qualifier;
  }

  /**
   * @return the artifact of the element
   */
  public RArtifact getArtifact() {
    return this.artifact;
  }

  /**
   * @return the result
   */
  public RResultType getResult() {
    return this.result;
  }

  /**
   * @return whether the finding is ignored
   */
  public boolean isIgnored() {
    return this.ignored;
  }

  /**
   * @return the message
   */
  public RMessage getMessage() {
    return this.message;
  }

  /**
   * @return the annotations
   */
  public EList<RAnnotation> getAnnotations() {
    return this.annotations;
  }
}
