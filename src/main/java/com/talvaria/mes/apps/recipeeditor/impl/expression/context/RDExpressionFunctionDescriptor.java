/*
 * Describes an expression function for the recipe editor. To the inherited name, arity, type
 * inference and translation it adds four filters that say where the function may be offered:
 * recipe structure type, master recipe sub type, hierarchy level and expression usage type. The
 * constructors turn each allowed collection into an EnumSet once. The three isApplicable checks
 * then answer only by set membership.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel.MasterRecipeSubType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.ExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

public class RDExpressionFunctionDescriptor extends ExpressionFunctionDescriptor implements IRDExpressionFunctionDescriptor {

	/**
	 * Each of the four sets is filled by toEnumSet, so none is null, and a filter without
	 * restriction holds every enum constant.
	 */
	private final Set<RecipeStructureType> structureTypes;
	private final Set<MasterRecipeSubType> structureSubTypes;
	private final Set<HierarchyLevel> hierarchyLevels;
	private final Set<ExpressionUsageType> expressionUsageTypes;

	public RDExpressionFunctionDescriptor(String fctName, IExpressionFunctionTypeInferencer expressionFunctionTypeInferencer,
			IExpressionFunctionTranslator expressionFunctionTranslator, int numMinArgs, int numMaxArgs, int idxVarArgs,
			boolean isDeterministic, String groupId, int sortIndex,
			Collection<RecipeStructureType> allowedStructureTypes,
			Collection<MasterRecipeSubType> allowedStructureSubTypes,
			Collection<HierarchyLevel> allowedHierarchyLevels,
			Collection<ExpressionUsageType> allowedExpressionUsageTypes) {
		super(fctName, expressionFunctionTypeInferencer, expressionFunctionTranslator, numMinArgs, numMaxArgs, idxVarArgs, isDeterministic, groupId, sortIndex);
		this.structureTypes = toEnumSet(allowedStructureTypes, RecipeStructureType.class);
		this.structureSubTypes = toEnumSet(allowedStructureSubTypes, MasterRecipeSubType.class);
		this.hierarchyLevels = toEnumSet(allowedHierarchyLevels, HierarchyLevel.class);
		this.expressionUsageTypes = toEnumSet(allowedExpressionUsageTypes, ExpressionUsageType.class);
	}

	/**
	 * Fixed-arity shortcut: numArgs becomes both the minimum and the maximum, so a function
	 * declared with 2 arguments takes exactly 2, and Integer.MAX_VALUE is passed as the var-args
	 * index.
	 */
	public RDExpressionFunctionDescriptor(String fctName, IExpressionFunctionTypeInferencer expressionFunctionTypeInferencer,
			IExpressionFunctionTranslator expressionFunctionTranslator, int numArgs, boolean isDeterministic, String groupId, int sortIndex,
			Collection<RecipeStructureType> allowedStructureTypes,
			Collection<MasterRecipeSubType> allowedStructureSubTypes,
			Collection<HierarchyLevel> allowedHierarchyLevels,
			Collection<ExpressionUsageType> allowedExpressionUsageTypes) {
		this(fctName, expressionFunctionTypeInferencer, expressionFunctionTranslator, numArgs, numArgs, Integer.MAX_VALUE,
				isDeterministic, groupId, sortIndex, allowedStructureTypes,
				allowedStructureSubTypes, allowedHierarchyLevels, allowedExpressionUsageTypes);
	}

	/**
	 * If enumElements is null or empty, all elements of the enum type are
	 * included.
	 */
	private static <E extends Enum<E>> EnumSet<E> toEnumSet(Collection<E> enumElements, Class<E> enumClass) {
		// Null and empty are treated alike, so an empty allowed collection widens to every
		// constant instead of blocking all of them. EnumSet.copyOf gives the descriptor its own
		// set, so later changes to the caller's collection do not reach it.
		if (enumElements == null || enumElements.isEmpty()) {
			return EnumSet.allOf(enumClass);
		}
		return EnumSet.copyOf(enumElements);
	}

	/**
	 * The structure type must always be allowed. The sub type is checked only when the category
	 * reports one, so a category whose sub type is null passes on its type alone. Example: a
	 * descriptor limited to the BATCH sub type still accepts a category of an allowed structure
	 * type whose sub type is null.
	 */
	@Override
	public boolean isApplicableInStructure(IRecipeStructureCategory recipeStructureCategory) {
		if (!structureTypes.contains(recipeStructureCategory.getStructureType())) {
			return false;
		}
		if (recipeStructureCategory.getStructureSubType() == null) {
			return true;
		}
		return structureSubTypes.contains(recipeStructureCategory.getStructureSubType());
	}

	@Override
	public boolean isApplicableOnLevel(HierarchyLevel hierarchyLevel) {
		return hierarchyLevels.contains(hierarchyLevel);
	}

	@Override
	public boolean isApplicableByExpressionUsageType(ExpressionUsageType expressionUsageType) {
		return expressionUsageTypes.contains(expressionUsageType);
	}
}
