/*
 * Stand-in for MXAM: an artifact (model) of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A checked artifact; one nested in another has no structure of its own.
 */
public class RArtifact extends MinimalEObjectImpl.Container {

  String adapterId;
  RArtifactStructureRootComponent structure;

  /**
   * @return the id of the tool adapter of the artifact
   */
  public String getAdapterId() {
    return this.adapterId;
  }

  /**
   * @return the structure, or {@code null} for a nested artifact
   */
  public RArtifactStructureRootComponent getStructure() {
    return this.structure;
  }
}
