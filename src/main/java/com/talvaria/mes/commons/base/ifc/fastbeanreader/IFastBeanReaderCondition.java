package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import com.datasweep.plantops.common.constants.filtering.IFilterComparisonOperators;

/**
 * Stores basic information for fast reader queries.
 *
 */
public interface IFastBeanReaderCondition extends IFastBeanReaderBasicCondition {

  /**
   * Returns the column descriptor matching this condition (i.e. the one corresponding to the
   * property name of this instance).
   *
   * @param dbSpec
   *          DbSpec where the column descriptor shall be searched
   * @return matching columndescriptor (not null)
   */
  public IDBColumnDescriptor getColumnDescriptor(IDBSpec dbSpec);

  /**
   * Returns the operator (e.g. EQUAL_TO)
   *
   * @return operator identifier (see {@link IFilterComparisonOperators} )
   */
  public short getOperator();

  /**
   * Returns the requested value for the object.
   *
   * @return the value to query for
   */
  public Object getValue();


  /**
   * Utility class implementing all comparison operators of interface
   * {@link IFilterComparisonOperators} and extending the operators.
   */
  class ComparisonOperator implements IFilterComparisonOperators {

    private static final short MAX_FTPC_COMPARISON_OPERATORS = 19;
    /**
     * Extended codes are offset by 100 steps above 19, the highest inherited code by its
     * constant's name. This gives IS_NULL_OR_EQUAL_TO 119, NOT_IN 120 and IS_NULL_OR_IN 219. New
     * codes should stay off these values.
     */
    private static final int DIFF = 100;

    /**
     * Operator for SQL operator "or isnull(..)" (together with "equal to").
     */
    public static final short IS_NULL_OR_EQUAL_TO = MAX_FTPC_COMPARISON_OPERATORS + DIFF;
    /**
     * Operator for SQL operator "or isnull(..)" (together with "in").
     */
    public static final short IS_NULL_OR_IN = MAX_FTPC_COMPARISON_OPERATORS + 2 * DIFF;
    /**
     * Operator for SQL operator "NOT IN".
     */
    public static final short NOT_IN = MAX_FTPC_COMPARISON_OPERATORS + DIFF + 1;

  } // end class ComparisonOperator

} // end interface
