/*
 * Stand-in for MXAM: the error a check reports to the host.
 */
package com.modelengineers.mxam.core.execution;

/**
 * Thrown when a check cannot be executed.
 */
public class CheckExecutionException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message the message
   * @param cause the cause
   */
  public CheckExecutionException(String message, Throwable cause) {
    super(message, cause);
  }
}
