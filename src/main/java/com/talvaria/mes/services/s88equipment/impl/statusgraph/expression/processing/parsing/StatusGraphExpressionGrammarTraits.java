/*
 * Maps the token types of the generated status graph parser onto the shared standard token types,
 * display strings and raw token names that the common expression processing uses. It also converts
 * between command token types and ActionCommandType. The single INSTANCE holds no state of its
 * own. All lookups read two static tables, filled once when the enum is initialized: an array
 * indexed by token type and a map keyed by token type. A token type missing from a table yields
 * null from that lookup; REF_PART_SEP, for example, has a display string but no standard token
 * type.
 */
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
	/**
	 * The single instance; its methods read only the static tables below, which Java initializes
	 * right after this constant and before any outside caller can reach them.
	 */
	INSTANCE;

	/**
	 * Both the array size and the reported token type count come from the parser's token name
	 * table.
	 */
	private static final int TOKEN_TYPE_COUNT = statusGraph_ExpressionParser.tokenNames.length;

	/**
	 * Indexed directly by ANTLR token type; slots the static block does not fill stay null, so
	 * SET, CLEAR, ARCHIVE and REF_PART_SEP have no standard token type.
	 */
	private static final StandardTokenType[] STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE = new StandardTokenType[TOKEN_TYPE_COUNT];

	static {
		// Static initializers run in textual order, so the array field must stay declared above
		// this block.
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.LOG_AND] = StandardTokenType.LOG_AND;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.LOG_OR] = StandardTokenType.LOG_OR;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.LOG_NOT] = StandardTokenType.LOG_NOT;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.COMP_EQ] = StandardTokenType.COMP_EQ;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.COMP_NEQ] = StandardTokenType.COMP_NEQ;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.COMP_LE] = StandardTokenType.COMP_LE;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.COMP_LEQ] = StandardTokenType.COMP_LEQ;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.COMP_GR] = StandardTokenType.COMP_GR;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.COMP_GEQ] = StandardTokenType.COMP_GEQ;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.ARITH_ADD] = StandardTokenType.ARITH_ADD;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.ARITH_SUB] = StandardTokenType.ARITH_SUB;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.ARITH_MUL] = StandardTokenType.ARITH_MUL;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.ARITH_DIV] = StandardTokenType.ARITH_DIV;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.ARITH_POS] = StandardTokenType.ARITH_POS;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.ARITH_NEG] = StandardTokenType.ARITH_NEG;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.CALL] = StandardTokenType.CALL;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.REF] = StandardTokenType.REF;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.PARENTHESES] = StandardTokenType.PARENTHESES;

		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.LONG] = StandardTokenType.LONG;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.FLOAT] = StandardTokenType.FLOAT;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.DECIMAL] = StandardTokenType.DECIMAL;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.BOOL_FALSE] = StandardTokenType.BOOL_FALSE;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.BOOL_TRUE] = StandardTokenType.BOOL_TRUE;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.STRING] = StandardTokenType.STRING;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.TIME_STAMP] = StandardTokenType.TIME_STAMP;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.DURATION] = StandardTokenType.DURATION;
		STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[statusGraph_ExpressionParser.MEASURED_VALUE] = StandardTokenType.MEASURED_VALUE;
	}

	/**
	 * Holds the fixed text shown for operators, keywords and punctuation; tokens whose text
	 * varies, such as LONG, STRING or REF, have no entry.
	 */
	private static final Map<Integer, String> TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING = new HashMap<Integer, String>();

	static {
		// The command keywords show in lower case, while the logical operators below show in upper
		// case as AND, OR and NOT.
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARCHIVE, "archive");
		// ARITH_ADD and ARITH_POS both show as "+", for addition and unary plus. ARITH_NEG and
		// ARITH_SUB both show as "-", for negation and subtraction.
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARITH_ADD, "+");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARITH_DIV, "/");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARITH_MUL, "*");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARITH_NEG, "-");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARITH_POS, "+");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.ARITH_SUB, "-");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.BOOL_FALSE, "false");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.BOOL_TRUE, "true");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.CLEAR, "clear");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.COMP_EQ, "==");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.COMP_GEQ, ">=");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.COMP_GR, ">");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.COMP_LE, "<");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.COMP_LEQ, "<=");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.COMP_NEQ, "!=");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.LOG_AND, "AND");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.LOG_NOT, "NOT");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.LOG_OR, "OR");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.REF_PART_SEP, ".");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.SET, "set");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.T__58, "(");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.T__59, ")");
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.T__60, ",");
		// This single "=" entry is distinct from the "==" shown for COMP_EQ.
		TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(statusGraph_ExpressionParser.T__61, "=");
	}

	@Override
	public int getANTLRTokenTypeCount() {
		// Equals the length of both arrays read by the lookups, so any value from zero up to one
		// below this count is a valid index for getStandardTokenTypeForANTLRTokenType and
		// getRawTokenNameForANTLRTokenType.
		return TOKEN_TYPE_COUNT;
	}

	@Override
	public StandardTokenType getStandardTokenTypeForANTLRTokenType(int tokenType) {
		// Returns null for unmapped token types such as SET; a negative type, or one at or above
		// the count, throws ArrayIndexOutOfBoundsException.
		return STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[tokenType];
	}

	@Override
	public String getDisplayStringForANTLRTokenType(int tokenType) {
		// Autoboxes the type for the map lookup and returns null for tokens without fixed text,
		// such as STRING.
		return TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.get(tokenType);
	}

	@Override
	public String getRawTokenNameForANTLRTokenType(int tokenType) {
		// Reads the parser's token name table directly, so it covers every valid token type,
		// including those missing from both tables above.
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
		// The inverse of getANTLRTokenTypeForCommandType for the three command tokens.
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
		// A null commandType makes the switch throw NullPointerException before any branch runs;
		// the default branch throws MESRuntimeException for any constant not listed.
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
