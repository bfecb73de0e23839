/*
 * Reports a function call that is not allowed where the expression is used, naming the function
 * and the context that rejects it. Each constructor records one kind of context: a recipe
 * structure category, a hierarchy level or an expression usage type. It leaves the other two null.
 * getErrorMessage tests the fields in that order to choose the message ID and the lower-case
 * localized context name.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractFunctionCallError;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

public class FunctionNotApplicableInContext extends AbstractFunctionCallError
{
	private final IRecipeStructureCategory recipeStructureCategory;

	private final HierarchyLevel hierarchyLevel;

	private final ExpressionUsageType expressionUsageType;

	public FunctionNotApplicableInContext(final IAnnotatedSyntaxTree theFunctionCallSubTree,
			final IRecipeStructureCategory theRecipeStructureCategory)
	{
		super(theFunctionCallSubTree);

		recipeStructureCategory = theRecipeStructureCategory;
		// Only one of the three context fields is set, and getErrorMessage relies on the others
		// being null to pick its branch.
		hierarchyLevel = null;
		expressionUsageType = null;
	}

	public FunctionNotApplicableInContext(final IAnnotatedSyntaxTree theFunctionCallSubTree,
			final HierarchyLevel theHierarchyLevel)
	{
		super(theFunctionCallSubTree);

		recipeStructureCategory = null;
		hierarchyLevel = theHierarchyLevel;
		expressionUsageType = null;
	}

	public FunctionNotApplicableInContext(final IAnnotatedSyntaxTree theFunctionCallSubTree,
			final ExpressionUsageType theExpressionUsageType)
	{
		super(theFunctionCallSubTree);

		recipeStructureCategory = null;
		hierarchyLevel = null;
		expressionUsageType = theExpressionUsageType;
	}

	@Override
	public String getErrorMessage()
	{
		final HierarchyLevelHelper.LetterCase theLetterCase = HierarchyLevelHelper.LetterCase.LOWER_CASE;

		final String theLocalizedName;
		final String theMessageID;

		// The first non-null field wins. The usage-type branch is the fallback, so it is taken
		// whenever category and level are both null.
		if (recipeStructureCategory != null)
		{
			theLocalizedName =
					HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeStructureCategory, theLetterCase, false);

			theMessageID = "FunctionBadStructureType_ErrorMsg";
		}
		else if (hierarchyLevel != null)
		{
			theLocalizedName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(hierarchyLevel, theLetterCase, false);

			theMessageID = "FunctionBadHierarchyLevel_ErrorMsg";
		}
		else
		{
			theLocalizedName =
					HierarchyLevelAndStructureTypeTraits.getLocalizedName(expressionUsageType, theLetterCase, false);

			theMessageID = "FunctionBadExpressionUsageType_ErrorMsg";
		}

		// The message gets two parameters: the function's display name, then the localized context
		// name.
		return getLocalizedMessage(theMessageID, getFunctionNameDisplayString(), theLocalizedName);
	}

	@Override
	public String toString()
	{
		final StringBuilder theStrBuilder = new StringBuilder();

		theStrBuilder.append(this.getClass().getSimpleName()).append(": ");
		theStrBuilder.append(getFunctionName());
		// All three context fields are printed, so the two unset ones show as null.
		theStrBuilder.append(" - category ").append(recipeStructureCategory).append(" / level ").append(hierarchyLevel)
				.append(" / usageType ").append(expressionUsageType);

		return theStrBuilder.toString();
	}
}
