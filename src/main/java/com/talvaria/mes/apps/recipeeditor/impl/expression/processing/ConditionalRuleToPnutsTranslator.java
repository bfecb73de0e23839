/*
 * Builds an expression translator for conditional rules that always translates through the
 * conditional-rule grammar, because it hands the base class no Pnuts translator.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDConditionalRuleToPnutsTranslatorGrammar;

public class ConditionalRuleToPnutsTranslator extends ExpressionToPnutsTranslator
{
	public ConditionalRuleToPnutsTranslator(final IRDExpressionContextForTranslation theContext)
	{
		super(new RDConditionalRuleToPnutsTranslatorGrammar(theContext), null);
	}
}
