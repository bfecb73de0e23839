/*
 * Runs the generated expression parser, checks function names against a descriptor provider and
 * collects recognition errors as error objects. The generated parser calls isKnownFunctionName
 * while reading function terms. Each error it displays is recorded before the inherited formatting
 * sends the message to the debug log. run picks the start rule, parseStandardExpression here, and
 * the conditional rule subclass overrides it. clearErrors lets one parser instance serve several
 * parse attempts, as the reference extraction does after each candidate reference.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptorProvider;
import com.talvaria.mes.apps.recipeeditor.impl.expression.generated.red_ExpressionParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionParserError;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.Tree;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parser for expressions grammar producing syntax trees with the antlr token types.
 */
public class RDExpressionParser extends red_ExpressionParser implements IExpressionParser
{
    private static final Log LOGGER = LogFactory.getLog(RDExpressionParser.class);

    private final List<IExpressionRecognitionError> errors = new ArrayList<IExpressionRecognitionError>();

    /**
     * Must not be null. A provider that always returns null, as the reference extraction passes,
     * makes every function name unknown.
     */
    private final IRDExpressionFunctionDescriptorProvider expressionFunctionDescriptorProvider;

    /**
     * Constructs an expression parser for the given token stream, verifying parsed function terms on read-in by the
     * provided descriptor look-up.
     * 
     * @param input
     *            recipe element input token stream
     * @param functionDescriptorProvider
     *            provider of accessible functions for validation
     */
    public RDExpressionParser(TokenStream input,
            IRDExpressionFunctionDescriptorProvider functionDescriptorProvider)
    {
        super(input);
        this.expressionFunctionDescriptorProvider = functionDescriptorProvider;
    }

    @Override
    public boolean isKnownFunctionName(Token functionNameToken)
    {
        String text = functionNameToken.getText();
        // A name counts as known only when the provider returns a descriptor for the exact token
        // text; no other check is made.
        return this.expressionFunctionDescriptorProvider.getFunctionDescriptor(text) != null;
    }

    @Override
    public void displayRecognitionError(String[] tokenNames, RecognitionException e)
    {
        // Recorded here rather than in reportError, so errors that the inherited reportError
        // suppresses while recovering from an earlier error are not collected.
        errors.add(new ExpressionParserError(this, e));
        super.displayRecognitionError(tokenNames, e);
    }

    @Override
    public void emitErrorMessage(String msg)
    {
        LOGGER.debug(msg);
    }

    @Override
    public List<IExpressionRecognitionError> getErrors()
    {
        // Read-only view of the live list, so a later clearErrors also empties a non-empty list
        // returned earlier.
        return errors.isEmpty() ? Collections.<IExpressionRecognitionError> emptyList()
                : Collections.unmodifiableList(errors);
    }

    @Override
    public boolean hasErrors()
    {
        return !errors.isEmpty();
    }

    public void clearErrors()
    {
        // Needed between parse attempts on the same parser; without it hasErrors stays true after
        // the first failed attempt, and every later result would be discarded.
        errors.clear();
    }

    @Override
    public IExpressionGrammarTraits getGrammarTraits()
    {
        return RDExpressionGrammarTraits.INSTANCE;
    }

    @Override
    public Tree run() throws RecognitionException
    {
        // Start rule for plain expressions; subclasses override run to parse from another rule.
        return parseStandardExpression();
    }
}
