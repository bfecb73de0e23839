/*
 * Keyword hint whose text joins the display strings of two grammar token types with one space,
 * resolved once when the class loads and shared by every instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionGrammarTraits;

public class ConditionalRuleProvidedThatKeywordIntelliHint extends ConditionalRuleKeywordIntelliHint {
	
	// built from the display strings of two ANTLR token types
	private static final String PROVIDED_THAT_KEYWORD =
			RDExpressionGrammarTraits.INSTANCE.getDisplayStringForANTLRTokenType(39) + " " +
			RDExpressionGrammarTraits.INSTANCE.getDisplayStringForANTLRTokenType(47);

	public ConditionalRuleProvidedThatKeywordIntelliHint() {
		super(PROVIDED_THAT_KEYWORD);
	}
	
}
