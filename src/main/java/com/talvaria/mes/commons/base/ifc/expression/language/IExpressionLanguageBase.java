package com.talvaria.mes.commons.base.ifc.expression.language;

import java.util.Collection;
import java.util.List;

/**
 * Base trait definitions for attributes of an expression language supported by the expression system.
 */
public interface IExpressionLanguageBase {

  /** determines the identifier of the language */
  String getIdentifier ();

  /**
   * Parses a given expression and checks it.
   * 
   * @param expression the expression to be checked
   * 
   * @return a list of check errors or an empty list if there were no check errors at all
   */
  List<? extends ILanguageRecognitionError> check (String expression);

  /** Provides the data descriptors for language functions. */
  Collection<? extends ILanguageFunctionDescriptor> getFunctionDescriptors ();

  /** Provides the data descriptors for the operators supported by the language. */
  List<? extends ILanguageOperatorDescriptor> getOperatorDescriptors ();

  /** Provides the data descriptors for the constants defined by the language. */
  List<? extends ILanguageConstantDescriptor> getConstantDescriptors ();
}
