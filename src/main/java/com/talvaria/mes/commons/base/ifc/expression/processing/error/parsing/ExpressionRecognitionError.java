/*
 * Base for errors built from a recognition exception of the expression lexer or parser. It turns
 * the exception's position fields into the line and column range the UI marks. Subclasses supply
 * the user-facing text through createErrorMessage; getErrorMessage calls it and caches the result.
 * getInternalMessage joins the recognizer's own description with the exception message for
 * diagnostics.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.apache.commons.lang3.StringUtils;

/**
 * {@link RecognitionException} related error which can be raised by the expression lexer/parser.
 */
public abstract class ExpressionRecognitionError implements IExpressionRecognitionError {

    protected final BaseRecognizer recognizer;
    protected final RecognitionException exception;
    /**
     * Stays null until the first getErrorMessage call fills it.
     */
    private String errorMessage;

    public ExpressionRecognitionError(final BaseRecognizer baseRecognizer,
                                      final RecognitionException recognitionException) {
        recognizer = baseRecognizer;
        exception = recognitionException;
    }

    public RecognitionException getException() {
        return exception;
    }

    @Override
    public String getErrorMessage() {
        // A non-null result is created once and reused. If createErrorMessage returns null, it is
        // called again on every request.
        if (errorMessage == null) {
            errorMessage = createErrorMessage();
        }
        return errorMessage;
    }

    protected abstract String createErrorMessage();

    @Override
    public String getInternalMessage() {
        final StringBuilder builder = new StringBuilder();
        builder.append(recognizer.getErrorMessage(exception, recognizer.getTokenNames()));
        // The separator is appended only when the exception carries a message, so no dangling " /
        // " is left.
        if (exception.getMessage() != null) {
            builder.append(" / ");
            builder.append(exception.getMessage());
        }
        return builder.toString();
    }

    @Override
    public int getStartLine() {
        // A recognizer line of 1 becomes 0 here.
        return exception.line - 1; // line indexing starts with "1" but UI requires start with "0"
    }

    @Override
    public int getStartColumn() {
        return exception.charPositionInLine;
    }

    @Override
    public int getEndLine() {
        // Every error of this kind covers exactly one line.
        return getStartLine();
    }

    @Override
    public int getEndColumn() {
        // end column is inclusive: spans the text of the offending token, if any
        final Token token = exception.token;
        if (token != null) {
            final String text = token.getText();
            if (StringUtils.isNotBlank(text)) {
                // A token "abc" starting at column 5 gives end column 7 (5 + 3 - 1).
                return getStartColumn() + text.length() - 1;
            }
        }
        // With no token, or only blank token text, the range shrinks to the start column.
        return getStartColumn();
    }

    @Override
    public String toString() {
        return "Expression recognition error: " + exception
                + " (" + recognizer + ", \"" + getInternalMessage() + "\")";
    }
}
