package com.talvaria.mes.commons.base.ifc.utility;

import java.util.Objects;

/**
 * Class for common object utility functions
 *
 *
 */
public class ObjectUtilsEx {

  /**
   * Constructor
   */
  protected ObjectUtilsEx() {
  }

  /**
   * returns true if both parameters reference to the (same) Object (not just the content).<br>
   * <br>
   * <i>Note: should be used if the object-handles are compared instead of the equality of the content (equals).</i><br>
   *
   * @param value1
   * value to compare for sameness with other object
   * @param value2
   * other object
   * @param <T> the type of the objects to compare
   * @return true if they are the same object
   */
  public static <T> boolean isSame(T value1, T value2) {
    // Reference identity only: two equal but distinct String objects give false.
    return value1 == value2;
  }

  /**
   * returns true if both parameters do NOT reference to the (same) Object (not just the content).<br>
   * <br>
   * <i>Note: should be used if the object-handles are compared instead of the equality of the content (equals).</i><br>
   *
   * @param value1
   * value to compare
   * @param value2
   * other value
   * @param <T> the type of the objects to compare
   * @return true if they are NOT the same object
   */
  public static <T> boolean isNotSame(T value1, T value2) {
    return value1 != value2;
  }

  /**
   * Checks both value for egality according to their equals() methods.<br>
   *
   * @param value1
   * value to compare
   * @param value2
   * other value
   * @param <T> the type of the objects to compare
   * @return true if both are equal
   */
  public static <T> boolean areEqual(T value1, T value2) {
    // Null-safe: two nulls are equal, and one null is never equal to a non-null value.
    return Objects.equals(value1, value2);
  }

  /**
   * Checks both value for inequality according to their equals() methods.
   *
   * @param value1
   * value to compare
   * @param value2
   * other value
   * @param <T> the type of the objects to compare
   * @return true if both are not equal
   */
  public static <T> boolean areDifferent(T value1, T value2) {
    return !Objects.equals(value1, value2);
  }

  /**
   * Check equivalence of both parameter objects. If both are Strings (or one is a String and the other null), then
   * <code>StringUtilsEx.areEquivalent</code> is used. In all other cases the <code>{@link #areEqual(Object, Object)}</code> semantics apply
   *
   * @param value1
   * value to compare
   * @param value2
   * other value
   * @return true if they are equivalent
   */
  public static boolean areEquivalent(Object value1, Object value2) {
    // are both string -> then use string utility
    if (((value1 instanceof String) && (value2 instanceof String)) ||
        ((value1 == null) && (value2 instanceof String)) ||
        ((value2 == null) && (value1 instanceof String))) {
      // Reached when both are Strings or one is a String and the other null, so the casts hold. A
      // null can therefore match a String if StringUtilsEx treats them as equivalent.
      return StringUtilsEx.areEquivalent((String) value1, (String) value2);
    }

    // Otherwise plain equals applies, so a String and a non-String are never equivalent.
    return Objects.equals(value1, value2);
  }

  /**
   * Compares two comparable with three underlying cases - both, one or unspecified.<br>
   * <br>
   * A not specified one is dominated to be smaller (also if the other compare value is empty).<br>
   * <br>
   * If both are not specified, they are said to be equal.<br>
   * <br>
   * <i>Note: Does check if both objects are the same (==) object.</i>
   *
   * @param value1
   * first value to compare
   * @param value2
   * second value to compare
   * @return same semantics as <code>Comparable.compareTo(Object)</code>
   * @param <T> the type of the objects to compare, needs to implement Comparable
   */
  public static <T extends Comparable<? super T>> int compare(T value1, T value2) {
    // Null sorts before every non-null value.
    return compare(value1, value2, true);
  }

  /**
   * Compares two comparable with three underlying cases - both, one or unspecified (null).<br>
   * <br>
   * A not specified one is dominated to be smaller (also if the other compare value is empty).<br>
   * <br>
   * If both are not specified, they are said to be equal.<br>
   * <br>
   * <i>Note: Does check if both objects are the same (==) object.</i>
   *
   *
   * @param value1
   * first value to compare
   * @param value2
   * second value to compare
   * @param nullIsSmallest
   * If true <code>null</code> value is smaller than any other value. Otherwise, it is greater.
   * @return same semantics as <code>Comparable.compareTo(Object)</code>
   * @param <T> the type of the objects to compare, needs to implement Comparable
   */
  public static <T extends Comparable<? super T>> int compare(T value1, T value2, boolean nullIsSmallest) {
    // same object and null==null is also the same!
    if (ObjectUtilsEx.isSame(value1, value2)) {
      // Identical references, including two nulls, give 0 without calling compareTo.
      return 0;
    }

    // is some value1 null
    if (value1 == null) {
      // Example: compare(null, 5, true) is -1, and compare(null, 5, false) is 1.
      return nullIsSmallest ? -1 : 1;
    }
    if (value2 == null) {
      return nullIsSmallest ? 1 : -1;
    }

    // both values are _not_ null, so we can compare them
    return value1.compareTo(value2);
  }

  /**
   * This function tests whether a value is considered as "empty"
   *
   * @param value
   * the value to check for emptiness
   * @return <code>true</code>: the value is empty; <code>false</code>: it is not
   */
  public static boolean isEmpty(Object value) {
    // Only null and the empty String count as empty. A blank " " or an empty collection does not.
    return (null == value || "".equals(value));
  }

}
