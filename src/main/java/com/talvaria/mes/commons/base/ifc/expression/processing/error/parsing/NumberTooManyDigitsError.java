/*
 * Reports a number literal with more digits than its type allows. The digit limit is kept here,
 * next to the literal subtree and type held by the parent. The user message shows only the limit,
 * while toString shows the literal text, its type and the limit.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class NumberTooManyDigitsError extends LiteralParseError {

    private final int maxDigitCount;

    public NumberTooManyDigitsError(final IAnnotatedSyntaxTree numberLiteralSubTree, final Class<?> type,
                                    final int maxNumberOfDigits) {
        super(numberLiteralSubTree, type);
        this.maxDigitCount = maxNumberOfDigits;
    }

    public String getInvalidNumber() {
        return getInvalidSubTree().getText();
    }

    @Override
    public String getErrorMessage() {
        // The limit is passed as an int, so any number formatting is left to the localized message
        // lookup.
        return getLocalizedMessage("ExpressionNumber_TooManyDigits_ErrorMsg", maxDigitCount);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(getInvalidNumber());
        // A literal 12345 checked against a four-digit limit for BigDecimal gives "12345
        // (BigDecimal:4)".
        builder.append(" (").append(getLiteralType().getSimpleName()).append(":").append(maxDigitCount).append(")");
        return builder.toString();
    }
}
