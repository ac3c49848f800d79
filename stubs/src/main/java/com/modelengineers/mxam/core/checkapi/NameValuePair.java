/*
 * Stand-in for MXAM: a named value that an element result carries.
 */
package com.modelengineers.mxam.core.checkapi;

/**
 * A named value, displayed with the element result or not.
 *
 * @param <T> the type of the value
 */
public class NameValuePair<T> {

  private final String name;
  private final T value;
  private final boolean display;

  /**
   * @param name the name
   * @param value the value
   * @param display whether the pair is displayed
   */
  public NameValuePair(String name, T value, boolean display) {
    this.name = name;
    this.value = value;
    this.display = display;
  }

  /**
   * Creates a displayed pair.
   *
   * @param name the name
   * @param value the value
   */
  public NameValuePair(String name, T value) {
    this(name, value, true);
  }

  /**
   * @return the name
   */
  public String getName() {
    return this.name;
  }

  /**
   * @return the value
   */
  public T getValue() {
    return this.value;
  }

  /**
   * @return whether the pair is displayed
   */
  public boolean isDisplay() {
    return this.display;
  }
}
