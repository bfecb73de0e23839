package com.talvaria.mes.commons.base.ifc.expression.language;

/**
 * Data descriptor for a language operator.
 */
public interface ILanguageOperatorDescriptor {

  /** Represents the category of the operator */
  enum LanguageOperatorType {
    /**
     * Each standard operator carries exactly one of these categories; add a constant here before
     * assigning a new category.
     */
    ARITHMETIC, COMPARISON, LOGICAL
  }

  /**
   * Retrieves the unique identifier of the operator, which is the same as its text in the expression string.
   */
  String getText ();

  /** Display name of the language operator. */
  String getDisplayName ();

  /** returns the type of the operator. */
  LanguageOperatorType getType ();
}
