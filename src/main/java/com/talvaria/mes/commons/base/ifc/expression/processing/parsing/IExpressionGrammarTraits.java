package com.talvaria.mes.commons.base.ifc.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;

/**
 * Utilities providing information about tokens in an ANTLR expression grammar
 */
public interface IExpressionGrammarTraits
{
	/**
	 * @return Number of ANTLR tokens in the underlying grammar
	 */
	int getANTLRTokenTypeCount();
	
	/**
	 * Returns a standard token type for an ANTLR token
	 * 
	 * @param aANTLRTokenType ANTLR expression grammar token type, see class constants
	 * @return Translated token type, {@code null} if no mapping exists
	 */
	StandardTokenType getStandardTokenTypeForANTLRTokenType(int aANTLRTokenType);
	
	/**
	 * Returns a token type string for an ANTLR token type for use in user interface elements (e.g. error messages).
	 * 
	 * @param aANTLRTokenType ANTLR expression grammar token type, see class constants
	 * @return Token type string: either generic name of display string, if possible
	 */
	String getDisplayStringForANTLRTokenType(int aANTLRTokenType);
	
	/**
	 * Returns the raw symbolic token name for an ANTLR token type
	 * 
	 * @param aANTLRTokenType ANTLR expression grammar token type, see class constants
	 * @return Token type string: the internal token name
	 */
	String getRawTokenNameForANTLRTokenType(int aANTLRTokenType);
}
