/*
 * Stand-in for MXAM: a list that holds each element once and no null.
 */
package com.modelengineers.emfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list without duplicates or {@code null}.
 *
 * @param <T> the type of the elements
 */
public class UniqueAndNullfreeList<T> {

  private final List<T> elements = new ArrayList<>();

  /**
   * Adds the element unless it is {@code null} or held already.
   *
   * @param element the element
   * @return whether it was added
   */
  public boolean add(T element) {
    return null != element && !this.elements.contains(element) && this.elements.add(element);
  }

  /**
   * @return the elements, in the order they were added
   */
  public List<T> toList() {
    return new ArrayList<>(this.elements);
  }
}
