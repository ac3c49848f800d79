/*
 * Stand-in for MXAM: the result types of the reloadable report model.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

/**
 * The result of a report element; {@link #NULL} where none is given.
 */
public enum RResultType {
  NULL, PASSED, WARNING, FAILED, ABORTED, IGNORED, UNSELECTED
}
