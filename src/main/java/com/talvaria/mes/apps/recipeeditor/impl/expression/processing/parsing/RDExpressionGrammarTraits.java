/*
 * Maps the generated expression parser's token type numbers to standard token categories, display
 * strings and raw names, through one shared enum singleton. Two lookup tables are filled once in
 * static initialisers. An array indexed by token type holds the standard categories, and a hash
 * map holds the display strings. Raw names come straight from the generated parser's name table.
 * The lexer and the parser both return INSTANCE as their grammar traits, so the numbers written
 * here must match the token types of the generated grammar.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import com.talvaria.mes.apps.recipeeditor.impl.expression.generated.red_ExpressionParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;

import java.util.HashMap;
import java.util.Map;

public enum RDExpressionGrammarTraits implements IExpressionGrammarTraits
{
    INSTANCE;

    /**
     * Sized from the generated parser's name table, so valid token types are the indices in [0,
     * TOKEN_TYPE_COUNT). The static initialiser below fails at class load if any index it writes
     * is not below this count; for example, writing index 48 needs at least 49 token names.
     */
    private static final int TOKEN_TYPE_COUNT = red_ExpressionParser.tokenNames.length;

    /**
     * Public copies of the bracket and comma token numbers; the display table below takes its
     * bracket and comma keys from the lexer's constants of the same values.
     */
    public static final int PARENTHESIS_OPEN = 61;

    public static final int PARENTHESIS_CLOSE = 62;

    public static final int COMMA = 63;

    /**
     * Entries not set below stay null, so looking up an unmapped token type yields null rather
     * than a category.
     */
    private static final StandardTokenType[] STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE = new StandardTokenType[TOKEN_TYPE_COUNT];
    static
    {
        // Logical
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[32] = StandardTokenType.LOG_AND;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[34] = StandardTokenType.LOG_OR;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[33] = StandardTokenType.LOG_NOT;

        // Comparison
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[14] = StandardTokenType.COMP_EQ;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[19] = StandardTokenType.COMP_NEQ;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[17] = StandardTokenType.COMP_LE;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[18] = StandardTokenType.COMP_LEQ;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[16] = StandardTokenType.COMP_GR;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[15] = StandardTokenType.COMP_GEQ;

        // Arithmetic
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[4] = StandardTokenType.ARITH_ADD;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[9] = StandardTokenType.ARITH_SUB;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[6] = StandardTokenType.ARITH_MUL;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[5] = StandardTokenType.ARITH_DIV;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[8] = StandardTokenType.ARITH_POS;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[7] = StandardTokenType.ARITH_NEG;

        // Miscellaneous operators
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[12] = StandardTokenType.CALL;

        // Special expression tokens
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[40] = StandardTokenType.REF;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[38] = StandardTokenType.PARENTHESES;

        // Literals
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[35] = StandardTokenType.LONG;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[26] = StandardTokenType.FLOAT;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[21] = StandardTokenType.DECIMAL;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[10] = StandardTokenType.BOOL_FALSE;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[11] = StandardTokenType.BOOL_TRUE;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[46] = StandardTokenType.STRING;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[48] = StandardTokenType.TIME_STAMP;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[22] = StandardTokenType.DURATION;
        STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[36]
                = StandardTokenType.MEASURED_VALUE;
    }

    /**
     * Several token types share one display string: 4 and 8 both give "+", and 7 and 9 both give
     * "-". The text therefore cannot be mapped back to a single token type.
     */
    private static final Map<Integer, String> TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING = new HashMap<>();
    static
    {
        // Arithmetic operators (with negation and additional positive unary)
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(4, "+");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(5, "/");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(6, "*");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(7, "-");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(8, "+");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(9, "-");

        // Boolean values
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(10, "false");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(11, "true");

        // Comparison operators
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(14, "==");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(15, ">=");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(16, ">");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(17, "<");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(18, "<=");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(19, "!=");

        // Logical operators
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(32, "AND");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(33, "NOT");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(34, "OR");

        // Rule parts
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(39, "provided");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(45, "require");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(47, "that");

        // Others
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(42, ".");
        // Keys come from the lexer's constants, 61, 62 and 63, the same values as the constants
        // declared above.
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(RDExpressionLexer.PARENTHESIS_OPEN, "(");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(RDExpressionLexer.PARENTHESIS_CLOSE, ")");
        TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.put(RDExpressionLexer.COMMA, ",");
    }

    @Override
    public int getANTLRTokenTypeCount()
    {
        // The count comes from the generated name table, not from the number of mapped entries, so
        // it includes types with no category and no display string.
        return TOKEN_TYPE_COUNT;
    }

    @Override
    public StandardTokenType getStandardTokenTypeForANTLRTokenType(int tokenType)
    {
        // Plain array access: a type in range with no entry returns null, while a negative type or
        // one at or above the count throws ArrayIndexOutOfBoundsException.
        return STANDARD_TOKEN_TYPE_FOR_ANTLR_TOKEN_TYPE[tokenType];
    }

    @Override
    public String getDisplayStringForANTLRTokenType(int tokenType)
    {
        // Returns null for any type without an entry, including literal types such as 35 or 46,
        // which have a category but no fixed text.
        return TOKEN_TYPE_TO_CONSTANT_REPRESENTATION_MAPPING.get(tokenType);
    }

    @Override
    public String getRawTokenNameForANTLRTokenType(int tokenType)
    {
        // Same bounds as the category lookup: an out-of-range type throws instead of returning
        // null.
        return red_ExpressionParser.tokenNames[tokenType];
    }
}
