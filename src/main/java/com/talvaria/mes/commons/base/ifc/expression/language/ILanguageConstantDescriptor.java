package com.talvaria.mes.commons.base.ifc.expression.language;

/**
 * Data descriptor for a predefined language constant.
 */
public interface ILanguageConstantDescriptor {
  /** provides the string representation of the constant used in expression strings */
  String getText ();
}
