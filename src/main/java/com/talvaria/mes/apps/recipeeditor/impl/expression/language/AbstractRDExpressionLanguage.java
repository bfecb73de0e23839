package com.talvaria.mes.apps.recipeeditor.impl.expression.language;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IRDExpressionLanguage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDReferenceParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.Range;

/**
 * Base for the recipe-editor expression languages. Lookups of elements and outputs go straight to
 * the context, checking goes to the translator, and subclasses only have to supply the reference
 * start positions.
 */
public abstract class AbstractRDExpressionLanguage implements IRDExpressionLanguage
{
    /** The {@link IRDExpressionContext} of this language. */
    private final IRDExpressionContext expressionContext;

    /** The {@link IExpressionToPnutsCodeTranslator} to use for checking the expressions . */
    private final IExpressionToPnutsCodeTranslator expressionToPnutsCodeTranslator;



    /**
     * Constructs an IRDExpressionLanguage.
     *
     * @param expressionContext
     *            The {@link IRDExpressionContext} of this language
     *            (not null)
     * @param expressionToPnutsCodeTranslator
     *            The {@link IExpressionToPnutsCodeTranslator} to use
     *            for checking the expressions
     *            (not null)
     */
    protected AbstractRDExpressionLanguage(final IRDExpressionContext expressionContext, final IExpressionToPnutsCodeTranslator expressionToPnutsCodeTranslator)
    {
        // Both fields are final and are not checked for null here, so callers must pass non-null
        // values as documented.
        this.expressionContext = expressionContext;
        this.expressionToPnutsCodeTranslator = expressionToPnutsCodeTranslator;
    }



    /**
     * Gets the {@link IRDExpressionContext} of this language.
     *
     * @return
     *      The {@link IRDExpressionContext} of this
     *      language (never null)
     */
    protected IRDExpressionContext getExpressionContext()
    {
        return expressionContext;
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.expression.language
     *          .IExpressionLanguageBase#check(java.lang.String)
     */
    @Override
    public List<IExpressionRecognitionError> check(final String pnutsCode)
    {
        // The text is fully translated only to collect its errors; the generated Pnuts code is
        // thrown away. An empty error list means the expression translated cleanly.
        return expressionToPnutsCodeTranslator.translateExpression(pnutsCode).getErrors();
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.language
     *          .IRDExpressionLanguage#getRecipeElementOutput
     *          (com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput)
     */
    @Override
    public RecipeElementOutputQueryResult getRecipeElementOutput(final PathToRecipeElementOutput startingPath)
    {
        return expressionContext.getRecipeElementOutput(startingPath);
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.language
     *      .IRDExpressionLanguage
     *      #getAvailableRecipeElementsForStartingReferencePath(com.talvaria.mes.services.s88.ifc.HierarchyLevel)
     */
    @Override
    public Collection<RecipeElementWithContextInfo>
        getAvailableRecipeElementsForStartingReferencePath(final HierarchyLevel hierarchyLevel)
    {
        return expressionContext.getAvailableRecipeElementsForStartingReferencePath(hierarchyLevel);
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.language
     *      .IRDExpressionLanguage
     *      #getAvailableRecipeElementsForContinuingReferencePath
     *      (com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement)
     */
    @Override
    public Collection<IRecipeElement>
        getAvailableRecipeElementsForContinuingReferencePath(final IRecipeElement lastElementOnPath)
    {
        return expressionContext.getAvailableRecipeElementsForContinuingReferencePath(lastElementOnPath);
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.language
     *      .IRDExpressionLanguage#getAvailableOutputs
     *      (com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement)
     */
    @Override
    public Collection<IRecipeElementOutput>
        getAvailableOutputs(final IRecipeElement recipeElement)
    {
        return expressionContext.getAvailableOutputs(recipeElement);
    }



    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.language
     *      .IRDExpressionLanguage#findOutputReferences
     *      (java.lang.String)
     */
    @Override
    public List<Pair<PathToRecipeElementOutput, Range<Integer>>>
        findOutputReferences(final String expression)
    {
        // There is one entry per reference found, in the subclass's order. Repeated references
        // keep separate entries, and an expression without references yields an empty list.
        final List<Pair<PathToRecipeElementOutput,Range<Integer>>> result = new ArrayList<>();

        for (final Pair<PathToRecipeElementOutput,Integer> pair
                : findOutputReferencesWithStartPositions(expression))
        {
            final PathToRecipeElementOutput path = pair.getFirst();
            final int startPos = pair.getSecond();
            // The end position is computed from the parsed path and the original text, so it stays
            // correct for references written with different spellings or spacing.
            final int endPos = RDReferenceParser.getEndPos(path, expression, startPos);

            // Range.between orders its two bounds, so the range's minimum is always the smaller of
            // startPos and endPos.
            result.add(new Pair<>(path, Range.between(startPos, endPos)));
        }

        return result;
    }



    /**
     * Finds all references of the given condition
     * together with their starting positions
     * inside this condition.
     *
     * @param expression
     *            The condition to search in
     *            (not null)
     * @return
     *     The found references together with their
     *     starting positions
     *     (not null)
     */
    protected abstract List<Pair<PathToRecipeElementOutput,Integer>>
        findOutputReferencesWithStartPositions(String expression);
}
