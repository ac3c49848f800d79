/*
 * Stand-in for MXAM: an annotation of a finding of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

import java.util.Date;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An annotation of a finding, which may change its result.
 */
public class RAnnotation extends MinimalEObjectImpl.Container {

  String id;
  String author;
  String comment;
  RResultType result;
  Date date;
  Date modifiedDate;

  /**
   * @return the annotation id
   */
  public String getId() {
    return this.id;
  }

  /**
   * @return the author
   */
  public String getAuthor() {
    return this.author;
  }

  /**
   * @return the comment
   */
  public String getComment() {
    return this.comment;
  }

  /**
   * @return the result the annotation gives the finding
   */
  public RResultType getResult() {
    return this.result;
  }

  /**
   * @return when the annotation was created
   */
  public Date getDate() {
    return this.date;
  }

  /**
   * @return when the annotation was last modified
   */
  public Date getModifiedDate() {
    return this.modifiedDate;
  }
}
