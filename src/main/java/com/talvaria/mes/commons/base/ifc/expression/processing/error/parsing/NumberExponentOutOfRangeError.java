/*
 * Reports a number literal whose exponent lies outside the range allowed for its type. The
 * exponent text and the allowed bounds are kept here. The parent's type-only message is replaced
 * by one showing the exponent and the range, while the literal type still comes from the parent.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class NumberExponentOutOfRangeError extends LiteralParseError {

    /**
     * Stored as text, unlike the two integer bounds.
     */
    private final String exponent;
    private final int minExponent;
    private final int maxExponent;

    public NumberExponentOutOfRangeError(final IAnnotatedSyntaxTree numberLiteralSubTree, final Class<?> type,
                                         final String exp, final int expMin, final int expMax) {
        super(numberLiteralSubTree, type);
        this.exponent = exp;
        this.minExponent = expMin;
        this.maxExponent = expMax;
    }

    public String getInvalidNumber() {
        // Returns the same text as the parent's getInvalidLiteral, because both read it from the
        // subtree.
        return getInvalidSubTree().getText();
    }

    @Override
    public String getErrorMessage() {
        return getLocalizedMessage("ExpressionNumber_ExponentOutOfRange_ErrorMsg",
                exponent, Integer.toString(minExponent), Integer.toString(maxExponent));
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(exponent);
        // Exponent "400" with bounds -308 and 308 prints "400 [-308,308]".
        builder.append(" [").append(minExponent).append(",").append(maxExponent).append("]");
        builder.append(" (").append(getLiteralType().getSimpleName()).append(")");
        return builder.toString();
    }
}
