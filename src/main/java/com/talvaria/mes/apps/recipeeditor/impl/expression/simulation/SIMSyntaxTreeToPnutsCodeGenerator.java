/*
 * Code generator for plain simulation expressions. Each output reference is replaced by a variable
 * name from the simulation context. A deterministic function call is translated as usual, while a
 * non-deterministic one becomes a generated name whose value the simulation must supply.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDAnnotatedSyntaxTreeToPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;

class SIMSyntaxTreeToPnutsCodeGenerator extends RDAnnotatedSyntaxTreeToPnutsCodeGenerator {

  private final SIMExpressionContext expressionSimulationContext;

  SIMSyntaxTreeToPnutsCodeGenerator(IRDExpressionContextForTranslation expressionContext, SIMExpressionContext simulationContext) {
    super(expressionContext);
    expressionSimulationContext = simulationContext;
  }

  @Override
  protected String getTranslationForReference(IAnnotatedSyntaxTree ref, IRecipeElementOutput output) {
    return expressionSimulationContext.getOrAddTranslationForOutputReference(ref, output);
  }

  @Override
  protected String translateFunctionCall(IAnnotatedSyntaxTree functionCall) {
    IExpressionFunctionDescriptor functionDescriptor = getFunctionDescriptor(functionCall);

    // Deterministic calls keep normal code generation and add nothing to the context.
    if (!expressionSimulationContext.needsUserInput(functionDescriptor)) {
      return super.translateFunctionCall(functionCall);
    }

    // The returned name, such as "f1", replaces the whole call in the generated code.
    return expressionSimulationContext.getOrAddTranslationForFunctionReference(functionDescriptor, functionCall);
  }
}
