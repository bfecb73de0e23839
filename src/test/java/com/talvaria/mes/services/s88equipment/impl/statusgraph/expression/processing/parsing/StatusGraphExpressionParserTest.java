/*
 * Parses condition and action expressions with the ANTLR-based lexer and parser and compares the
 * trees as toStringTree() text. parse(...) builds a fresh lexer and parser for every call and
 * keeps them in fields, so a test can query their collected errors afterwards. The context it
 * passes supplies only the mode and answers every lookup with null or false. Errors are read from
 * the lexer and parser, not caught.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionParserError;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase.Mode;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.Tree;
import org.junit.Test;

/**
 * Status graph conditions and actions parsed into syntax trees: the context's mode picks the
 * grammar rule, operators nest by precedence, and syntax errors are collected, not thrown.
 */
public class StatusGraphExpressionParserTest {

    /**
     * Replaced by every parse call, so after a call these hold the errors of the latest expression
     * only.
     */
    private StatusGraphExpressionLexer lexer;
    private StatusGraphExpressionParser parser;

    private Tree parse(String expression, final Mode mode) throws Exception {
        // Only getMode matters to these tests. Reference lookups return null, and expiry dates are
        // reported as neither readable nor writeable.
        IStatusGraphExpressionContext context = new IStatusGraphExpressionContext() {
            public Mode getMode() { return mode; }
            public PropertyTypeAttributeReferenceQueryResult lookUpPropertyTypeAttributeReference(PropertyTypeAttributeReference r) { return null; }
            public String getTranslationForPropertyTypeReference(PropertyTypeAttributeReference r) { return null; }
            public MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences() { return null; }
            public boolean isExpiryDateReadable() { return false; }
            public boolean isExpiryDateWriteable() { return false; }
        };
        lexer = new StatusGraphExpressionLexer(new ANTLRStringStream(expression));
        parser = new StatusGraphExpressionParser(new CommonTokenStream(lexer), context);
        // run() is the entry rule; the context's mode decides whether the text is read as a
        // condition or as an action.
        return parser.run();
    }

    @Test
    public void conditionNestsOperatorsByPrecedence() throws Exception {
        // Traced: * binds tighter than +, the comparison wraps the sum, AND binds tighter than OR,
        // and NOT applies to the parenthesised comparison, which keeps its own ( node.
        assertEquals("(OR (AND (> (+ 1 (* 2 3)) 2) true) (NOT (( (>= (REF {P}) 4))))",
                parse("1 + 2 * 3 > 2 AND true OR NOT ({P} >= 4)", Mode.CONDITION).toStringTree());
        assertFalse(parser.hasErrors());
        // A dotted pair of braced names gives one REF node holding both parts, and a string
        // literal keeps its quotes.
        assertEquals("(AND (== (REF {Scale} {Weight}) 2.5) (!= (REF {Room}) \"x\"))",
                parse("{Scale}.{Weight} == 2.5 AND {Room} != \"x\"", Mode.CONDITION).toStringTree());
        // Lexer errors are checked as well, since the decimal and string tokens come from the
        // lexer.
        assertFalse(parser.hasErrors() || lexer.hasErrors());
    }

    @Test
    public void actionModeParsesCommandsAndTheirType() throws Exception {
        Tree set = parse("set {Scale}.{Tare} = 10s", Mode.ACTION);
        assertEquals("(set (REF {Scale} {Tare}) 10s)", set.toStringTree());
        // The token type at the root of an action tree maps to its command type through the
        // grammar traits.
        assertEquals(ActionCommandType.SET, StatusGraphExpressionGrammarTraits.INSTANCE.getCommandTypeForANTLRTokenType(set.getType()));
        Tree clear = parse("clear {Scale}", Mode.ACTION);
        assertEquals(ActionCommandType.CLEAR, StatusGraphExpressionGrammarTraits.INSTANCE.getCommandTypeForANTLRTokenType(clear.getType()));
        assertFalse(parser.hasErrors());

        // a plain expression is a condition, not an action
        parse("1 + 2", Mode.ACTION);
        assertTrue(parser.hasErrors());
    }

    @Test
    public void syntaxErrorsAreCollectedByParserAndLexer() throws Exception {
        parse("(1 == 2", Mode.CONDITION);
        // An unclosed parenthesis is a parser error; exactly one is collected, and it is an
        // ExpressionParserError.
        assertEquals(1, parser.getErrors().size());
        assertTrue(parser.getErrors().get(0) instanceof ExpressionParserError);

        parse("1 # 2", Mode.CONDITION);
        // # is not a token, so the lexer records the error, and the parser also reports errors for
        // the token stream that results.
        assertEquals(1, lexer.getErrors().size());
        assertTrue(parser.hasErrors());
    }
}
