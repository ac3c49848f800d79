/*
 * Stand-in for MXAM: a component of the structure of an artifact in a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A named component of an artifact's structure.
 */
public class RArtifactStructureComponent extends MinimalEObjectImpl.Container {

  String name;
  final EList<RArtifactStructureComponent> subComponents = new BasicEList<>();

  /**
   * @return the name
   */
  public String getName() {
    return this.name;
  }

  /**
   * @return the sub-components
   */
  public EList<RArtifactStructureComponent> getSubComponents() {
    return this.subComponents;
  }
}
