/*
 * Offers plain Pnuts as an RD expression language. Checking and reference search go through
 * RDExpressionToPnutsTranslatorPnuts, and highlighting uses ExpressionTokenMarkerPnuts, which
 * paints references and known function names as keywords. The editing aids of the grammar language
 * are not supplied: the function, operator and constant lists are empty, and the folding markers
 * and open-call detection return null. Recipe element and output lookups still come from the
 * shared base class and the context.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDExpressionToPnutsTranslatorPnuts;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.language.IFoldingMarkersDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Collections;
import java.util.List;

public class RDPnutsLanguage extends AbstractRDExpressionLanguage
{
    /**
     * Constructs an RDPnutsLanguage.
     *
     * @param conditionContext
     *            The context
     *            (not null)
     */
    public RDPnutsLanguage(final IRDExpressionContext conditionContext)
    {
        // The base class keeps this Pnuts translator, and check() uses it to report syntax errors
        // for this language.
        super(conditionContext,
                new RDExpressionToPnutsTranslatorPnuts(conditionContext));
    }



    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#getIdentifier()
     */
    @Override
    public String getIdentifier()
    {
        // A plain name, without the "(grammar)" suffix that the grammar-based languages carry.
        return "Pnuts";
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase#createTokenMarker()
     */
    @Override
    public TokenMarker createTokenMarker()
    {
        // The marker takes no language argument. Its keyword table is built once from the static
        // Pnuts function list, not from this language's context.
        return new ExpressionTokenMarkerPnuts();
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.
     *             IExpressionLanguageBase
     *             #getFoldingCommentsDescriptor()
     */
    @Override
    public IFoldingMarkersDescriptor getFoldingCommentsDescriptor()
    {
        // Null means no folding markers, so callers must handle it. RDExpressionLanguage returns a
        // descriptor here.
        return null;
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.
     *             IExpressionLanguageBase
     *             #getFunctionDescriptors()
     */
    @Override
    public List<ILanguageFunctionDescriptor> getFunctionDescriptors()
    {
        // No function descriptors are offered for Pnuts
        return Collections.emptyList();
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.
     *          IExpressionLanguageBase#getOpenFunctionCallAtEnd
     *          (java.lang.String)
     */
    @Override
    public IExpressionOpenFunctionCallDescriptor
        getOpenFunctionCallAtEnd(final String codeUpToTheCaret)
    {
        // Null for every input: no open-function-call hint is computed for Pnuts code, whatever
        // text precedes the caret.
        return null;
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.
     *          IExpressionLanguageBase#getOperatorDescriptors()
     */
    @Override
    public List<ILanguageOperatorDescriptor> getOperatorDescriptors()
    {
        // An empty immutable list, so no operators are offered for completion.
        return Collections.emptyList();
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language.
     *          IExpressionLanguageBase#getConstantDescriptors()
     */
    @Override
    public List<ILanguageConstantDescriptor> getConstantDescriptors()
    {
        // An empty immutable list, so no constants are offered for completion.
        return Collections.emptyList();
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.impl.expression.language
     *      .AbstractRDExpressionLanguage
     *      #findOutputReferencesWithStartPositions(java.lang.String)
     */
    @Override
    protected List<Pair<PathToRecipeElementOutput,Integer>>
        findOutputReferencesWithStartPositions(final String expression)
    {
        // Start offsets come from the Pnuts translator's reference scan. The base class then
        // completes each one into a range with RDReferenceParser.getEndPos.
        return RDExpressionToPnutsTranslatorPnuts.findReferences(expression);
    }
}
