/*
 * Stand-in for MXAM: the duration of a check on an artifact in a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * How long a check ran on an artifact.
 */
public class RDuration extends MinimalEObjectImpl.Container {

  RCheck check;
  RArtifact artifact;
  String time;

  /**
   * @return the check
   */
  public RCheck getCheck() {
    return this.check;
  }

  /**
   * @return the artifact
   */
  public RArtifact getArtifact() {
    return this.artifact;
  }

  /**
   * @return the time, as hh:mm:ss
   */
  public String getTime() {
    return this.time;
  }
}
