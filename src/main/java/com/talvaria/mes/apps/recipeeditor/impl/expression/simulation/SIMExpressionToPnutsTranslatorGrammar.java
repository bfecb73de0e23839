/*
 * Simulation grammar for expressions that are not conditional rules. It keeps the parent grammar's
 * behaviour and only swaps in a code generator that records references and user-input functions in
 * the shared simulation context.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorGrammar;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;

class SIMExpressionToPnutsTranslatorGrammar extends RDExpressionToPnutsTranslatorGrammar {

  /**
   * Handed to each generator this grammar creates.
   */
  private final SIMExpressionContext simulationContext;

  SIMExpressionToPnutsTranslatorGrammar(IRDExpressionContext theExpressionContext, SIMExpressionContext theSimulationContext) {
    super(theExpressionContext);
    this.simulationContext = theSimulationContext;
  }

  @Override
  protected IPnutsCodeGenerator createPnutsCodeGenerator() {
    return new SIMSyntaxTreeToPnutsCodeGenerator(expressionContext, simulationContext);
  }
}
