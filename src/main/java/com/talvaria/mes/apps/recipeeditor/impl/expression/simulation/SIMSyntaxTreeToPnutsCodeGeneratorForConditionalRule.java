/*
 * Conditional-rule counterpart of the plain simulation code generator, with the same two
 * overrides. It inherits conditional-rule translation and routes output references and
 * non-deterministic function calls into the shared simulation context. Deterministic calls are
 * translated unchanged.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDAnnotatedSyntaxTreeForConditionalRuleToPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;

class SIMSyntaxTreeToPnutsCodeGeneratorForConditionalRule extends RDAnnotatedSyntaxTreeForConditionalRuleToPnutsCodeGenerator {

  private final SIMExpressionContext expressionSimulationContext;

  SIMSyntaxTreeToPnutsCodeGeneratorForConditionalRule(IRDExpressionContextForTranslation expressionContext, SIMExpressionContext simulationContext) {
    super(expressionContext);
    this.expressionSimulationContext = simulationContext;
  }

  @Override
  protected String getTranslationForReference(IAnnotatedSyntaxTree ref, IRecipeElementOutput output) {
    // Each call records the reference's position. Repeated references to the same output share one
    // name.
    return this.expressionSimulationContext.getOrAddTranslationForOutputReference(ref, output);
  }

  @Override
  protected String translateFunctionCall(IAnnotatedSyntaxTree functionCall) {
    IExpressionFunctionDescriptor functionDescriptor = getFunctionDescriptor(functionCall);

    // Only non-deterministic calls reach the context. Deterministic ones use the inherited
    // translation.
    if (!this.expressionSimulationContext.needsUserInput(functionDescriptor)) {
      return super.translateFunctionCall(functionCall);
    }

    // Identical call text yields the same generated name, so repeated calls get one simulated
    // value.
    return this.expressionSimulationContext.getOrAddTranslationForFunctionReference(functionDescriptor, functionCall);
  }
}
