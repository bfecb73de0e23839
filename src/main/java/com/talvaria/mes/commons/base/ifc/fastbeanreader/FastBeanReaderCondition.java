package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of {@link IFastBeanReaderCondition}
 */
public class FastBeanReaderCondition implements IFastBeanReaderCondition {

  // ====  Fields  ==================================================================================
  private String propertyName;
  /**
   * An operator code from IFilterComparisonOperators or the ComparisonOperator extensions; it is
   * not checked here.
   */
  private short operator;
  private Object value;


  // Construction
  // ==================================================================================

  /**
   * explicit constructor to create a new instance from property name, operator and value.
   *
   * @param propName
   *          the property name
   * @param op
   *          comparison operator, e.g. EQUAL_TO (see {@link IFilterComparisonOperators}
   * @param val
   *          an arbitrary Object to pass the corresponding value (String or DateTime etc.)
   * @deprecated
   *      use {@link IFastBeanReader#createCondition(String, short, Object)} instead
   */
  @Deprecated
  public FastBeanReaderCondition(String propName, short op, Object val) {
    super();
    propertyName = propName;
    operator = op;
    value = val;
  }

  // IFastBeanReaderCondition implementation
  // ==================================================================================
  /**
   * Returns the property name of this condition.
   *
   * @return the property name
   */
  public String getPropertyName() {
    return propertyName;
  }

  /** {@inheritDoc} */
  @Override
  public IDBColumnDescriptor getColumnDescriptor(IDBSpec dbSpec) {
    IDBColumnDescriptor result = dbSpec.getColumnDescriptorByPropertyName(propertyName);
    // Fails at once if the bean class has no descriptor for the property, or the descriptor has no
    // column name. This keeps a condition with a missing column out of a statement.
    if (result == null) {
      throw new RuntimeException("No column descriptor for Property "
                                     + dbSpec.getBeanClass().getSimpleName() + "." + propertyName);
    }
    if (result.getColumnName() == null) {
      throw new RuntimeException("Column for property "
                                     + dbSpec.getBeanClass().getSimpleName() + "." + propertyName
                                     + " not specified!");
    }
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public short getOperator() {
    return operator;
  }

  /** {@inheritDoc} */
  @Override
  public Object getValue() {
    return value;
  }


  // own Methods
  // ==================================================================================
  /**
   * Creates a list of {@link IFastBeanReaderCondition}s out of varargs. The variable arguments are
   * grouped in three values forming a single IFastBeanReaderCondition:<br>
   * <ol>
   * <li>(1) the propertyName (type String)
   * <li>(2) the operator (type Short, see {@link IFilterComparisonOperators}
   * <li>(3) the value (type Object)
   * </ol>
   * See {@link IFilterComparisonOperators} for supported operators!
   *
   * @param variableArguments
   *          a variable list of objects, grouped in triples
   * @return a {@link List} of {@link IFastBeanReaderCondition}
   */
  public static List<IFastBeanReaderCondition> fromObjects(Object... variableArguments) {
    List<IFastBeanReaderCondition> result = new ArrayList<IFastBeanReaderCondition>();
    // Checked before any element is read, so an incomplete trailing group is rejected. For
    // example, 6 arguments give 2 conditions, while 4 arguments throw IllegalArgumentException.
    if ((variableArguments.length % 3) != 0) {
      throw new IllegalArgumentException(
          "Variable arguments must be always grouped in three values");
    }
    // Conditions come from the singleton reader, not from the deprecated constructor.
    IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    for (int i = 0; i < variableArguments.length; i += 3) {
      String propName = (String) variableArguments[i];
      // The operator must be a boxed Short. An Integer such as 3 throws ClassCastException, and a
      // null throws NullPointerException when unboxed for createCondition.
      Short operator = (Short) variableArguments[i + 1];
      Object value = variableArguments[i + 2];
      result.add(fastBeanReader.createCondition(propName, operator, value));
    }
    return result;
  }


}
