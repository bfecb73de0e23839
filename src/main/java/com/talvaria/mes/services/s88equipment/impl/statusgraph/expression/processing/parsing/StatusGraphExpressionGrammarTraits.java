package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.impl.expression.generated.statusGraph_ExpressionParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains the grammar traits for the status graph expression grammar.
 */
public enum StatusGraphExpressionGrammarTraits implements IExpressionGrammarTraits {
	INSTANCE;

	/**
	 * Equal to the number of token names in the generated parser, so every token number it
	 * produces indexes the table below.
	 */
	private static final int TOKEN_TYPE_COUNT = statusGraph_ExpressionParser.tokenNames.length;

	/**
	 * Entries left unset stay null, so command tokens such as set, clear and archive have no
	 * standard type.
	 */
	private static final StandardTokenType[] STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE = new StandardTokenType[TOKEN_TYPE_COUNT];

	static {
		// These indexes must match the generated parser's token numbering; if the grammar is
		// regenerated with new numbers, this table and the map below must change with it.
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[33] = StandardTokenType.LOG_AND;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[35] = StandardTokenType.LOG_OR;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[34] = StandardTokenType.LOG_NOT;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[16] = StandardTokenType.COMP_EQ;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[21] = StandardTokenType.COMP_NEQ;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[19] = StandardTokenType.COMP_LE;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[20] = StandardTokenType.COMP_LEQ;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[18] = StandardTokenType.COMP_GR;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[17] = StandardTokenType.COMP_GEQ;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[5] = StandardTokenType.ARITH_ADD;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[10] = StandardTokenType.ARITH_SUB;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[7] = StandardTokenType.ARITH_MUL;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[6] = StandardTokenType.ARITH_DIV;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[9] = StandardTokenType.ARITH_POS;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[8] = StandardTokenType.ARITH_NEG;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[13] = StandardTokenType.CALL;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[40] = StandardTokenType.REF;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[39] = StandardTokenType.PARENTHESES;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[36] = StandardTokenType.LONG;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[27] = StandardTokenType.FLOAT;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[22] = StandardTokenType.DECIMAL;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[11] = StandardTokenType.BOOL_FALSE;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[12] = StandardTokenType.BOOL_TRUE;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[44] = StandardTokenType.STRING;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[45] = StandardTokenType.TIME_STAMP;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[23] = StandardTokenType.DURATION;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[37] = StandardTokenType.MEASURED_VALUE;
	}

	/**
	 * Token types missing from this map give null from getDisplayStringForANTLRTokenType.
	 */
	private static final Map<Integer, String> TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING = new HashMap<Integer, String>();

	static {
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARCHIVE, "archive");
		// Token types 5 and 9 both show as "+", for addition and unary plus. Types 8 and 10 both
		// show as "-", for negation and subtraction.
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(5, "+");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(6, "/");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(7, "*");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(8, "-");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(9, "+");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(10, "-");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(11, "false");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(12, "true");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.CLEAR, "clear");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(16, "==");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(17, ">=");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(18, ">");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(19, "<");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(20, "<=");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(21, "!=");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(33, "AND");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(34, "NOT");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(35, "OR");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(42, ".");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.SET, "set");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(58, "(");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(59, ")");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(60, ",");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(61, "=");
	}

	@Override
	public int getANTLRTokenTypeCount() {
		return TOKEN_TYPE_COUNT;
	}

	@Override
	public StandardTokenType getStandardTokenTypeForANTLRTokenType(int tokenType) {
		// A token type outside 0 to TOKEN_TYPE_COUNT - 1 throws ArrayIndexOutOfBoundsException.
		return STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[tokenType];
	}

	@Override
	public String getDisplayStringForANTLRTokenType(int tokenType) {
		return TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.get(tokenType);
	}

	@Override
	public String getRawTokenNameForANTLRTokenType(int tokenType) {
		return statusGraph_ExpressionParser.tokenNames[tokenType];
	}

	/**
	 * Returns the {@link ActionCommandType} for the given token type, if the
	 * token type corresponds to a command type, otherwise <code>null</code>.
	 * 
	 * @param tokenType
	 *            type for which the corresponding command type is returned
	 * @return the command type
	 */
	public ActionCommandType getCommandTypeForANTLRTokenType(int tokenType) {
		// Must stay the inverse of getANTLRTokenTypeForCommandType below.
		switch (tokenType) {
		case statusGraph_ExpressionParser.SET:
			return ActionCommandType.SET;
		case statusGraph_ExpressionParser.CLEAR:
			return ActionCommandType.CLEAR;
		case statusGraph_ExpressionParser.ARCHIVE:
			return ActionCommandType.ARCHIVE;
		default:
			return null;
		}
	}

	/**
	 * Returns the ANTLR token type for a given {@link ActionCommandType}.
	 * 
	 * @param commandType
	 *            the command type to convert into a token type
	 * @return the ANTLR token type
	 */
	public int getANTLRTokenTypeForCommandType(ActionCommandType commandType) {
		// A null command type throws NullPointerException when the switch reads it. An enum
		// constant with no case throws MESRuntimeException.
		switch (commandType) {
		case SET:
			return statusGraph_ExpressionParser.SET;
		case CLEAR:
			return statusGraph_ExpressionParser.CLEAR;
		case ARCHIVE:
			return statusGraph_ExpressionParser.ARCHIVE;
		default:
			throw new MESRuntimeException("unknown command type " + commandType);
		}
	}

}
