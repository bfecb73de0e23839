/*
 * Keyword hint whose single keyword is the display string of one grammar token type, looked up
 * once when the class loads and shared by every instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionGrammarTraits;

public class ConditionalRuleRequireKeywordIntelliHint extends ConditionalRuleKeywordIntelliHint {
	
	// display string of the ANTLR token type for the keyword
	private static final String REQUIRE_KEYWORD =
			RDExpressionGrammarTraits.INSTANCE.getDisplayStringForANTLRTokenType(45);

	public ConditionalRuleRequireKeywordIntelliHint() {
		super(REQUIRE_KEYWORD);
	}

}
