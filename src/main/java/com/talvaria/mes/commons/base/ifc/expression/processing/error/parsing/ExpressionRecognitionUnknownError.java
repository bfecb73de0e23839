/*
 * Wraps an unexpected failure as an expression error whose message is the localized unknown-error
 * text and whose position is fixed.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;

/**
 * Error reported for an unexpected failure while parsing, checking or translating an expression.
 * It has no position of its own, so it marks the start of the expression.
 */
public class ExpressionRecognitionUnknownError implements IExpressionRecognitionError {

    /**
     * The unexpected exception. May be null when no exception caused the failure.
     */
    private final Throwable cause;

    public ExpressionRecognitionUnknownError(final Throwable unexpectedException) {
        this.cause = unexpectedException;
    }

    @Override
    public String getErrorMessage() {
        return RecognitionExceptionLocalization.getUnknownErrorMessage();
    }

    @Override
    public String getInternalMessage() {
        // The cause is joined by string concatenation, so a null cause gives "[UNKNOWN ERROR] /
        // null".
        return "[UNKNOWN ERROR] / " + cause;
    }

    @Override
    public int getStartLine() {
        return 0;
    }

    @Override
    public int getStartColumn() {
        return 0;
    }

    @Override
    public int getEndLine() {
        return getStartLine();
    }

    @Override
    public int getEndColumn() {
        return getStartColumn();
    }

    @Override
    public String toString() {
        // Embeds the internal message, not the localized one, so the text shows the cause.
        return "Expression recognition error: unknown (\"" + getInternalMessage() + "\")";
    }
}
