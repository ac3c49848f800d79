/*
 * Stand-in for MXAM: the root of the structure of an artifact in a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

/**
 * The structure of one artifact.
 */
public class RArtifactStructureRootComponent extends RArtifactStructureComponent {

  RArtifact artifact;

  /**
   * @return the artifact whose structure this is
   */
  public RArtifact getArtifact() {
    return this.artifact;
  }
}
