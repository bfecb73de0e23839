package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Abstract class to check numeric boundaries (limits).<br>
 * <br>
 * <b>Notes:</b><br>
 *
 * <pre>
 * - One of the boundaries can be unspecified.
 * </pre>
 *
 *
 * @param <T> Numeric type of boundary
 */
public abstract class NumericPair<T> {

  /** container that hold lower and upper boundary */
  private Pair<T, T> container;

  /**
   * Default constructor
   *
   * @param lower
   * lower boundary
   * @param upper
   * upper boundary
   */
  public NumericPair(T lower, T upper) {
    // Either bound may be null, meaning unspecified. Nothing checks that lower is below upper.
    this.container = new Pair<>(lower, upper);
  }

  /**
   * Check if boundary has been specified
   *
   * @return true if there is a minimum and maximum boundary
   */
  public boolean isSpecified() {
    // A one-sided range such as lower only returns false here.
    return isLowerSpecified() && isUpperSpecified();
  }

  /**
   * Check if lower boundary has been specified
   *
   * @return true if there is a minimum boundary
   */
  public boolean isLowerSpecified() {
    return getLower() != null;
  }

  /**
   * Get lower boundary
   *
   * @return lower boundary or null if not specified
   */
  public T getLower() {
    return container.getFirst();
  }

  /**
   * Get lower boundary as string
   *
   * @return
   * return lower boundary as string or "" (empty) if none is given
   */
  public String lowerAsString() {
    final T lower = getLower();
    return asString(lower);
  }

  /**
   * Check if upper boundary has been specified
   *
   * @return true if there is a maximum boundary
   */
  public boolean isUpperSpecified() {
    return getUpper() != null;
  }

  /**
   * Get maximum boundary
   *
   * @return maximum boundary or null if not specified
   */
  public T getUpper() {
    return container.getSecond();
  }

  /**
   * Get upper boundary as string
   *
   * @return
   * return upper boundary as string or "" (empty) if none is given
   */
  public String upperAsString() {
    final T upper = getUpper();
    return asString(upper);
  }

  /**
   * Get min/max as string
   *
   * @param minMaxBorder
   * border value
   * @return
   * min/max as string or "" (empty) if no value is given
   */
  protected String asString(T minMaxBorder) {
    // An unspecified bound becomes "" so callers can concatenate without null checks. Any other
    // value uses its own toString.
    if (minMaxBorder == null) {
      return "";
    }

    return minMaxBorder.toString();
  }

}
