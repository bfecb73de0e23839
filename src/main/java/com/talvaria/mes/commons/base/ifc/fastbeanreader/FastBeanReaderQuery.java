package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Represents a query in database.
 *
 * @param <T>
 *          the type of bean that the query result consists of
 */
public class FastBeanReaderQuery<T> implements IFastBeanReaderSubQuery<T> {

  // ==== Fields ==========================================================================
  private Class<T> beanClass;
  private String[] propertyNames;
  private List<? extends IFastBeanReaderBasicCondition> conditions;
  private List<FastBeanReaderOrderConstraint> orderingConstraints;
  private boolean distinct;


  // Construction
  // ==================================================================================

  /**
   * Constructor for a non-distinct query with a given bean class and no conditions.
   *
   * @param clz
   *          the bean class
   */
  public FastBeanReaderQuery(Class<T> clz) {
    // With no property names, varargs passes an empty array rather than null, so getPropertyNames
    // returns an empty array.
    this(clz, false, null);
  }

  /**
   * Explicit constructor. Ordering constraints will be empty. No deep copy of the arrays passed
   * is made in the constructor!
   *
   * @param clz
   *          the bean class
   * @param dist
   *          whether query shall be distinct
   * @param conds
   *          list of conditions. A null value is interpreted as empty list.
   * @param props
   *          the property names used for selecting.
   */
  public FastBeanReaderQuery(Class<T> clz, boolean dist,
      List<? extends IFastBeanReaderBasicCondition> conds, String... props) {

    this(clz, dist, conds, null, props);

  } // end constructor

  /**
   * Explicit constructor. No deep copy of the arrays and collections passed is made in the
   * constructor!
   *
   * @param clz
   *          the bean class
   * @param dist
   *          whether query shall be distinct
   * @param conds
   *          list of conditions. A null value is interpreted as empty list.
   * @param ord
   *          list of ordering constraints. A null value is interpreted as empty list.
   * @param props
   *          the property names used for selecting, see {@link #setPropertyNames(String[])}
   */
  public FastBeanReaderQuery(Class<T> clz, boolean dist,
      List<? extends IFastBeanReaderBasicCondition> conds, List<FastBeanReaderOrderConstraint> ord,
      String... props) {
    super();
    beanClass = clz;
    // The varargs array is kept by reference, unlike in setPropertyNames, so later changes to an
    // array passed in are seen by this query.
    propertyNames = props;
    // Null becomes an immutable empty list, so getConditions never returns null. A non-null list
    // is kept by reference, not copied.
    conditions = conds != null ? conds : Collections.emptyList();
    // Same rule as for conditions: never null, and a list passed in is shared rather than copied.
    orderingConstraints = ord != null ? ord : Collections.emptyList();
    distinct = dist;
  }


  // IFastBeanReaderSubQuery methods
  // ==================================================================================

  @Override
  public Class<T> getBeanClass() {
    return beanClass;
  }

  /**
   * Returns a copy of the names of the properties to be used for selecting.
   *
   * @return copy of the array of property names, <code>null</code> if none are set.
   */
  @Override
  public String[] getPropertyNames() {
    // Callers get a copy and cannot change the stored names; a null array stays null.
    return ArrayUtils.clone(propertyNames);
  }

  /**
   * Set the names of the properties to be used for selecting (see {@link #getPropertyNames()}).
   * A copy of the given array is stored.
   *
   * @param propertyNames
   *          new property names, value may be null
   */
  public void setPropertyNames(String[] propertyNames) {
    this.propertyNames = ArrayUtils.clone(propertyNames);
  }


  /**
   * Returns whether the result shall be distinct.
   *
   * @return whether the result shall be distinct
   */
  @Override
  public boolean isDistinct() {
    return distinct;
  }

  /**
   * Define if the results shall be distinct.
   *
   * @param distinct
   *          new value for distinct parameter, see {@link #isDistinct()}
   */
  public void setDistinct(boolean distinct) {
    this.distinct = distinct;
  }

  /**
   * Returns the conditions.
   *
   * @return list of {@link IFastBeanReaderBasicCondition}s, but not null.
   */
  @Override
  public List<? extends IFastBeanReaderBasicCondition> getConditions() {
    return conditions;
  }

  /**
   * Define the conditions.
   *
   * @param conditions
   *          The new list of conditions. May be null, which will cause empty list getting set.
   */
  public void setConditions(List<? extends IFastBeanReaderBasicCondition> conditions) {
    // Keeps the constructor rule that conditions are never null.
    this.conditions = conditions != null ? conditions : Collections.emptyList();
  }

  /**
   * Returns the ordering constraints.
   *
   * @return list of {@link FastBeanReaderOrderConstraint}s, but not null.
   */
  @Override
  public List<FastBeanReaderOrderConstraint> getOrderingConstraints() {
    return orderingConstraints;
  }

  /**
   * Define the ordering constraints.
   *
   * @param orderConstraints
   *          The new list of ordering constraints. May be null, which will cause empty list getting
   *          set.
   */
  public void setOrderingConstraints(List<FastBeanReaderOrderConstraint> orderConstraints) {
    // Keeps the constructor rule that ordering constraints are never null.
    orderingConstraints = orderConstraints != null ? orderConstraints : Collections.emptyList();
  }

}
