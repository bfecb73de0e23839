package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * 
 * A multi-map allows multiple values per key. All values are kept in
 * collections internally.
 * 
 * @param <K>  the key type, e.g. String, might also be an instance of {@link GroupKey}.
 * @param <V>  the value type contained by the collections being used by the implementation.
 *
 */
@SuppressWarnings("deprecation")
public interface IMultiMap<K, V>
{
	public boolean isEmpty();
	
	public boolean containsKey(K aKey);
	
	/**
	 * Checks the pair, so a value stored under another key does not count.
	 */
	public boolean containsKeyValue(K aKey, V aValue);
	
	/**
	 * @param  aKey  the key for which all contained values shall be retrieved.
	 * 
	 * @return the internally stored Collection, therefore not modifiable.
	 *         May return <code>null</code> if there are no values for the given key.
	 * 
	 * Note that as all Collections are modifiable per se a user of this method may take the risk to change
	 * the values by modifying the returned Collection. This is NOT recommended, although it could be possible.
	 * Use a different method to add values instead. 
	 */
	public Collection<V> get(K aKey);
	
	/**
	 * @param  aKey  the key for which all contained values shall be retrieved.
	 * 
	 * @return all values as a List, the caller may modify the returned List afterwards, 
	 *         However, the MultiMap itself will not be affected. 
	 *         May return <code>null</code> if there are no values for the given key.
	 */
	public List<V> getValuesAsList(K aKey);
	
	/**
	 * @param  aKey  the key for which all contained values shall be retrieved.
	 *
	 * @return all values as a Set, the caller may modify the returned Set afterwards, 
	 *         However, the MultiMap itself will not be affected. 
	 *         May return <code>null</code> if there are no values for the given key.
	 */
	public Set<V> getValuesAsSet(K aKey);
	
	/**
	 * Counts the values of one key, where get(aKey) may return null when there are none.
	 */
	public int getValueCount(K aKey);
	
	/**
	 * Without a key, by its name, this counts values over all keys.
	 */
	public int getValueCount();

	/**
	 * @param aKey
	 * @return the first/any value for the given key, or <code>null</code> if there are no values
	 */
	public V getFirstValue(K aKey);
	
	/**
	 * Retrieve some value, does not guarantee any specific relation between call and result, except 
	 * that it will return the same instance if no value was added or removed before, and a different instance
	 * if some value was added or removed.
	 * 
	 * @param aKey
	 * @return some value or <code>null</code> if there are no values
	 */
	public V getSomeValue(K aKey);
	
	/**
	 * Simply adds the value to the internal collection - it might be ensured, that the added value
	 * is first class to the key, e.g. when the key is determined from the value by some function.
	 * 
	 * The method takes the decision about putting the key/value itself, therefore it is up to you how different values
	 * for the same key shall be handled.
	 * 
	 * Note in contrast to addIfAbsent this method always changes the underlying Collection by adding an element, 
	 * independent on whether the element already exists or not 
	 * 
	 * @param aKey
	 * @param value
	 * 
	 * @return See {@link Collection#add(Object)}
	 */
	public boolean add(K aKey, V value);
	
	/**
	 * Adds the value if it doesn't exist for the given key.
	 * 
	 * Note in contrast to <code>add</code> this method does not change the underlying Collection when
	 * the element was already there
	 * 
	 * @param aKey
	 * @param value
	 * 
	 * @return <code>true</code>, if the value has been added, <code>false</code> if it is already in there
	 */
	public boolean addIfAbsent(K aKey, V value);
	
	/**
	 * Convenience Method for adding all values from the given Collection to the key
	 * @param aKey
	 * @param valuesToAdd
	 */
	public void addAll(K aKey, Collection<? extends V> valuesToAdd);
	
	/**
	 * Convenience Method for adding all values from the given Collection, grouping them using the function.
	 * Possibly certain values in the given Collection are to be excluded, this can be done in advance by 
	 * some <code>valuesToGroup.removeIf(...)</code>. Or by using a function that returns <code>null</code> 
	 * for these values. It is not necessary that the type of the keys returned by the function is a super class
	 * of <code>K</code>. Therefore implementations anticipate that the returned type might be lower and some 
	 * casting is necessary.
	 * 
	 * @param valuesToGroup  the collection of values that shall be added
	 * @param groupFunction  a function to be applied to each element of <code>valuesToGroup</code>, inducing
	 *        the key type, which might be different from <code>K</code> only if there is some way to turn 
	 *        an object of this key type into <code>K</code>, e.g. the key is a sub-interface of <code>K</code>.
	 * 
	 */
	public <V2 extends V> void addAllGroupedBy(Collection<V2> valuesToGroup, Function<? super V2, ? extends K> groupFunction);

	/**
	 * Adds all entries for all keys of the given multi map. It is not necessary that the type of the key of
	 * the given MultiMap is a super class of <code>K</code>. Therefore implementations anticipate that the 
	 * MultiMap's key type might be lower and some casting is necessary. 
	 * 
	 * @param multiMap
	 */
	public <K2 extends K> void addAll(IMultiMap<K2, ? extends V> multiMap);

	/**
	 * @param aKey
	 * @return <code>true</code>, if this multi map contained a value for the given key
	 */
	public boolean remove(K aKey);
	
	/**
	 * @param aKey
	 * @return the values as a collection, which would previously have been returned by {@link #get(K)}
	 * 	before calling this method.
	 * 
	 * Note: the returned collection is a new collection, even if the underlying implementation uses
	 * internally some kind of memory pool, were the returned collections are reused. Caution: This
	 * might mean, that the returned instance has in the meantime been modified by some other part of the multimap.
	 * 
	 */
	public Collection<V> removeAndGet(K aKey);
	
	/**
	 * @param aKey
	 * @return <code>true</code>, if the given value was removed for the given key
	 */
	public boolean remove(K aKey, V value);
	
	/**
	 * Removes and returns the first value for the given key, or <code>null</code> if there are no values.
	 * 
	 * @param aKey
	 * @return
	 */
	public V removeFirstValue(K aKey);
	
	/**
	 * Removes and returns some value from the values of the given key, does not guarantee any specific 
	 * relation between call and result. or <code>null</code> if there are no values.
	 * Can return the same value as {link {@link #getSomeValue(Object)} if the ordering of values does not change.
	 * 
	 * @param aKey
	 * @return
	 */
	public V removeSomeValue(K aKey);
	
	/**
	 * Removes all entries associated with one of the values in the given Collection
	 * from all keys (in the first version, were no key is specified!)
	 * For a possible performance gain see {@link IndexMultiMap} (but note the reference semantics)
	 * 
	 * @param filterValues
	 * 
	 * @see See {@link Collection#removeAll(Collection)}
	 * 
	 * @return
	 * 	 <code>true</code> if the multi map has been changed 
	 */
	public boolean removeAllValues(Collection<? extends V> filterValues);

	/**
	 * Removes those values from the values for the given key on which 'filter' returns <code>true</code>
	 * @return <code>true</code>, if there have been values which have been removed
	 */
	public boolean removeFilteredValues(K aKey, CollectionUtility.IFilter<V> filter);
	
	/**
	 * Removes those items from all values on which 'filter' returns <code>true</code>
	 * @return <code>true</code>, if there have been values which have been removed
	 */
	public boolean removeFilteredValues(CollectionUtility.IFilter<V> filter);

	/**
	 * Removes all keys together with their value collections.
	 */
	public void clear();
	
	/**
	 * Returns the keys that hold values, which get(K) then resolves to collections.
	 */
	public Set<K> keySet();
	
	public Collection<V> values();

}
