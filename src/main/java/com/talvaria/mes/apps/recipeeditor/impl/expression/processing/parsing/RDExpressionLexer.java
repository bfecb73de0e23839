/*
 * Tokenizes expression text with the generated lexer and collects each reported recognition error
 * as an error object instead of printing it. Errors arrive through reportError, which records them
 * and marks the failing input index in a bit set, so that repeated no-viable-alternative errors at
 * that index are dropped. The inherited reporting then ends in emitErrorMessage, which goes to the
 * debug log. Callers read the collected errors through getErrors and hasErrors after tokenizing,
 * and nothing here clears them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import com.talvaria.mes.apps.recipeeditor.impl.expression.generated.red_ExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionLexerError;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lexer for tokenizing expressions, recording recognition errors.
 */
public class RDExpressionLexer extends red_ExpressionLexer implements IExpressionLexer
{
    private static final Log LOGGER = LogFactory.getLog(RDExpressionLexer.class);

    /**
     * Token constant for the reference path separator "/"
     */
    public static final int REF_PATH_SEP = 5;

    /**
     * Token constant for "("
     */
    public static final int PARENTHESIS_OPEN = 61;

    /**
     * Token constant for ")"
     */
    public static final int PARENTHESIS_CLOSE = 62;

    /**
     * Token constant for ","
     */
    public static final int COMMA = 63;

    /**
     * Path element separator character
     */
    public static final char ELEMENT_SEP = '/';

    /**
     * Path part output separator character
     */
    public static final char OUTPUT_SEP = '.';

    /**
     * Grows for the lexer's whole lifetime; getErrors hands out a read-only view of it.
     */
    private final List<IExpressionRecognitionError> errors = new ArrayList<IExpressionRecognitionError>();

    /**
     * One bit per input index that already has a recorded error, used only to suppress repeats.
     */
    private final BitSet errorIndexesInStream = new BitSet();

    /**
     * Constructs a new expression lexer instance for tokenizing the given input stream.
     * 
     * @param input
     *            the input stream to tokenize
     */
    public RDExpressionLexer(CharStream input)
    {
        super(input);
    }

    @Override
    public void reportError(RecognitionException e)
    {
        // Skips only no-viable-alternative errors at an index already marked. For example, a
        // second such error at index 7, after any error at 7, is dropped, while other error kinds
        // at index 7 are still recorded and logged.
        if (errorIndexesInStream.get(e.index) && e instanceof NoViableAltException)
        {
            return;
        }

        /*
         * record error
         */
        errors.add(new ExpressionLexerError(this, e));
        errorIndexesInStream.set(e.index);

        // The inherited reporting formats the message and passes it to emitErrorMessage, so it
        // reaches the debug log rather than standard error.
        super.reportError(e);
    }

    @Override
    public void emitErrorMessage(String msg)
    {
        LOGGER.debug(msg);
    }

    @Override
    public List<IExpressionRecognitionError> getErrors()
    {
        // Returns the shared empty list while nothing is recorded, otherwise a read-only view that
        // also shows errors added later.
        return errors.isEmpty() ? Collections.<IExpressionRecognitionError> emptyList()
                : Collections.unmodifiableList(errors);
    }

    @Override
    public boolean hasErrors()
    {
        return !errors.isEmpty();
    }

    @Override
    public IExpressionGrammarTraits getGrammarTraits()
    {
        return RDExpressionGrammarTraits.INSTANCE;
    }

}
