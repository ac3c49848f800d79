/*
 * Stand-in for MXAM: the artefact the host hands a report comparison check.
 */
package com.modelengineers.mxam.tooladapter.lorrevo.domain.artifact;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;

/**
 * An artefact holding two reports to compare.
 */
public abstract class AbstractLorreVoArtifact {

  private final RReport firstReport;
  private final RReport secondReport;

  /**
   * @param firstReport the first (old) report, or {@code null}
   * @param secondReport the second (new) report, or {@code null}
   */
  protected AbstractLorreVoArtifact(RReport firstReport, RReport secondReport) {
    this.firstReport = firstReport;
    this.secondReport = secondReport;
  }

  /**
   * @return the first (old) report
   */
  public RReport getFirstReport() {
    return this.firstReport;
  }

  /**
   * @return the second (new) report
   */
  public RReport getSecondReport() {
    return this.secondReport;
  }
}
