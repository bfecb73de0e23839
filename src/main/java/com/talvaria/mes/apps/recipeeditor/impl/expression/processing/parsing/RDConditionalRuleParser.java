package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptorProvider;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.Tree;

/**
 * Expression parser for parsing conditional rules.
 */
public class RDConditionalRuleParser extends RDExpressionParser
{

    /**
     * Constructs a conditional rule parser for the given token stream providing functions from the given provider.
     * 
     * @param input
     *            recipe element input token stream
     * @param functionDescriptorProvider
     *            provider of accessible functions for validation
     */
    public RDConditionalRuleParser(TokenStream input,
            IRDExpressionFunctionDescriptorProvider functionDescriptorProvider)
    {
        super(input, functionDescriptorProvider);
    }

    /**
     * Same error recording and function checks as the superclass; only the grammar entry rule
     * differs.
     */
    @Override
    public Tree run() throws RecognitionException
    {
        // Starts at the conditional-rule entry instead of the standard expression used by the
        // superclass.
        return parseConditionalRule();
    }

}
