/*
 * Wraps a recognition exception raised by the expression lexer. The lexer is passed upward as a
 * BaseRecognizer for the shared position and internal-message logic. It is also kept under its own
 * interface type, because the localized message is built from it. The internal message gets a
 * lexer prefix to tell it apart from parser errors.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.RecognitionException;

/**
 * {@link org.antlr.runtime.RecognitionException} error raised by the lexer.
 */
public class ExpressionLexerError extends ExpressionRecognitionError {

    private IExpressionLexer lexer;

    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "cast works (see Javadoc of IExpressionLexer)")
    public ExpressionLexerError(final IExpressionLexer expressionLexer,
                                final RecognitionException recognitionException) {
        // The cast requires the lexer object to also be a BaseRecognizer; any other object throws
        // ClassCastException here, before a field is set.
        super((BaseRecognizer) expressionLexer, recognitionException);
        this.lexer = expressionLexer;
    }

    @Override
    protected String createErrorMessage() {
        return RecognitionExceptionLocalization.getLocalizedErrorMessage(exception, lexer);
    }

    @Override
    public String getInternalMessage() {
        return "[LEXER ERROR] / " + super.getInternalMessage();
    }
}
