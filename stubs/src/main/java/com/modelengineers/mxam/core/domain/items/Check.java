/*
 * Stand-in for MXAM: the check item that the host creates, with its parameter values.
 */
package com.modelengineers.mxam.core.domain.items;

import java.util.HashMap;
import java.util.Map;

/**
 * A check as configured in the host; it also reads its own parameter values.
 */
public class Check {

  private final Map<String, Object> parameters = new HashMap<>();

  /**
   * Sets a parameter's value, as the user configures it in the host.
   *
   * @param id the parameter id
   * @param value the value
   */
  public void setParamValue(String id, Object value) {
    this.parameters.put(id, value);
  }

  /**
   * @param id the parameter id
   * @return the parameter's value; {@code false} where it is not set
   */
  public boolean getBooleanParamValue(String id) {
    return Boolean.TRUE.equals(this.parameters.get(id));
  }

  /**
   * @param id the parameter id
   * @return the parameter's value; {@code null} where it is not set
   */
  public String getStringParamValue(String id) {
    return (String) this.parameters.get(id);
  }
}
