/*
 * Simulation grammar for conditional equipment rules, built on the conditional-rule grammar. It
 * supplies a code generator wired to the shared simulation context, so conditional-rule
 * translation records references and user-input functions the same way as the plain path.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDConditionalRuleToPnutsTranslatorGrammar;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;

class SIMExpressionToPnutsTranslatorGrammarForConditionalRule extends RDConditionalRuleToPnutsTranslatorGrammar {

  private final SIMExpressionContext simulationContext;

  SIMExpressionToPnutsTranslatorGrammarForConditionalRule(IRDExpressionContext theExpressionContext, SIMExpressionContext theSimulationContext) {
    super(theExpressionContext);
    this.simulationContext = theSimulationContext;
  }

  @Override
  protected IPnutsCodeGenerator createPnutsCodeGenerator() {
    // Checks the context again when the generator is created. For a context that is not a
    // conditional rule it falls back to the plain simulation generator.
    if (SIMExpressionToPnutsTranslator.belongsToConditionRule(this.expressionContext)) {
      return new SIMSyntaxTreeToPnutsCodeGeneratorForConditionalRule(this.expressionContext, this.simulationContext);
    }
    return new SIMSyntaxTreeToPnutsCodeGenerator(this.expressionContext, this.simulationContext);
  }
}
