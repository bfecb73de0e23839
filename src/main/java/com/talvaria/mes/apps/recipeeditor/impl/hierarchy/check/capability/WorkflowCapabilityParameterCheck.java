/*
 * Reports capability parameters whose capability is not allowed for the structure category of the
 * model being checked. The not-allowed set is every capability known to the recipe service minus
 * those applicable to the category, and it is cached per category. setRecipeStructureModel has to
 * run before checkParameter, because it fills the instance field that checkParameter reads.
 * isApplicableForRecipeStructureModel turns the check off when nothing is forbidden, and property
 * changes never trigger it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A capability of a workflow parameter may or may not be applicable depending
 * on the structure category of the recipe structure model.
 */
@SuppressWarnings("serial")
public class WorkflowCapabilityParameterCheck extends AbstractRecipeStructureSingleParameterCheck {

	/**
	 * Message key filled with the element name, parameter identifier, localized level name and
	 * localized structure type name.
	 */
	static final String CAPABILITY_NOT_ALLOWED = "CapabilityNotAllowedForStructureType_ErrorMsg";

	/**
	 * Cache shared by all instances, keyed by category and filled on first use; entries are never
	 * removed, so the service's capability list is read once per category.
	 */
	private static final Map<IS88StructureCategory,Collection<IRecipeEntityCapability>> NOT_APPLICABLE_CAPABILITIES_FOR_STRUCTURE_AND_PROCESSING_TYPE = new HashMap<IS88StructureCategory, Collection<IRecipeEntityCapability>>();
	/**
	 * Stays null until setRecipeStructureModel runs.
	 */
	private Collection<IRecipeEntityCapability> notApplicableCapabilities;

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel structureModel) {
		// only applicable if some capabilities are not allowed for the structure category
		return !(determineCapabilitiesNotApplicableForStructureAndProcessingType(structureModel).isEmpty());
	}

	private Collection<IRecipeEntityCapability> determineCapabilitiesNotApplicableForStructureAndProcessingType(IRecipeStructureModel structureModel) {
		IS88StructureCategory structureCategory = structureModel.getStructureCategory().toS88StructureCategory();

		// A null category yields an empty set, which makes isApplicableForRecipeStructureModel
		// return false.
		if (structureCategory == null) {
			// an invalid structure type cannot be checked
			return Collections.emptySet();
		}

		if (!NOT_APPLICABLE_CAPABILITIES_FOR_STRUCTURE_AND_PROCESSING_TYPE.containsKey(structureCategory)) {
			IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
			Collection<IRecipeEntityCapability> allCapabilities = new HashSet<IRecipeEntityCapability>(s88RecipeService.getCapabilities());
			Collection<IRecipeEntityCapability> applicableCapabilities =
				HierarchyLevelAndStructureTypeTraits.getCapabilitiesApplicableForS88StructureCategory(structureCategory);

			// Example: the service returns {A, B, C} and the category allows {A, C}, so {B} is
			// cached as not allowed.
			allCapabilities.removeAll(applicableCapabilities);
			// If every capability is allowed, the shared empty set is cached instead of an empty
			// HashSet.
			if (allCapabilities.isEmpty()) {
				allCapabilities = Collections.emptySet();
			}

			NOT_APPLICABLE_CAPABILITIES_FOR_STRUCTURE_AND_PROCESSING_TYPE.put(structureCategory, allCapabilities);
		}

		return NOT_APPLICABLE_CAPABILITIES_FOR_STRUCTURE_AND_PROCESSING_TYPE.get(structureCategory);
	}

	@Override
	public void setRecipeStructureModel(IRecipeStructureModel structureModel) {
		super.setRecipeStructureModel(structureModel);
		// Recomputed on every model assignment, so a change of structure category takes effect at
		// the next set.
		notApplicableCapabilities = determineCapabilitiesNotApplicableForStructureAndProcessingType(structureModel);
	}

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return (parameterType == ParameterType.CAPABILITY);
	}

	@Override
	protected boolean isRelevantPropertyChange (PropertyChangeEvent event) {
		// Property changes never cause a recheck here; only the inherited structural triggers run
		// it.
		return false;
	}

	@Override
	protected void checkParameter(IParameter parameter) {

		ICapabilityParameter capabilityParameter = (ICapabilityParameter)parameter;

		// Membership uses the capability's equals against the cached set for this model's
		// category.
		if (notApplicableCapabilities.contains(capabilityParameter.getCapability())) {
			reportCapabilityNotAllowedError (capabilityParameter);
		}
	}

	protected void reportCapabilityNotAllowedError(ICapabilityParameter capabilityParameter) {
		IRecipeElement recipeElement = capabilityParameter.getParent();

		String hierarchyLevelStr = HierarchyLevelHelper.getLocalizedName(recipeElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
		String structureTypeStr = HierarchyLevelAndStructureTypeTraits.getLocalizedName(getRecipeStructureModel().getStructureType(), HierarchyLevelHelper.LetterCase.LOWER_CASE, false);
		String msg = getLocalizedMessage(CAPABILITY_NOT_ALLOWED,
			recipeElement.getName(), capabilityParameter.getIdentifier(), hierarchyLevelStr, structureTypeStr);
		// Reported as an error with id "0079RS"; the last argument is passed as null.
		addParameterRelatedError(msg, "0079RS", capabilityParameter, null);
	}
}
