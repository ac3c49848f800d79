/*
 * Stand-in for MXAM: the message patterns of a check, by message id.
 */
package com.modelengineers.mxam.core.checkapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class of the message patterns that a check registers in its constructor.
 */
public class ElementResultMessages {

  private final Map<String, String> patterns = new HashMap<>();

  /**
   * Registers the pattern of a message.
   *
   * @param id the message id
   * @param pattern a {@link String#format(String, Object...)} pattern for the message's parameters
   */
  protected void insertMessage(String id, String pattern) {
    this.patterns.put(id, pattern);
  }

  /**
   * @param id the message id
   * @return the pattern registered for the id, or {@code null}
   */
  public String getMessage(String id) {
    return this.patterns.get(id);
  }
}
