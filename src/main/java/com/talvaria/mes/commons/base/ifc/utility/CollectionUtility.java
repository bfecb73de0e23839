package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;

public final class CollectionUtility {

  private CollectionUtility() {
    // private constructor for utility class
  }

  /**
   * Values are unboxed, so a null element throws NullPointerException. Order follows the
   * collection's iteration order.
   */
  public static int[] toIntArray(final Collection<Integer> values) {
    final int[] result = new int[values.size()];
    int i = 0;
    for (int value : values) {
      result[i++] = value;
    }
    return result;
  }

  public static List<Integer> toIntegerList(int[] values) {
    final List<Integer> result = new ArrayList<>(values.length);
    for (int i = 0; i < values.length; i++) {
      result.add(Integer.valueOf(values[i]));
    }
    return result;
  }

  public static long[] toLongArray(final Collection<Long> values) {
    final long[] result = new long[values.size()];
    int i = 0;
    for (long value : values){
      result[i++] = value;
    }
    return result;
  }

  public static List<Long> toLongList(long[] values) {
    final List<Long> result = new ArrayList<>(values.length);
    for (int i = 0; i < values.length; i++) {
      result.add(Long.valueOf(values[i]));
    }
    return result;
  }

  @SafeVarargs
  public static <E> Set<E> asSet(final E... elements) {
    return new HashSet<>(Arrays.asList(elements));
  }

  @Deprecated
  public static <E> List<E> asList(Set<E> set) {
    List<E> list = new ArrayList<>();
    list.addAll(set);
    return list;
  }

  /**
   * Lists and sets are wrapped, not copied, so later changes to the original show through. Other
   * collections are copied. An empty list yields the shared empty list, while an empty set is
   * still wrapped.
   */
  public static <E> Collection<E> createUnmodifiableCollection(final Collection<E> collection) {
    if (collection == null) {
      return Collections.emptyList();
    }

    if (collection instanceof List) {
      return collection.isEmpty() ? Collections.emptyList()
          : Collections.unmodifiableList((List<E>) collection);
    } else if (collection instanceof Set) {
      return Collections.unmodifiableSet((Set<E>) collection);
    }
    return Collections.unmodifiableList(new ArrayList<>(collection));
  }

  public static <K, V> IMultiMap<K, V> createUnmodifiableMultiMap(final IMultiMap<K, V> multiMap) {
    return new UnmodifiableMultiMap<>(multiMap);
  }

  /**
   * @return an unmodifiable independent (inbstance) copy of the given collection
   */
  public static <E> List<E> createIndependentUnmodifiableList(
      final Collection<? extends E> original) {

    // Only the container is copied; the elements are shared with the original.
    if (original == null || original.isEmpty()) {
      return Collections.emptyList();
    }
    if (original.size() == 1) {
      return Collections.singletonList(getFirstElement(original));
    }
    return Collections.unmodifiableList(new ArrayList<>(original));
  }

  @SafeVarargs
  public static <E> List<E> createUnmodifiableListWithElements(final E... elements) {
    if (elements == null || elements.length == 0) {
      return Collections.emptyList();
    }
    if (elements.length == 1) {
      return Collections.singletonList(elements[0]);
    }
    // Arrays.asList is backed by the varargs array, so a caller passing an explicit array sees
    // later changes to that array.
    return Collections.unmodifiableList(Arrays.asList(elements));
  }

  public static <E> boolean isSingleton(final Collection<? extends E> c, E element) {
    if (c == null || c.size() != 1) {
      return false;
    }
    return Objects.equals(c.iterator().next(), element);

  }

  /**
   * Checks non-decreasing order: equal neighbours pass. Lists with fewer than two elements count
   * as sorted.
   */
  public static <E> boolean isSorted(final List<? extends E> list,
      final Comparator<? super E> comparator) {
    if (list.size() < 2) {
      return true;
    }

    final Iterator<? extends E> iter = list.iterator();
    E prev = iter.next();
    while (iter.hasNext()) {
      E curr = iter.next();
      if (comparator.compare(prev, curr) > 0) {
        return false;
      }
      prev = curr;
    }
    return true;
  }

  public static boolean isEmpty(final Collection collection) {
    return (collection == null || collection.isEmpty());
  }

  public static boolean isEmpty(final Map<?, ?> theMap) {
    return theMap == null || theMap.isEmpty();
  }

  public static boolean isEmpty(final ATObjectList<?> objectList) {
    return objectList == null || objectList.isEmpty();
  }

  /**
   * An empty collection gives null, the same result as a null minimum. On ties the first
   * occurrence wins because the comparison is strict. max behaves the same way.
   */
  public static <E> E min(Collection<E> collection, Comparator<? super E> comparator) {
    if (collection.isEmpty()) {
      return null;
    }
    Iterator<E> iterator = collection.iterator();
    E minimum = iterator.next();
    while (iterator.hasNext()) {
      E current = iterator.next();
      if (comparator.compare(current, minimum) < 0) {
        minimum = current;
      }
    }
    return minimum;
  }

  public static <E> E max(Collection<E> collection, Comparator<? super E> comparator) {
    if (collection.isEmpty()) {
      return null;
    }
    Iterator<E> iterator = collection.iterator();
    E maximum = iterator.next();
    while (iterator.hasNext()) {
      E current = iterator.next();
      if (comparator.compare(current, maximum) > 0) {
        maximum = current;
      }
    }
    return maximum;
  }

  /**
   * Search the first match for predicate within the given bounds
   *
   * Assumes existance of match. If no predicate test returns true for an index, last+1 is
   * returned.
   *
   * @param predicate must match true for a prefix of the search space and false for the suffix. In
   *        other words, find the least index match for which the predicate test returns true.
   * @return least index for which predicate.test(index) is true, or last+1 if no predicate test
   *         returns true.
   */
  public static int binaryLocateFirstMatch(final int first, final int last,
      final IntPredicate predicate) {
    if (first > last) {
      throw new IllegalArgumentException("first must not be greater than last");
    }
    int low = first;
    int high = last;

    while (low <= high) {
      // The unsigned shift keeps the midpoint correct when low + high exceeds Integer.MAX_VALUE
      // for non-negative bounds.
      int mid = (low + high) >>> 1;

      if (predicate.test(mid)) {
        high = mid - 1;
      } else {
        low = mid + 1;
      }
    }

    // With first 0, last 4 and the predicate true from 3 on: mid 2 is false so low becomes 3, mid
    // 3 is true so high becomes 2, and 3 is returned. If the predicate is never true, 5 is
    // returned.
    return low;
  }

  /**
   * Locates the key in list or its successor
   *
   * @param list the sorted list
   * @param key find element greater or equal to
   * @param c comparator
   * @return the index of the found match /  the index were it would be inserted
   */
  public static <E> int binaryLocate(final List<? extends E> list, final E key,
      final Comparator<? super E> c) {

    // Lower bound, with a result in [0, size]. For [1,3,3,5] and key 3 the result is 1; for key 9
    // it is 4.
    if (list.isEmpty()) {
      return 0;
    }

    return binaryLocateFirstMatch(0, list.size() - 1, (int index) -> {
      E e = list.get(index);
      return c.compare(e, key) >= 0;
    });

  }

  /**
   * Locates the key's successor
   *
   * @param list the sorted list
   * @param key find element greater to
   * @param c comparator
   * @return the index of the successor /  the index were it would be inserted
   */
  public static <E> int binaryLocateSuccessor(final List<? extends E> list, final E key,
      final Comparator<? super E> c) {

    // Upper bound: for [1,3,3,5] and key 3 the result is 3.
    if (list.isEmpty()) {
      return 0;
    }

    return binaryLocateFirstMatch(0, list.size() - 1, (int index) -> {
      E e = list.get(index);
      return c.compare(e, key) > 0;
    });

  }

  /**
   * Whichever element occurs first in the list is the smaller. An element missing from the list
   * sorts after one that is present, and the method throws only when neither occurs.
   */
  public static <E> int compareElementsByIndex(final List<E> orderedElements, final E element1,
      final E element2) {
    if (Objects.equals(element1, element2)) {
      return 0;
    }
    for (final E element : orderedElements) {
      if (Objects.equals(element, element1)) {
        return -1;
      } else if (Objects.equals(element, element2)) {
        return 1;
      }
    }
    throw new IllegalArgumentException("both elements not contained in list");
  }

  /**
   * creates a comparator for comparing elements of a list based on the index of the elements in the
   * list.
   * <p>
   * The comparator compares elements based on the index of the elements in the list. The comparator
   * assumes that elements in the list are unique elements based on equals().
   * </p>
   */
  public static <E> Comparator<E> createElementByIndexComparator(final List<E> orderedElements) {
    // Up to 10 elements, each comparison scans the list. Larger lists use an index map. Both
    // variants take a snapshot, so later changes to orderedElements do not affect the order.
    if (orderedElements.size() <= 10) {
      return new ElementByIndexComparatorForSmallList<>(orderedElements);
    }
    return new ElementByIndexComparatorForLargeList<>(orderedElements);
  }

  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
      justification = "serializablity not supported")
  private static class ElementByIndexComparatorForSmallList<E> implements Comparator<E> {

    private final List<E> orderedElements;

    public ElementByIndexComparatorForSmallList(final List<E> sortedElements) {
      this.orderedElements = new ArrayList<>(sortedElements);
    }

    @Override
    public int compare(E element1, E element2) {
      return CollectionUtility.compareElementsByIndex(orderedElements, element1, element2);
    }

  }

  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
      justification = "serializablity not supported")
  private static class ElementByIndexComparatorForLargeList<E> implements Comparator<E> {

    private final Map<E, Integer> indexOfElement = new HashMap<>();

    public ElementByIndexComparatorForLargeList(final List<E> sortedElements) {
      int index = 0;
      for (final E element : sortedElements) {
        // For duplicates the last index wins, whereas the small-list variant uses the first
        // occurrence.
        this.indexOfElement.put(element, index++);
      }
    }

    @Override
    public int compare(E element1, E element2) {
      // An element absent from the list makes get return null, and unboxing it throws
      // NullPointerException.
      return indexOfElement.get(element1).compareTo(indexOfElement.get(element2));
    }
  }

  public static <E> E getFirstElement(final Collection<E> collection) {
    return collection.iterator().next();
  }

  /**
   * An empty list throws IndexOutOfBoundsException. Any other empty collection throws
   * NoSuchElementException from the do-while.
   */
  public static <E> E getLastElement(final Collection<E> collection) {
    if (collection instanceof List) {
      List<E> list = (List<E>) collection;
      return list.get(list.size() - 1);
    }

    Iterator<E> it = collection.iterator();
    E last;
    do{
      last = it.next();
    }while(it.hasNext());
    return last;
  }

  public static <E> E getSingletonElement(final Collection<E> collection) {
    if (collection.size() != 1) {
      throw new MESRuntimeException("not a singleton");
    }
    return getFirstElement(collection);
  }

  public static <T extends Comparable<? super T>> void sortNullSafe(final List<T> list) {
    Collections.sort(list, MESComparableToComparatorAdapter.getInstance());
  }

  public static <T extends Comparable<? super T>> void sort(final List<T> list) {
    // Lists with fewer than two elements are returned untouched without sorting.
    if (list.size() <= 1) {
      return;
    }
    sortNullSafe(list);
  }

  /**
   * Checks if the two collections contains the same elements in any order as defined by
   * equals() (multiplicity matters)
   */
  public static <E> boolean areEqualWithoutOrder(Collection<E> c1, Collection<E> c2) {
    // The size check is a cheap early exit. The maps then compare counts: [a,a,b] and [a,b,b] give
    // {a=2,b=1} and {a=1,b=2}, which differ.
    if (c1.size() != c2.size()) {
      return false;
    }
    return toMultiplicityMap(c1).equals(toMultiplicityMap(c2));
  }

  /**
   * Hashes the same multiplicity map, so collections that areEqualWithoutOrder calls equal get the
   * same hash.
   */
  public static <E> int hashWithoutOrder(Collection<E> collection) {
    return toMultiplicityMap(collection).hashCode();
  }

  private static <E> HashMap<E, Integer> toMultiplicityMap(final Collection<E> collection) {
    final Integer zero = 0;
    final HashMap<E, Integer> multiplicityMap = new HashMap<>();
    for (final E element : collection) {
      multiplicityMap.put(element, multiplicityMap.getOrDefault(element, zero) + 1);
    }
    return multiplicityMap;
  }


  public static <E> List<E> filter(final Collection<E> elements,
      final IFilter<E> filter) {
    List<E> matchingElements = new ArrayList<>();
    for (final E element : elements) {
      if (filter.filter(element)) {
        matchingElements.add(element);
      }
    }
    return matchingElements;
  }

  public static <E> boolean removeFilteredElements(final Collection<E> collection, IFilter<E> filter) {
    boolean removed = false;
    // Removal goes through the iterator to avoid ConcurrentModificationException. The collection
    // must support Iterator.remove.
    for (final Iterator<E> it = collection.iterator(); it.hasNext(); ) {
      final E current = it.next();
      if (filter.filter(current)) {
        it.remove();
        removed = true;
      }
    }
    return removed;
  }

  public static <O, M> List<M> map(final Collection<O> originalElements, final IMapper<O, M> mapper) {
    List<M> list = new ArrayList<>(originalElements.size());
    for (final O element : originalElements) {
      list.add(mapper.map(element));
    }
    return list;
  }


  public interface IMapper<O, M> {

    M map(O original);
  }

  public interface IFilter<E> {

    boolean filter(E element);
  }

  /**
   * Sort the elements of a list according to an attribute to which the element is mapped
   *
   * @param mapElementToAttribute extracts the attribute used for sorting from the element
   * @param attributeComparator   the sorting order of the attribute
   */
  public static <E, A> void sortByMappedAttribute(final List<E> elements,
      IMapper<E, A> mapElementToAttribute, final Comparator<? super A> attributeComparator) {
    Collections.sort(elements, new MappedAttributeComparator<>(mapElementToAttribute, attributeComparator));
  }

  private static class MappedAttributeComparator<E, A> implements Comparator<E> {

    private final IMapper<E, A> attributeMapper;
    private final Comparator<? super A> attributeComparator;

    public MappedAttributeComparator(final IMapper<E, A> mapper,
        final Comparator<? super A> comparatorForAttribute) {
      this.attributeMapper = mapper;
      this.attributeComparator = comparatorForAttribute;
    }

    @Override
    public int compare(final E element1, final E element2) {
      // The mapper runs twice per comparison, so it is called many times during a sort.
      final A attribute1 = attributeMapper.map(element1);
      final A attribute2 = attributeMapper.map(element2);
      return attributeComparator.compare(attribute1, attribute2);
    }
  }

  /**
   * Find the first element in the collection matching the given predicate
   *
   */
  public static <E> E find(final Collection<E> elements, final Predicate<E> predicate) {
    for (Iterator<E> iterator = elements.iterator(); iterator.hasNext(); ) {
      final E element = iterator.next();
      if (predicate.test(element)) {
        return element;
      }
    }
    // A null return cannot be told apart from a matching null element.
    return null;
  }

  /**
   * Finds all elements in the collection matching the given predicate
   *
   */
  public static <E> List<E> findAll(final Collection<E> elements, final Predicate<E> predicate) {
    List<E> matchingElements = new ArrayList<>();
    for (Iterator<E> iterator = elements.iterator(); iterator.hasNext(); ) {
      final E element = iterator.next();
      if (predicate.test(element)) {
        matchingElements.add(element);
      }
    }
    return matchingElements;
  }

  /**
   * Replaces all elements in a list that are equal by their equality criteria to a given element to
   * be replaced by a given replacing element.
   * Stream-based implementation. Uses Objects.equals for comparison.
   * @return new list containing objects where replacements happened.
   *
   */
  public static <E> List<E> replaceAllBy(final Collection<? extends E> elements, final E elementToReplace,
          final E replacingElement) {
    // Always builds a new list and leaves the input unchanged. elementToReplace may be null.
    return elements.stream()
            .map(
                    element -> Objects.equals(element, elementToReplace) ? replacingElement
                            : element)
            .collect(Collectors.toList()
            );
  }
  /**
   * Prepends elements to the given array.
   *
   * @param toArray  array to prepend elements to, can be null
   * @param elementsToAdd elements to prepend, can be null
   * @return elementsToAdd if toArray is empty, toArray if elementsToAdd is empty, otherwise a new
   *         array
   */
  public static String[] prependToArray(String[] toArray, String... elementsToAdd) {
    // When one side is empty, the other array itself is returned, not a copy. If both are empty,
    // elementsToAdd is returned and may be null. For toArray {"c"} and elementsToAdd {"a","b"} the
    // result is {"a","b","c"}.
    if(ArrayUtils.isEmpty(toArray)){
      return elementsToAdd;
    }
    if(ArrayUtils.isEmpty(elementsToAdd)){
      return toArray;
    }
    final int addCount =  elementsToAdd.length;
    final int baseCount = toArray.length;
    final String[] result =  new String[baseCount + addCount];
    System.arraycopy(elementsToAdd, 0, result, 0, addCount);
    System.arraycopy(toArray, 0, result, addCount, baseCount);
    return result;
  }
}
