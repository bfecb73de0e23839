/*
 * Differs from MultiMap only in its backing map, an EnumMap for one enum type, so keys follow the
 * declaration order of the constants.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Collection;
import java.util.EnumMap;

/**
 * A multi map whose keys are the constants of one enum type. The keys are kept in an EnumMap, so
 * keySet, values and toString follow the declaration order of the enum constants.
 *
 * @param <K> the enum key type
 * @param <V> the value type
 */
public class EnumMultiMap<K extends Enum<K>, V> extends MultiMap<K, V> {

  /**
   * Creates a new empty multi map for the keys of the given enum type.
   *
   * @param keyType the enum class of the keys
   */
  public EnumMultiMap(Class<K> keyType) {
    // The EnumMap rejects null keys with NullPointerException.
    super(new EnumMap<K, Collection<V>>(keyType));
  }

}
