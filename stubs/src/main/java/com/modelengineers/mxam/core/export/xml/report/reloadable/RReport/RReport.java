/*
 * Stand-in for MXAM: the root of the reloadable report model.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import java.util.Date;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A report: who ran it and when, its project, all its findings and the durations of its checks.
 */
public class RReport extends MinimalEObjectImpl.Container {

  String user;
  Date date;
  Date modified;
  RResultType result;
  RProject project;
  final EList<RFinding> findings = new BasicEList<>();
  final EList<RDuration> durations = new BasicEList<>();

  /**
   * @return the user who ran the report
   */
  public String getUser() {
    return this.user;
  }

  /**
   * @return when the report was created
   */
  public Date getDate() {
    return this.date;
  }

  /**
   * @return when the report was last modified
   */
  public Date getModified() {
    return this.modified;
  }

  /**
   * @return the overall result
   */
  public RResultType getResult() {
    return this.result;
  }

  /**
   * @return the project holding the guideline documents
   */
  public RProject getProject() {
    return this.project;
  }

  /**
   * @return the findings of all checks
   */
  public EList<RFinding> getFindings() {
    return this.findings;
  }

  /**
   * @return the durations of the checks
   */
  public EList<RDuration> getDurations() {
    return this.durations;
  }
}
