/*
 * Stand-in for MXAM: the project of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The project of a report, holding its guideline documents.
 */
public class RProject extends MinimalEObjectImpl.Container {

  final EList<RDocument> documents = new BasicEList<>();

  /**
   * @return the guideline documents
   */
  public EList<RDocument> getDocuments() {
    return this.documents;
  }
}
