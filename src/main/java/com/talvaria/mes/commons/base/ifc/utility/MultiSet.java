/*
 * Keeps each key's values in a HashSet made by the overridden factory, so the values of one key
 * are unique by equals and hashCode and have no defined order.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Collection;
import java.util.HashSet;

/**
 * A multi map that keeps the values of each key in a set, so a value is stored at most once per key.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class MultiSet<K, V> extends MultiMap<K, V> {

  /**
   * Creates a new empty multi set.
   */
  public MultiSet() {
    super();
  }

  /**
   * Creates a new multi set holding all (key, value) pairs of the given multi map.
   *
   * @param other the multi map to copy
   */
  public MultiSet(IMultiMap<K, ? extends V> other) {
    this();
    // The copy goes through the same sets, so repeated pairs in the source collapse to one.
    addAll(other);
  }

  @Override
  protected Collection<V> createNewValueCollection() {
    return new HashSet<V>();
  }

}
