/*
 * Stand-in for MXAM: the results a check can give an element.
 */
package com.modelengineers.mxam.core.checkapi;

/**
 * The result of one {@link ElementResult}.
 */
public enum ElementResultEnum {
  PASSED, INFO
}
