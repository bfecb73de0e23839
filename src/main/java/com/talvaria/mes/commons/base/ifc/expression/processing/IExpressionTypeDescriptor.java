package com.talvaria.mes.commons.base.ifc.expression.processing;

/**
 * A descriptor for a data type supported by the Expression language.
 * 
 */
public interface IExpressionTypeDescriptor {
  /**
   * Java class of values of this type; nullability and whether the type is known are reported
   * separately.
   */
  Class<?> getType ();

  /** returns true, if the type is nullable. */
  boolean isNullable ();

  /** returns true, if the type is known. */
  boolean isKnown ();

  /** returns true, if the type accepts a particular value. */
  boolean acceptsValue (final Object value);

  /**
   * returns true, if this type accepts all acceptable values of the given type.
   * 
   * While type "int" does not accept all values acceptable by type "float", type "float" accepts all values acceptable by type "int".
   */
  boolean acceptsAllAcceptableValuesFrom (final IExpressionTypeDescriptor otherType);

  /**
   * returns a nice name for display to the end-user.
   */
  String getDisplayString ();
}
