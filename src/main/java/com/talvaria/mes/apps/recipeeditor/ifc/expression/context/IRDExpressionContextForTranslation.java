package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;

import pnuts.lang.Context;

/**
 * Context for expressions requiring translation.
 */
public interface IRDExpressionContextForTranslation extends IRDExpressionFunctionDescriptorProvider {
    
    /**
     * Returns the expression result type expected for expressions with this context.
     *
     * @return the result type
     */
    public IExpressionTypeDescriptor getExpectedResultType();
    
    /**
     * Returns true, if the whole expression is allowed to be blank. It will be false, e.g., for boolean expressions
     * like transitions and loops.
     *
     * @return true, if the whole expression is allowed to be blank
     */
    public boolean isBlankExpressionAllowed();
    
    /**
     * Returns the structure category of the context. Used to decide which functions are available.
     *
     * @return the structure category
     */
    public IRecipeStructureCategory getStructureCategory();
    
    /**
     * Returns the hierarchy level of the context. Used to decide which functions are available.
     *
     * @return the hierarchy level
     */
    public HierarchyLevel getLevel();
    
    /**
     * Returns the usage of the Expression. Used to decide which functions are available.
     *
     * @return the expression usage type
     */
    public ExpressionUsageType getExpressionUsageType();
    
    /**
     * Retrieves the recipe element output on the given output path and translates the element name hierarchy into a
     * unit procedure and an operation within the context hierarchy.
     *
     * @param pathToOutput
     *            path to the output name
     * @return an object containing the referenced output and the hierarchy element names
     */
    public RecipeElementOutputQueryResult getRecipeElementOutput(PathToRecipeElementOutput pathToOutput);
    
    /**
     * Returns the target language side translation for the given output.
     * In some structures/languages, this might depend on the current location, e.g. whether the reference is
     * inside the unit procedure the output is referenced from. Function can assume, that the only traversal
     * allowed in the path to the output is in the upward direction from the current
     * operation/unit procedure/procedure
     *
     * @param recipeElementOutput
     *            source output which is to be translated
     * @return target language side translation
     */
    public String getTranslationForOutputReference(IRecipeElementOutput recipeElementOutput);
    
    /**
     * Returns list of all postprocessor responsible for converting the final target language translation, e.g. during
     * project building from symbolic form to the final implementation.
     *
     * @return list of postprocessors
     */
    public List<IExpressionTranslationPostprocessor> getPostprocessors();
    
    /**
     * Returns an instance of the pnuts scripting engine's {@link Context} class used for pnuts expression code
     * generation.
     *
     * @return an instance of a {@link Context} class containing the base functions and symbols for the given expression
     */
    public Context getPnutsContext();
}
