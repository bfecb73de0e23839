package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * static helper methods for operator type inference.
 */
public final class OTIUtil {

    /** defines the two operands of a binary operator or the single operand of a unary operator. */
    public enum Operand {
        /** the leading operand of a binary operator. **/
        LEFT(0),
        /** the operand after the binary operator. **/
        RIGHT(1),
        /** the only operand of a unary operator. **/
        UNARY(0);

        /**
         * LEFT and UNARY share index 0 because a unary operator's only child sits where a binary
         * operator's left child does.
         */
        private final int index;

        private Operand(final int idx) {
            this.index = idx;
        }

        /**
         *
         * @return the index of the operand
         */
        public int getIndex() {
            return this.index;
        }

        /**
         * extracts the operand (sub tree) of this operator.
         *
         * @param operator
         *                   the operator to extract the operand from
         *
         * @return the sub tree representing the operand, or {@code null}
         * if the operator does not have a sub tree at the index of the
         * operand
         *
         * @see {@link #getTypeDescriptor(IAnnotatedSyntaxTree)}
         */
        public IAnnotatedSyntaxTree getSubTree(final IAnnotatedSyntaxTree operator) {
            // A node with fewer children than the index yields null instead of an exception from
            // getChild.
            if (index < operator.getChildCount()) {
                return operator.getChild(index);
            }

            return null;
        }

        /**
         *
         * @param operator
         *                   the operator to extract this operand's type descriptor from
         *
         * @return the type descriptor of that operand, or the
         * descriptor for unknown type if no information about this
         * operand is available
         *
         * @see ExpressionTypeDescriptor#DESCRIPTOR_FOR_UNKNOWN_TYPE
         */
        public IExpressionTypeDescriptor getTypeDescriptor(final IAnnotatedSyntaxTree operator) {
            final IAnnotatedSyntaxTree subTree =
                getSubTree(operator);

            // Both a missing child and a child without a descriptor fall back to the unknown-type
            // descriptor, so this never returns null.
            final IExpressionTypeDescriptor typeDescriptor =
                subTree != null ? subTree.getTypeDescriptor() : null;

            return typeDescriptor != null ? typeDescriptor : ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
        }

        /**
         * get a variable name compatible with this operand.
         * @return name name
         */
        public String nameCamelCase() {
            return StringUtilsEx.toCamelCase(name());
        }

    }

    /**
     * Shared immutable collections. Callers get the same instance on every call and cannot modify
     * it.
     */
    private static final Set<Operand> OPERANDS_UNARY_OPERATOR =
        Collections.singleton(Operand.UNARY);


    private static final List<Operand> OPERANDS_BINARY_OPERATOR =
        Collections.unmodifiableList(Arrays.asList(Operand.LEFT,
                                                   Operand.RIGHT));


    /**
     * determine if the given token type represents a unary operator.
     *
     * @param tokenType
     *                   the token type to check
     *
     * @return {@code true} if arguments represents a unary operator.
     */
    public static boolean isUnaryOperator(final StandardTokenType tokenType) {
        // Only these three tokens count as unary. Every other token, including ones that are not
        // operators, is treated as binary by getOperands. A null token makes the switch throw a
        // NullPointerException.
        switch (tokenType) {
            case LOG_NOT:
            case ARITH_POS:
            case ARITH_NEG:
                return true;

            default:
                return false;
        }
    }

    /**
     * determine if the given operator node represents a unary operator.
     *
     * @param operator
     *                   the operator to check
     *
     * @return {@code true} if arguments represents a unary operator.
     */
    public static boolean isUnaryOperator(final IAnnotatedSyntaxTree operator) {
        return isUnaryOperator(operator.getStandardTokenType());
    }

    /**
     *
     * @param operator
     *                   the operator to get the operands for
     *
     * @return the unary operand for a unary operator, otherwise the left and right operands.
     */
    public static Collection<Operand> getOperands(final IAnnotatedSyntaxTree operator) {
        return getOperands(operator.getStandardTokenType());
    }

    /**
     *
     * @param operatorTokenType
     *                   the operator token type to get the operands for
     *
     * @return the unary operand for a unary operator, otherwise the left and right operands.
     */
    public static Collection<Operand> getOperands(final StandardTokenType operatorTokenType) {
        // A unary operator yields only UNARY; anything else yields LEFT then RIGHT in that order.
        if (isUnaryOperator(operatorTokenType)) {
            return OPERANDS_UNARY_OPERATOR;
        }

        return OPERANDS_BINARY_OPERATOR;
    }


    private OTIUtil() {
        /* only static utility methods */
    }

}
