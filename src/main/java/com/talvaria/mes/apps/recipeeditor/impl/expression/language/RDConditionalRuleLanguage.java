/*
 * Defines the conditional-rule variant of the RD expression language. It reuses everything from
 * RDExpressionLanguage, but checks code with the conditional-rule grammar translator and
 * highlights it with its own token marker.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDConditionalRuleToPnutsTranslatorGrammar;

public class RDConditionalRuleLanguage extends RDExpressionLanguage
{
    /**
     * Constructs an RDConditionalRuleLanguage.
     *
     * @param conditionContext
     *            The context
     *            (not null)
     */
    public RDConditionalRuleLanguage(final IRDExpressionContext conditionContext)
    {
        // Only check() reaches this translator. Reference search and open-call detection are
        // inherited and still run the plain expression grammar.
        super(conditionContext,
                new RDConditionalRuleToPnutsTranslatorGrammar(conditionContext));
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getIdentifier()
     */
    @Override
    public String getIdentifier()
    {
        return "RD conditional rule (grammar)";
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#createTokenMarker()
     */
    @Override
    public TokenMarker createTokenMarker()
    {
        // Each call returns a new marker bound to this language. It colours three extra ANTLR
        // token types as conditional rules, on top of the normal expression highlighting.
        return new RDConditionalRuleTokenMarkerGrammar(this);
    }
}
