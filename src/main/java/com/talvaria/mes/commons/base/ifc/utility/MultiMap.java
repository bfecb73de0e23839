package com.talvaria.mes.commons.base.ifc.utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Generic implementation of a MultiMap.<br>
 * <br>
 * It stores some entry of the valueType for each key. Keys with empty values cannot be stored.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class MultiMap<K, V> implements IMultiMap<K, V> {

  /**
   * Shared raw-typed instance over Collections.emptyMap(). Reads return empty results, while any
   * add fails because the empty map rejects computeIfAbsent with UnsupportedOperationException.
   */
  public static final MultiMap EMPTY = new MultiMap(Collections.emptyMap());

  /** the map of (key,values) used to store the elements */
  private final Map<K, Collection<V>> internalMap;

  /**
   * Creates a new empty multi map.
   */
  public MultiMap() {
    this(new HashMap<K, Collection<V>>());
  }

  /**
   * Create new multi map with given underlying storage map.<br>
   * This constructor allows usage of a persistent map as underlying map (clear is not recommended in this case).
   *
   * @param underlyingMap the underlying map to use
   */
  protected MultiMap(Map<K, Collection<V>> underlyingMap) {
    // The given map itself is stored, so changes through this multimap show in it and the other
    // way round.
    internalMap = underlyingMap;
  }

  /**
   * Creates a new empty collection to hold the values of one key in the map.
   *
   * @return the new collection
   */
  protected Collection<V> createNewValueCollection() {
    // An ArrayList keeps insertion order and allows duplicate values per key. Subclasses may
    // override this to change both.
    return new ArrayList<V>();
  }

  /**
   * Gets the internal map of (key, value) to save/load them to a source.
   *
   * @return the internal one
   */
  protected final Map<K, Collection<V>> getInternalMap() {
    return internalMap;
  }

  @Override
  public boolean isEmpty() {
    return internalMap.isEmpty();
  }

  @Override
  public boolean containsKey(K key) {
    return internalMap.containsKey(key);
  }

  @Override
  public boolean containsKeyValue(K key, V value) {
    return get(key)
        .contains(value);
  }

  @Override
  public Collection<V> get(K key) {
    return CollectionUtility.createUnmodifiableCollection(internalMap.get(key));
  }

  @Override
  public List<V> getValuesAsList(K key) {
    final Collection<V> values = internalMap.get(key);
    if (values == null) {
      return Collections.emptyList();
    }

    // An existing List is wrapped, not copied, so the returned view shows later additions for that
    // key. Other collections are copied into a snapshot.
    final List<V> internalList = values instanceof List ? (List<V>) values : new ArrayList<>(values);
    return Collections.unmodifiableList(internalList);
  }

  @Override
  public Set<V> getValuesAsSet(K key) {
    final Collection<V> values = get(key);
    if (values.isEmpty()) {
      return Collections.emptySet();
    }

    // Same rule as for lists: an existing Set is a live read-only view, anything else is a copied
    // snapshot.
    final Set<V> internalSet = values instanceof Set ? (Set<V>) values : new HashSet<>(values);
    return Collections.unmodifiableSet(internalSet);
  }

  @Override
  public int getValueCount(K key) {
    final Collection<V> values = internalMap.get(key);
    return values != null ? values.size() : 0;
  }

  @Override
  public int getValueCount() {
    // Sums per key, so the cost grows with the number of keys.
    int count = 0;
    for (final K key : keySet()) {
      count += getValueCount(key);
    }
    return count;
  }

  @Override
  public V getFirstValue(K key) {
    // This relies on the rule that no key maps to an empty collection. The add and remove methods
    // keep that rule; an empty collection would make next() throw NoSuchElementException.
    final Collection<V> values = internalMap.get(key);
    return values != null ? values.iterator()
        .next() : null;
  }

  @Override
  public V getSomeValue(K key) {
    return getFirstValue(key);
  }

  /**
   * Adds a value for a key.<br>
   * <ul>
   * <li>If the key is not yet contained in the map, a new value collection is created for that key.</li>
   * <li>The value is added to the stored value collection of the key.</li>
   * </ul>
   * <br>
   *
   * @see CollectionUtility#createUnmodifiableCollection(Collection)
   */
  @Override
  public boolean add(K key, V value) {
    return getOrCreateValueCollection(key)
        .add(value);
  }

  /**
   * Gets an existing value collection for the given key or creates a new value collection and adds it to the multi-map.
   *
   * @param key the key to get or create the value collection
   * @return the value collection of the given key
   */
  private Collection<V> getOrCreateValueCollection(K key) {
    // The collection is created lazily. Every caller adds to it right away, so a key is not left
    // with an empty collection.
    return internalMap.computeIfAbsent(key, _key -> createNewValueCollection());
  }

  @Override
  public boolean addIfAbsent(K key, V value) {
    final Collection<V> values = getOrCreateValueCollection(key);
    // Checks contains before adding, which keeps a value unique per key even with the default list
    // collection.
    return !values.contains(value) ? values.add(value) : false;
  }

  @Override
  public void addAll(K key, Collection<? extends V> values) {
    // Returning early keeps an empty collection from being registered for the key.
    if (values.isEmpty()) { // do nothing!
      return;
    }

    getOrCreateValueCollection(key).addAll(values);
  }

  @Override
  public <K2 extends K> void addAll(IMultiMap<K2, ? extends V> other) {
    for (final K2 key : other.keySet()) {
      this.addAll(key, other.get(key));
    }
  }

  @Override
  public <V2 extends V> void addAllGroupedBy(final Collection<V2> values, final Function<? super V2, ? extends K> groupingFunction) {
    for (final V2 value : values) {
      this.add(groupingFunction.apply(value), value);
    }
  }

  /**
   * Removes key and its values from the map.
   */
  @Override
  public boolean remove(K key) {
    return internalMap.remove(key) != null;
  }

  /**
   * Removes key and its value collection from the map and returns the value collection.
   */
  @Override
  public Collection<V> removeAndGet(K key) {
    return CollectionUtility.createUnmodifiableCollection(internalMap.remove(key));
  }

  @Override
  public boolean remove(K key, V value) {
    final Collection<V> values = internalMap.get(key);
    if (values == null) {
      return false;
    }

    // After the last value is removed the key itself is dropped, to keep the no-empty-collection
    // rule.
    final boolean result = values.remove(value);
    if (values.isEmpty()) {
      internalMap.remove(key);
    }
    return result;
  }

  @Override
  public V removeFirstValue(K key) {
    final Collection<V> values = internalMap.get(key);
    if (values != null) {
      // Takes the first value in iteration order; with the default ArrayList this is the oldest
      // value added.
      final V result = values.iterator()
          .next();
      values.remove(result);
      if (values.isEmpty()) {
        internalMap.remove(key);
      }
      return result;
    }
    return null;
  }

  @Override
  public V removeSomeValue(K key) {
    return removeFirstValue(key);
  }

  @Override
  public boolean removeAllValues(Collection<? extends V> valuesToRemove) {
    boolean removed = false;
    // Removal goes through the iterator. Calling internalMap.remove inside this loop would throw
    // ConcurrentModificationException on a HashMap.
    final Iterator<Map.Entry<K, Collection<V>>> i = internalMap.entrySet()
        .iterator();
    while (i.hasNext()) {
      final Collection<V> values = i.next()
          .getValue();
      // removeAll comes first in the expression, so short-circuiting never skips it once removed
      // is already true.
      removed = values.removeAll(valuesToRemove) || removed;
      if (values.isEmpty()) {
        i.remove();
      }
    }
    return removed;
  }

  @Override
  public boolean removeFilteredValues(K key, CollectionUtility.IFilter<V> filter) {
    final Collection<V> values = internalMap.get(key);
    if (values == null) {
      return false;
    }
    final boolean result = CollectionUtility.removeFilteredElements(values, filter);
    if (values.isEmpty()) {
      internalMap.remove(key);
    }
    return result;
  }

  @Override
  public boolean removeFilteredValues(CollectionUtility.IFilter<V> filter) {
    boolean removed = false;
    final Iterator<Map.Entry<K, Collection<V>>> i = internalMap.entrySet()
        .iterator();
    while (i.hasNext()) {
      final Collection<V> values = i.next()
          .getValue();
      removed = CollectionUtility.removeFilteredElements(values, filter) || removed;
      if (values.isEmpty()) {
        i.remove();
      }
    }
    return removed;
  }

  @Override
  public void clear() {
    internalMap.clear();
  }

  @Override
  public Set<K> keySet() {
    return Collections.unmodifiableSet(internalMap.keySet());
  }

  /**
   * Returns a (unmodifiable) collection of values (not the collections of values for each key!).
   */
  @Override
  public Collection<V> values() {
    // Copies into a new list, so later changes to the map are not reflected in the result.
    final List<V> values = new ArrayList<>();
    for (final K key : keySet()) {
      values.addAll(get(key));
    }

    return Collections.unmodifiableList(values);
  }

  @Override
  public int hashCode() {
    return internalMap.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MultiMap)) {
      return false;
    }

    final MultiMap<?, ?> that = (MultiMap<?, ?>) other;
    // Compares the underlying maps, so the value collection type matters. With lists, the same
    // values added in another order make two multimaps unequal.
    return this.internalMap.equals(that.internalMap);
  }

  @Override
  public String toString() {
    return internalMap.toString();
  }

}
