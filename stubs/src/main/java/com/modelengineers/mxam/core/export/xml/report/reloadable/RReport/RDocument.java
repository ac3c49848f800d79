/*
 * Stand-in for MXAM: a guideline document of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A guideline document and its chapters.
 */
public class RDocument extends MinimalEObjectImpl.Container {

  String id;
  String uid;
  RResultType result;
  final EList<RChapter> chapters = new BasicEList<>();

  /**
   * @return the document id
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
   * @return the chapters
   */
  public EList<RChapter> getChapters() {
    return this.chapters;
  }
}
