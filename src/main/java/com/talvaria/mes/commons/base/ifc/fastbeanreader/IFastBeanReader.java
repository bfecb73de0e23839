package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Collection;
import java.util.List;

/**
 * Provides access to a fast bean reader, used to perform reading operations directly against the
 * database.<br>
 * To obtain the default instance, {@link FastBeanReaderSingletonProvider#getFastBeanReader()} can
 * be used.
 * <p>
 * To create specific query instances, {@link #createFilter(Class)} shall be used.
 * <p>
 * To create conditions (the stuff you pass into your filter query instance),
 * {@link #createCondition(String, short, Object)} shall be used.
 *
 */
public interface IFastBeanReader extends ObjectFactory.ISingleton {

  /**
   * Creates a concrete instance of a filter.
   *
   * @param <T>
   *          type of bean class
   * @param beanClass
   *          Class of bean that the query will deliver
   * @return filter instance
   */


  <T> IFastBeanReaderFilter<T> createFilter(Class<T> beanClass);


  /**
   * Performs a query in a single method call. Result will be collected in memory.
   *
   * @param query
   *          the query to be executed
   * @return the list of resulting objects
   */
  public <T> List<T> fetchData(IFastBeanReaderQuery<T> query);

  /**
   * Performs a query in a single method call. Result will be collected in memory.
   *
   * @param query
   *          the query to be executed
   * @param caseSensitive
   *          if the conditions compare case sensitively
   * @return the list of resulting objects
   */
  public <T> List<T> fetchData(IFastBeanReaderQuery<T> query, boolean caseSensitive);

  /**
   * Executes queries that retrieve a large amount of data in pages.
   *
   * @param filter
   *          the query to execute
   * @param pageSize
   *          the number of rows fetched per query
   * @return the resulting objects as paged list
   */
  public <T> List<T> fetchDataPaged(IFastBeanReaderFilter<T> filter, int pageSize);


  /**
   * Fetches the element matching the given query.
   *
   * @param query
   *          the query to be executed
   * @return the matching object
   */
  public <T> T fetchObject(IFastBeanReaderQuery<T> query);


  /**
   * Fetches the List of all items of the given bean class matching the given filter.
   *
   * @param beanClass
   *          the bean class
   * @param filter
   *          the filter
   * @return resulting list
   */
  public <T> List<T> fetchData(Class<T> beanClass, Filter filter);

  /**
   * Fetch all elements of the given bean class selected by the given statement part.
   *
   * @param beanClass
   *          the bean class
   * @param orderByAndCondition
   *          the statement after the select list (from clause, conditions, ordering), as built by getQueryStatement
   * @return resulting list
   */
  public <T> List<T> fetchData(Class<T> beanClass, String orderByAndCondition);

  /**
   * Fetch all elements of the given bean class selected by the given statement part.
   *
   * @param beanClass
   *          the bean class for which to build the query
   * @param distinct
   *          if only distinct rows are selected
   * @param orderByAndCondition
   *          the statement after the select list (from clause, conditions, ordering), as built by getQueryStatement
   * @return resulting list
   */
  public <T> List<T> fetchData(Class<T> beanClass, boolean distinct, String orderByAndCondition);

  /**
   * Fetches all elements from the source <code>beanClass</code> by filtering with varargs.
   *
   * @see FastBeanReaderCondition#fromObjects(Object...)
   */
  public <T> List<T> fetchData(Class<T> beanClass, Object... variableArguments);

  /**
   * Fetches an element from the bean <code>beanClass</code> by filtering with varargs.
   *
   * @param variableArguments
   *          see {@link FastBeanReaderCondition#fromObjects(Object...)}
   * @return the matching bean
   */
  public <T> T fetchObject(Class<T> beanClass, Object... variableArguments);

  /**
   * Fetch all elements of the given bean class matching the given conditions.
   *
   * @param beanClass
   *          the bean class
   * @param conditions
   *          the list of conditions
   * @return resulting List
   */
  public <T> List<T> fetchData(Class<T> beanClass,
      List<? extends IFastBeanReaderBasicCondition> conditions);

  /**
   * Fetch all elements of the given bean class matching the given conditions.
   *
   * @param beanClass
   *          the bean class
   * @param distinct
   *          if only distinct rows are selected
   * @param conditions
   *          the list of conditions
   * @return list of instances
   */
  public <T> List<T> fetchData(Class<T> beanClass, boolean distinct,
      List<? extends IFastBeanReaderBasicCondition> conditions);

  /**
   * Fetch all elements of the given bean class matching the given conditions, ordered by the
   * given ordering constraints.
   *
   * @param beanClass
   *          the bean class
   * @param conditions
   *          the list of conditions
   * @param orderConstraints
   *          define the ordering of the resulting list
   *
   * @return sorted resulting List
   */
  public <T> List<T> fetchData(Class<T> beanClass, List<? extends IFastBeanReaderBasicCondition> conditions,
      List<FastBeanReaderOrderConstraint> orderConstraints);

  /**
   * Fetch all elements of the given bean class matching a single condition.
   *
   * @param beanClass
   *          a bean class
   * @param condition
   *          a single condition
   */
  public <T> List<T> fetchData(Class<T> beanClass, IFastBeanReaderBasicCondition condition);

  /**
   * Fetches the keys of the given bean class selected by the given statement part.
   */
  List<Long> fetchKeys(Class<?> beanClass, String orderByAndCondition);

  /**
   * Fetches the keys of the given bean class selected by the given statement part.
   */
  List<Long> fetchKeys(Class<?> beanClass, boolean distinct, String orderByAndCondition);

  /**
   * Builds the query statement for the given query.
   *
   * @param query
   *          the query
   * @return the query statement
   */
  String getQueryStatement(IFastBeanReaderSubQuery<?> query);

  /**
   * Builds the query statement for the given query.
   *
   * @param query
   *          build and return a query statement for the given query instance
   * @param usePattern
   *          if the select list uses the column name pattern
   * @return the complete query statement
   */
  String getQueryStatement(IFastBeanReaderSubQuery<?> query, boolean usePattern);

  /**
   * Builds the query statement for the given bean class, conditions and ordering constraints.
   *
   * @param <T>
   *          the type of bean returned from the target query
   * @param beanClass
   *          bean class the query will finally return in its resulting bean instances
   * @param conditions
   *          the list of conditions composing the target query
   * @param orderConstraints
   *          the list of constraints of ordering
   * @return the query statement
   */
  <T> String getQueryStatement(Class<T> beanClass,
      List<? extends IFastBeanReaderBasicCondition> conditions,
      List<FastBeanReaderOrderConstraint> orderConstraints);

  /**
   * Builds the query statement for the given bean class, conditions and ordering constraints.
   *
   * @param <T>
   *          the type of bean returned from the target query
   * @param beanClass
   *          bean class the query will finally return in its resulting bean instances
   * @param conditions
   *          the list of conditions composing the target query
   * @param orderConstraints
   *          the list of constraints of ordering
   * @param caseSensitive
   *          <code>boolean</code> if the conditions compare case sensitively
   * @return the query statement
   */
  public <T> String getQueryStatement(Class<T> beanClass,
      List<? extends IFastBeanReaderBasicCondition> conditions,
      List<FastBeanReaderOrderConstraint> orderConstraints, boolean caseSensitive);

  /**
   * Builds the query statement for the given bean class with the given clauses.
   *
   * @param beanClass
   *          the bean class that the returned statement is based on
   * @param additionalJoins
   *          the additional joins to use
   * @param conditions
   *          list of conditions
   * @param additionalAndCondition
   *          the additional AND condition
   * @param orderConstraints
   *          ordering constraints
   * @return the query statement
   */
  public <T> String getQueryStatement(Class<T> beanClass, String additionalJoins,
      List<? extends IFastBeanReaderBasicCondition> conditions, String additionalAndCondition,
      List<FastBeanReaderOrderConstraint> orderConstraints);

  /**
   * Executes a statement
   *
   * @param statement
   *          an executable SQL statement
   * @return the update count
   */
  public int executeStatement(String statement);

  /**
   * Executes multiple statements.
   *
   * @param statements
   *          array of executable SQL statements
   * @return the array of update count values
   */
  public int[] executeStatements(String[] statements);


  /**
   * Counts all elements of the given bean class matching the conditions given as varargs.
   *
   * @param beanClass
   *          the class of the bean to select the count of
   * @param propertyAndValues
   *          a variable list of conditions
   * @return resulting number of elements
   */
  public long countData(Class<?> beanClass, Object... propertyAndValues);

  /**
   * Counts all elements of the given bean class matching the conditions given as varargs.
   *
   * @param beanClass
   *          the class of the bean to select the count of
   * @param distinct
   *          if only distinct rows are counted
   * @param propertyAndValues
   *          a variable list of conditions
   * @return number of instances that will match the given filter condition
   */
  public long countData(Class<?> beanClass, boolean distinct, Object... propertyAndValues);

  /**
   * Performs Refresh of key modeling bean.
   *
   * @param model
   *          the model to refresh
   * @return <code>true</code> in case the model is refreshed properly
   */
  public boolean refreshObject(IKeyedFastBeanModel model);


  // ==============================================================================
  // === Queries as utility methods
  // =============================================================================

  /**
   * Creates a condition.
   *
   * @param propertyName
   *          name of property to create condition for
   * @param operator
   *          operator to use, e.g. EQUAL_TO (see {@link IFastBeanReaderCondition.ComparisonOperator})
   * @param value
   *          comparison object
   * @return instance of {@link IFastBeanReaderCondition}
   */
  public IFastBeanReaderCondition createCondition(String propertyName, short operator,
      Object value);

  /**
   * See {@link #createCondition(String, short, Object)} but for an external column given by table
   * index and column name.
   *
   * @param tableIndex
   *          the index of the table
   * @param columnName
   *          the column name
   * @param operator
   *          operator to use
   * @param value
   *          comparison object
   * @return instance of {@link IFastBeanReaderCondition}
   */
  public IFastBeanReaderCondition createConditionForExternalColumn(short tableIndex, String columnName,
      short operator, Object value);

  /**
   * Creates an {@link IFastBeanReaderConditionCollection} filled with an array of
   * {@link IFastBeanReaderBasicCondition} as OR condition.
   *
   * @param conditions
   *          array of conditions
   * @return IFastBeanReaderConditionCollection with the added list of conditions
   */
  public IFastBeanReaderConditionCollection createOrCondition(IFastBeanReaderBasicCondition... conditions);

  /**
   * Creates an {@link IFastBeanReaderConditionCollection} filled with a collection of
   * {@link IFastBeanReaderBasicCondition} as OR condition.
   *
   * @param conditions
   *          collection of conditions
   * @return IFastBeanReaderConditionCollection with the added list of conditions
   */
  public IFastBeanReaderConditionCollection createOrCondition(
      Collection<? extends IFastBeanReaderBasicCondition> conditions);

  /**
   * Creates an {@link IFastBeanReaderConditionCollection} filled with an array of
   * {@link IFastBeanReaderBasicCondition} as AND collection.
   *
   * @param conditions
   *          array of conditions
   * @return IFastBeanReaderConditionCollection with the added list of conditions
   */
  public IFastBeanReaderConditionCollection createAndCondition(IFastBeanReaderBasicCondition... conditions);

  /**
   * Creates an {@link IFastBeanReaderConditionCollection} filled with a collection of
   * {@link IFastBeanReaderBasicCondition} as AND collection.
   *
   * @param conditions
   *          collection of conditions
   * @return IFastBeanReaderConditionCollection with the added list of conditions
   */
  public IFastBeanReaderConditionCollection createAndCondition(
      Collection<? extends IFastBeanReaderBasicCondition> conditions);

  /**
   * Count all objects for the given query.
   *
   * @param query
   *          the query to count the results of
   * @param caseSensitive
   *          if the conditions compare case sensitively
   * @return the number of instances of result of the query
   */
  public long countData(IFastBeanReaderQuery query, boolean caseSensitive);
}
