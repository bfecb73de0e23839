/*
 * Builds small syntax trees by hand from Node instances and runs an
 * AbstractExpressionTypeInferencer over them, then checks each node's type descriptor, its
 * constant flag and the collected errors. The anonymous inferencer knows no functions, leaves
 * references untyped and accepts every result type, so only operators and literals get typed.
 * Constant sub-trees are evaluated through LONG_LITERALS, which lets the inferencer see a constant
 * zero divisor. Each run starts with an empty error list, so assertions see only the errors of the
 * last tree.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.DivisionByZeroError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.IncompatibleOperandTypeForOperatorError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.IncompatibleOperandTypesError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.NumberExponentOutOfRangeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.AnnotatedSyntaxTree;

import org.antlr.runtime.CommonToken;
import org.junit.Test;

/**
 * Type inference over a syntax tree as a parser would build it: operand types decide the
 * operator's type, and mistakes are reported as errors that flag the tree up to its root.
 */
public class ExpressionTypeInferencerTest {

    /** A tree node with a standard token type, as the grammar-specific parser creates them. */
    private static class Node extends AnnotatedSyntaxTree {
        Node(StandardTokenType type, String text, Node... children) {
            // The CommonToken carries only the text; the node kind comes from the
            // StandardTokenType handed to the superclass.
            super(new CommonToken(0, text), type);
            for (Node c : children) {
                addChild(c);
            }
        }
    }

    /** Constant sub-trees of these tests are long literals. */
    private static final IConstantExpressionEvaluator LONG_LITERALS = new IConstantExpressionEvaluator() {
        // Any sub-tree without errors counts as evaluable, and evaluate parses the node's own text
        // with Long.valueOf.
        public boolean canEvaluate(IAnnotatedSyntaxTree t, Class<?> c) { return !t.hasErrors(); }
        public <T> T evaluate(IAnnotatedSyntaxTree t, Class<T> c) { return c.cast(Long.valueOf(t.getText())); }
    };

    private final AbstractExpressionTypeInferencer inferencer = new AbstractExpressionTypeInferencer(LONG_LITERALS) {
        protected IExpressionFunctionDescriptor getFunctionDescriptor(IAnnotatedSyntaxTree call) { return null; }
        protected void inferTypeForReference(IAnnotatedSyntaxTreeImpl reference) { }
        protected boolean checkResultType(IAnnotatedSyntaxTreeImpl tree) { return true; }
    };

    private static Node lng(String text) { return new Node(StandardTokenType.LONG, text); }

    @Test
    public void sumOfLongLiteralsIsAConstantNonNullLong() {
        Node sum = new Node(StandardTokenType.ARITH_ADD, "+", lng("1"), lng("2"));
        inferencer.run(sum);
        assertFalse(inferencer.hasErrors());
        // For 1 + 2, two non-nullable long operands give a non-nullable long, and a sum of
        // constants is itself constant.
        assertEquals(new ExpressionTypeDescriptor(Long.class, false), sum.getTypeDescriptor());
        assertTrue(sum.isConstant());
    }

    @Test
    public void numbersOfDifferentTypesAreNotMixedAndBooleansNotAdded() {
        inferencer.run(new Node(StandardTokenType.ARITH_ADD, "+", lng("1"), new Node(StandardTokenType.FLOAT, "2.5Float")));
        // A long and a float operand are not widened to a common type, so exactly one
        // IncompatibleOperandTypesError is reported.
        assertEquals(1, inferencer.getErrors().size());
        assertTrue(inferencer.getErrors().get(0) instanceof IncompatibleOperandTypesError);

        Node bad = new Node(StandardTokenType.ARITH_ADD, "+", new Node(StandardTokenType.BOOL_TRUE, "true"), lng("1"));
        inferencer.run(bad);
        assertEquals(1, inferencer.getErrors().size());
        assertTrue(inferencer.getErrors().get(0) instanceof IncompatibleOperandTypeForOperatorError);
        assertTrue(bad.hasErrors());
        // The node that carries the error gets an unknown type rather than a guessed one.
        assertFalse(bad.getTypeDescriptor().isKnown());
    }

    @Test
    public void literalErrorFlagsAncestorsAndDivisionByConstantZeroIsReported() {
        Node badFloat = new Node(StandardTokenType.FLOAT, "1.5E+99Float");
        Node root = new Node(StandardTokenType.PARENTHESES, "(", badFloat);
        inferencer.run(root);
        // The literal's exponent is out of range; the error is set on the literal and also flags
        // the enclosing parentheses node.
        assertTrue(inferencer.getErrors().get(0) instanceof NumberExponentOutOfRangeError);
        assertTrue(badFloat.hasErrors() && root.hasErrors());

        inferencer.run(new Node(StandardTokenType.ARITH_DIV, "/", lng("1"), lng("0")));
        assertTrue(inferencer.getErrors().get(0) instanceof DivisionByZeroError);
        Node div = new Node(StandardTokenType.ARITH_DIV, "/", lng("4"), lng("2"));
        inferencer.run(div);
        assertFalse(inferencer.hasErrors());
        // 4 / 2 has a non-zero constant divisor, so no error is reported and the quotient is not
        // nullable.
        assertFalse(div.getTypeDescriptor().isNullable());
    }
}
