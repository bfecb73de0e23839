/*
 * Builds the Pnuts translator used for simulation. It picks a conditional-rule grammar for
 * equipment rules of the conditional type and the plain simulation grammar otherwise. Both
 * grammars share the given SIMExpressionContext, so every translated reference and function call
 * is recorded there.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorGrammar;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

class SIMExpressionToPnutsTranslator extends ExpressionToPnutsTranslator {

  SIMExpressionToPnutsTranslator(IRDExpressionContext expressionContext, SIMExpressionContext simulationContext) {
    // The grammar is chosen from the same expression context that is passed on to
    // createExpressionToPnutsTranslator.
    super(createGrammar(expressionContext, simulationContext), createExpressionToPnutsTranslator(expressionContext));
  }

  private static RDExpressionToPnutsTranslatorGrammar createGrammar(IRDExpressionContext expressionContext, SIMExpressionContext simulationContext) {
    if (belongsToConditionRule(expressionContext)) {
      return new SIMExpressionToPnutsTranslatorGrammarForConditionalRule(expressionContext, simulationContext);
    }
    return new SIMExpressionToPnutsTranslatorGrammar(expressionContext, simulationContext);
  }

  /**
   * Returns true only for an RDExpressionContextForEquipmentRule whose rule type equals
   * CONDITIONAL_RULE, and false for every other context type. Because equals is called on the
   * constant, a null rule type also gives false.
   */
  static boolean belongsToConditionRule(IRDExpressionContextForTranslation expressionContext) {
    if (!(expressionContext instanceof RDExpressionContextForEquipmentRule))
      return false;

    IMESChoiceElement ruleType = ((RDExpressionContextForEquipmentRule) expressionContext).getRuleType();
    return EnumEqmPropertyReqType.CONDITIONAL_RULE.equals(ruleType);
  }
}
