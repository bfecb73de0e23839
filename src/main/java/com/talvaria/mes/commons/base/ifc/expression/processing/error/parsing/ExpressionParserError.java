/*
 * Wraps a recognition exception raised by the expression parser. The parser is handed to the base
 * class as a BaseRecognizer, which supplies positions and the internal message. It is kept here as
 * an IExpressionParser so that the user-facing text can be localized from it. The internal message
 * is prefixed to mark it as coming from the parser.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.RecognitionException;

/**
 * {@link org.antlr.runtime.RecognitionException} error raised by the parser.
 */
public class ExpressionParserError extends ExpressionRecognitionError {

    private IExpressionParser parser;

    @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "cast works (see Javadoc of IExpressionParser)")
    public ExpressionParserError(final IExpressionParser expressionParser,
                                 final RecognitionException recognitionException) {
        // The cast requires the parser object to also be a BaseRecognizer; otherwise construction
        // fails with ClassCastException.
        super((BaseRecognizer) expressionParser, recognitionException);
        this.parser = expressionParser;
    }

    @Override
    protected String createErrorMessage() {
        return RecognitionExceptionLocalization.getLocalizedErrorMessage(exception, parser);
    }

    @Override
    public String getInternalMessage() {
        return "[PARSER ERROR] / " + super.getInternalMessage();
    }
}
