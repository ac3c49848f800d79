/*
 * Stand-in for MXAM: a chapter of a guideline document of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A chapter, holding sub-chapters and guidelines.
 */
public class RChapter extends MinimalEObjectImpl.Container {

  String title;
  RResultType result;
  final EList<RChapter> chapters = new BasicEList<>();
  final EList<RGuideline> guidelines = new BasicEList<>();

  /**
   * @return the title
   */
  public String getTitle() {
    return this.title;
  }

  /**
   * @return the result
   */
  public RResultType getResult() {
    return this.result;
  }

  /**
   * @return the sub-chapters
   */
  public EList<RChapter> getChapters() {
    return this.chapters;
  }

  /**
   * @return the guidelines
   */
  public EList<RGuideline> getGuidelines() {
    return this.guidelines;
  }
}
