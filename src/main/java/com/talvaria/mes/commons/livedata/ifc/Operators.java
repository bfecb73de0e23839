/*
 * Evaluates a tag value against one or two bounds. compareObject switches on the constant and
 * turns the sign of value.compareTo into a boolean, so every check uses the value's own ordering.
 * secondValue is read only by the two range constants.
 */
package com.talvaria.mes.commons.livedata.ifc;

/**
 * Conditions a monitored tag value is compared with. The range operators compare with a lower
 * (first) and an upper (second) bound; the open range excludes both bounds, the closed range
 * includes them.
 */
public enum Operators {
  EQUALS,
  NOT_EQUALS,
  LESS_THAN,
  LESS_THAN_OR_EQUAL,
  GREATER_THAN,
  GREATER_THAN_OR_EQUAL,
  INSIDE_OPEN_RANGE,
  INSIDE_CLOSED_RANGE;

  /**
   * @param value the tag value
   * @param firstValue the value to compare with, the lower bound of a range
   * @param secondValue the upper bound of a range, not used by the other operators
   * @return whether the value meets the condition
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public boolean compareObject(final Comparable value, final Comparable firstValue, final Comparable secondValue) {
    // The raw Comparable types accept any value type. Mixed types such as an Integer value against
    // a Long bound throw ClassCastException at run time, and a null value throws
    // NullPointerException.
    switch (this) {
      case EQUALS:
        return value.compareTo(firstValue) == 0;
      case NOT_EQUALS:
        return value.compareTo(firstValue) != 0;
      case LESS_THAN:
        return value.compareTo(firstValue) < 0;
      case LESS_THAN_OR_EQUAL:
        return value.compareTo(firstValue) <= 0;
      case GREATER_THAN:
        return value.compareTo(firstValue) > 0;
      case GREATER_THAN_OR_EQUAL:
        return value.compareTo(firstValue) >= 0;
      case INSIDE_OPEN_RANGE:
        // With bounds 5 and 10, the value 5 fails here because 0 is not greater than 0, but it
        // passes the closed range below.
        return value.compareTo(firstValue) > 0 && value.compareTo(secondValue) < 0;
      case INSIDE_CLOSED_RANGE:
        return value.compareTo(firstValue) >= 0 && value.compareTo(secondValue) <= 0;
      default:
        throw new IllegalStateException("Unsupported operator " + this); //$NON-NLS-1$
    }
  }
}
