/*
 * Provides the grammar-based RD expression language for the recipe editor. Reference search and
 * open-call detection go through RDExpressionToPnutsTranslatorGrammar, and so does checking unless
 * a subclass passes another translator. The function list comes from the expression context, while
 * operators and constants come from the shared standard set. The base class turns the reference
 * start positions found here into ranges, and the token marker and C-like folding markers supply
 * the editor's highlighting and folding.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorGrammar;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.CLikeLanguageFoldingMarkers;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IFoldingMarkersDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.std.ExpressionLanguageStandardOperatorsAndConstants;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collection;
import java.util.List;

public class RDExpressionLanguage extends AbstractRDExpressionLanguage
{
    /**
     * Constructs an RDExpressionLanguage.
     *
     * @param expressionContext
     *            The context
     *            (not null)
     */
    public RDExpressionLanguage(final IRDExpressionContext expressionContext)
    {
        // Chains to the package-private constructor with the default grammar translator, which the
        // base class keeps and uses for check().
        this(expressionContext,
                new RDExpressionToPnutsTranslatorGrammar(expressionContext));
    }



    /**
     * Constructs an RDExpressionLanguage.
     *
     * @param expressionContext
     *            The context
     *            (not null)
     * @param expressionToPnutsTranslator
     *      The expression to Pnuts translator to use
     */
    RDExpressionLanguage(
            final IRDExpressionContext expressionContext,
            final IExpressionToPnutsCodeTranslator expressionToPnutsTranslator)
    {
        // Package-private, so that subclasses in this package, such as RDConditionalRuleLanguage,
        // can replace the translator used by check(). The translator must not be null, because
        // check() calls it directly.
        super(expressionContext, expressionToPnutsTranslator);
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getIdentifier()
     */
    @Override
    public String getIdentifier()
    {
        // RDConditionalRuleLanguage overrides this with its own text, so each language reports a
        // distinct identifier.
        return "RD expression (grammar)";
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#createTokenMarker()
     */
    @Override
    public TokenMarker createTokenMarker()
    {
        // The marker keeps mutable reference-tokenizing state in a field, and each call returns a
        // new instance.
        return new RDExpressionTokenMarkerGrammar(this);
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language
     *          .IExpressionLanguageBase#getFoldingCommentsDescriptor()
     */
    @Override
    public IFoldingMarkersDescriptor getFoldingCommentsDescriptor()
    {
        // Shared singleton describing C-like folding markers. RDPnutsLanguage returns null here
        // instead.
        return CLikeLanguageFoldingMarkers.INSTANCE;
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getFunctionDescriptors()
     */
    @Override
    public Collection<? extends ILanguageFunctionDescriptor> getFunctionDescriptors()
    {
        // Read from the context on every call, so the list follows whatever functions the context
        // offers at that moment.
        return getExpressionContext().getAvailableFunctions();
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getOperatorDescriptors()
     */
    @Override
    public List<ILanguageOperatorDescriptor> getOperatorDescriptors()
    {
        // Delegates to the static getter, so an instance and a static caller get the same list.
        return getOperators();
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getConstantDescriptors()
     */
    @Override
    public List<ILanguageConstantDescriptor> getConstantDescriptors()
    {
        return getConstants();
    }



    /**
     * Gets the operators that this language supports.
     *
     * @return
     *        The operators
     */
    public static List<ILanguageOperatorDescriptor> getOperators()
    {
        // Static, so callers can read the supported operators without a language instance. The
        // list comes from the standard operators-and-constants set.
        return ExpressionLanguageStandardOperatorsAndConstants.getOperatorDescriptors();
    }



    /**
     * Gets the constants that this language supports.
     *
     * @return
     *        The constants
     */
    public static List<ILanguageConstantDescriptor> getConstants()
    {
        // Same standard source as the operators, so operators and constants always come from the
        // same set.
        return ExpressionLanguageStandardOperatorsAndConstants.getConstantDescriptors();
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.impl.expression.language
     *      .AbstractRDExpressionLanguage
     *      #findOutputReferencesWithStartPositions
     *      (java.lang.String)
     */
    @Override
    protected List<Pair<PathToRecipeElementOutput,Integer>>
        findOutputReferencesWithStartPositions(final String expression)
    {
        // Returns each reference with only its start offset. findOutputReferences in the base
        // class then asks RDReferenceParser for each end to build the range. For example, a
        // reference starting at offset 4 whose parser end is 12 becomes Range.between(4, 12).
        return RDExpressionToPnutsTranslatorGrammar.findReferences(expression);
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getOpenFunctionCallAtEnd(java.lang.String)
     */
    @Override
    public IExpressionOpenFunctionCallDescriptor getOpenFunctionCallAtEnd(final String codeUpToTheCaret)
    {
        // Builds a new grammar translator on the current context for every call instead of reusing
        // the one given to the constructor. A different translator passed by a subclass therefore
        // plays no part here.
        return new RDExpressionToPnutsTranslatorGrammar(getExpressionContext())
            .determineOpenFunctionCallAtEnd(codeUpToTheCaret);
    }
}
