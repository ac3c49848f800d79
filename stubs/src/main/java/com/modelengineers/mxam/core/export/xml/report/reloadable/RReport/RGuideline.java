/*
 * Stand-in for MXAM: a guideline of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A guideline and its checks.
 */
public class RGuideline extends MinimalEObjectImpl.Container {

  String id;
  String uid;
  RResultType result;
  final EList<RCheck> checks = new BasicEList<>();

  /**
   * @return the guideline id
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
   * @return the checks
   */
  public EList<RCheck> getChecks() {
    return this.checks;
  }
}
