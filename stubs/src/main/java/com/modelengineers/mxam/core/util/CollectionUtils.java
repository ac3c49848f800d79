/*
 * Stand-in for MXAM: the host's collection helpers.
 */
package com.modelengineers.mxam.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers for collections.
 */
public final class CollectionUtils {

  private CollectionUtils() {
  }

  /**
   * @param collections the collections to join
   * @return all elements of the collections, in their order
   */
  @SafeVarargs
  public static <T> Collection<T> union(Collection<? extends T>... collections) {
    List<T> union = new ArrayList<>();
    for (Collection<? extends T> collection : collections) {
      union.addAll(collection);
    }
    return union;
  }
}
