package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.Collection;
import java.util.List;

/**
 * A filter instance is used to query against the database, see {@link IFastBeanReader}.
 * <p>
 * Instances are created using {@link IFastBeanReader#createFilter(Class)}. The class specifies
 * the bean class that the query will resolve into. Conditions are added e.g. by
 * {@link #forProperty(String, short, Object)}, {@link #forPropertyEqualTo(String, Object)} or
 * {@link #setConditions(List)}; ordering by {@link #orderByProperty(String, OrderingDirection)}.
 *
 * @param <T>
 *          The bean-class, which is used to store the result of this query.
 */
public interface IFastBeanReaderFilter<T> extends IFastBeanReaderQuery<T> {

  /**
   * Direction for orderByProperty. There is no unordered value; leave out the ordering constraint
   * to get no sorting by that property.
   */
  enum OrderingDirection {
    ASCENDING, DESCENDING;
  }

  /**
   * Specify whether to perform a distinct query.
   *
   * @param distinct
   *          distinct-select or not
   */
  public void setDistinct(boolean distinct);

  /**
   * Add a condition.
   *
   * @return a reference to this instance
   */
  public IFastBeanReaderFilter<T> addCondition(IFastBeanReaderBasicCondition condition);

  /**
   * Add a condition for a single property.
   *
   * @param propertyName
   *          property name that conditions is set for
   * @param operator
   *          the actual operator (see {@link IFilterComparisonOperators}
   * @param value
   *          the value to compare the property against.
   * @return a reference to this instance
   */
  public IFastBeanReaderFilter<T> forProperty(String propertyName, short operator, Object value);

  /**
   * Adds a condition for a single property, comparing for equality.
   *
   * @param propertyName
   *          property name that conditions is set for
   * @param value
   *          the value to compare the property against.
   * @return a reference to this instance
   */
  public IFastBeanReaderFilter<T> forPropertyEqualTo(String propertyName, Object value);

  /**
   * Adds a condition for a single property. Delegates to
   * {@link #forProperty(String, short, Object)} and passes operator "NOT_EQUAL_TO"
   *
   * @param propertyName
   *          property name that conditions is set for
   * @param value
   *          the value to compare the property against.
   * @return a reference to this instance
   */
  public default IFastBeanReaderFilter<T> forPropertyNotEqualTo(String propertyName, Object value) {
    // operator code 3 is "not equal to"
    return forProperty(propertyName, (short) 3, value);
  }

  /**
   * Add a condition for a single property, searching for any property matching a value in a given
   * collection.
   *
   * @param propertyName
   *          property name that conditions are set for
   * @param collection
   *          the list of values to match
   */
  public IFastBeanReaderFilter<T> forPropertyIn(String propertyName, Collection<?> collection);

  /**
   * Add a condition for a single property, searching for any property matching a value in the given
   * SubQuery.
   *
   * @param propertyName
   *          property name that conditions are set for
   * @param subQuery
   *          the sub query to execute
   */
  public IFastBeanReaderFilter<T> forPropertyIn(String propertyName, IFastBeanReaderSubQuery<?> subQuery);

  /**
   * Set the conditions.
   *
   * @param conditions
   *          to restrict the result set.
   */
  public void setConditions(List<? extends IFastBeanReaderBasicCondition> conditions);

  /**
   * Add a sort by constraint.
   *
   * @return a reference to this instance
   */
  public IFastBeanReaderFilter<T> addOrderingConstraint(FastBeanReaderOrderConstraint orderConstraint);

  /**
   * Create a sort by constraint for the given property and direction.
   *
   * @param propertyName
   *          A constraint property
   * @param direction
   *          the direction of the ordering
   *
   * @return a reference to this instance
   */
  public IFastBeanReaderFilter<T> orderByProperty(String propertyName, OrderingDirection direction);

  /**
   * Set the sort by constraints.
   *
   * @param orderConstraints
   *          {@link FastBeanReaderOrderConstraint}s declaring if and by which property
   *          the ordering should be done.
   */
  public void setOrderingConstraints(List<FastBeanReaderOrderConstraint> orderConstraints);

  /**
   * Defines the first record that shall be selected.
   *
   * @param firstRow
   *          the first row
   */
  public void setFirstRow(int firstRow);

  /**
   * Defines the maximum number of rows to process.
   *
   * @param maxRowCount
   *          number of maximum records
   */
  public void setMaxRowCount(int maxRowCount);

  /**
   * Advances the rows to be selected by one page.
   */
  public void advanceOnePage();

  /**
   * Converts this IFastBeanReaderFilter into a sub query using {@link #getBeanClass()} as its type
   * parameter.
   */
  public IFastBeanReaderSubQuery<T> createSubQuery(String colName);

}
