/*
 * Stand-in for MXAM: a check of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A check and its findings.
 */
public class RCheck extends MinimalEObjectImpl.Container {

  String id;
  String uid;
  RResultType result;
  boolean selected;
  final EList<RFinding> findings = new BasicEList<>();

  /**
   * @return the check id
   */
  public String getId() {
    return this.id;
  }

  /**
   * @return the unique id
   */
  public String getUid() {
    return this.uid;
  }

  /**
   * @return the result
   */
  public RResultType getResult() {
    return this.result;
  }

  /**
   * @return whether the check was selected for the run
   */
  public boolean isSelected() {
    return this.selected;
  }

  /**
   * @return the findings
   */
  public EList<RFinding> getFindings() {
    return this.findings;
  }
}
