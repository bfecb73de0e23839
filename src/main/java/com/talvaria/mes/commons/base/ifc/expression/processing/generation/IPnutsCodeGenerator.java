package com.talvaria.mes.commons.base.ifc.expression.processing.generation;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorProvider;

/**
 * Generates Pnuts-Code from a given SyntaxTree. The syntax tree given to the generator must be annotated before.
 */
public interface IPnutsCodeGenerator extends IExpressionRecognitionErrorProvider {

  /**
   * Generates the Pnuts code for the given annotated syntax tree.
   * 
   * @param annotatedSyntaxTree the root of a syntax tree to generate code for
   * @return a string representing the Pnuts Code
   */
  String run(IAnnotatedSyntaxTree annotatedSyntaxTree);
}
