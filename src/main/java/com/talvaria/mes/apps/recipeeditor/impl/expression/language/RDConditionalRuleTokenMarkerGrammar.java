package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.Token;

/**
 * Adds one coloring on top of the RD expression marker: token types 39, 47 and 45 are shown as
 * conditional rules.
 */
public final class RDConditionalRuleTokenMarkerGrammar
    extends RDExpressionTokenMarkerGrammar
{
    /** The JIDE token id for conditional rules. */
    public static final byte JIDE_TOKEN_CONDITIONAL_RULE
        = RD_EXPR_MAX_JIDE_TOKEN_ID + 1;


    /**
     * The ANTLR token types to be colored as conditional rules.
     */
    private static final List<Integer> RULE_TOKEN_TYPES
        = Collections.unmodifiableList(Arrays.asList(
                39,
                47,
                45));



    /**
     * Constructs an RDConditionalRuleTokenMarkerGrammar.
     *
     * @param conditionLanguage
     *            The conditional rule language whose expressions shall be highlighted
     *            (not null)
     */
    public RDConditionalRuleTokenMarkerGrammar(final RDConditionalRuleLanguage conditionLanguage)
    {
        super(conditionLanguage);
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.impl
     *          .expression.language.RDExpressionTokenMarkerGrammar
     *          #mapANTLRTokenToJideTokenId(org.antlr.runtime.Token)
     */
    @Override
    protected byte mapANTLRTokenToJideTokenId(final Token antlrToken)
    {
        // These types return id 18 (RD_EXPR_MAX_JIDE_TOKEN_ID + 1) before the parent mapping runs,
        // so the reference tokenizing state is left unchanged for them.
        if (RULE_TOKEN_TYPES.contains(antlrToken.getType()))
        {
            return JIDE_TOKEN_CONDITIONAL_RULE;
        }
        else
        {
            return super.mapANTLRTokenToJideTokenId(antlrToken);
        }
    }
}
