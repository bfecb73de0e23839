/*
 * Flags triggerable capability parameters on operation-level recipe elements in which two or more
 * trigger children reference the same trigger phase path. The inherited framework decides when a
 * check runs, and the overrides narrow it to operation elements, capability parameters, changes of
 * the locked property and changes of a child's path property. checkParameter passes only
 * triggerable capabilities on, getMap groups their children by non-blank path, and
 * checkParameterChildren reports one message for each path held by more than one child.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleHierarchicalParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("serial")
public class TriggerPhaseReferenceUniqueCheck extends AbstractRecipeStructureSingleHierarchicalParameterCheck {

	/**
	 * Message key resolved by getLocalizedMessage with four arguments in order: element name,
	 * localized lower-case level name, parameter identifier and the duplicated path.
	 */
	static final String REFERENCE_NOT_UNIQUE_ERROR_MSG = "triggerPhaseReferenceNotUnique_ErrorMsg";

	@Override
	protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
		return (recipeElement.getLevel() == HierarchyLevel.OPERATION);
	}

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		return (ICapabilityParameter.PROPERTY_LOCKED.equals(propertyName));
	}

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return (parameterType == ParameterType.CAPABILITY);
	}

	@Override
	protected boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild, PropertyChangeEvent event) {
		// Only names in the helper's relevant-property list, currently the trigger phase path,
		// make a child's change rerun this check.
		return TriggerableCapabilityHelper.isPathPropertyName(event.getPropertyName());
	}

	@Override
	protected void checkParameter(IParameter parameter) {
		ICapabilityParameter capabilityParameter = (ICapabilityParameter)parameter;

		// Capability parameters without the triggerable capability produce no message, whatever
		// their children hold.
		if (TriggerableCapabilityHelper.isTriggerableCapability(capabilityParameter)) {
			checkParameterChildren(capabilityParameter);
		}
	}

	protected void checkParameterChildren(ICapabilityParameter capabilityParameter) {
		MultiMap<String, ICapabilityParameter.ICapabilityParameterChild> map = getMap(capabilityParameter);

		// for each path determine whether it is referenced more than once
		for (String refPath : map.keySet()) {
			Collection<ICapabilityParameter.ICapabilityParameterChild> paramChildrenOfRefPath = map.get(refPath);
			// Example: children A, B and C with paths "p1", "p1" and "p2" give one message for
			// "p1" naming A and B, while "p2" has a single reference and passes.
			if (paramChildrenOfRefPath.size() > 1) {
				reportNotUniqueReferenceError(capabilityParameter, paramChildrenOfRefPath, refPath);
			}
		}
	}

	protected MultiMap<String, ICapabilityParameter.ICapabilityParameterChild>
	getMap(ICapabilityParameter capabilityParameter) {
		MultiMap<String, ICapabilityParameter.ICapabilityParameterChild> map = new MultiMap<>();

		for (ICapabilityParameter.ICapabilityParameterChild triggerParameterChild : capabilityParameter.getParameterChildren()) {
			// Precondition: each child of a triggerable capability holds a trigger attribute
			// instance, otherwise this cast throws ClassCastException.
			IMESCapabilityParTriggerAttr trigger = (IMESCapabilityParTriggerAttr)triggerParameterChild.getInstance();
			String triggerPhasePath = trigger.getTriggerPhasePath(); // get path

			// Null, empty or whitespace-only paths are left out, so unset references never count
			// as duplicates of each other.
			if (StringUtils.isNotBlank(triggerPhasePath)) {
				map.add(triggerPhasePath, triggerParameterChild);
			}
		}
		return map;
	}

	protected void reportNotUniqueReferenceError (ICapabilityParameter capabilityParameter,
	Collection<ICapabilityParameter.ICapabilityParameterChild> paramChildrenOfRefPath, String refPath) {
		IRecipeElement parent = capabilityParameter.getParent();
		String hierarchyLevelStr = HierarchyLevelHelper.getLocalizedName(parent.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
		String errorMsg = getLocalizedMessage(REFERENCE_NOT_UNIQUE_ERROR_MSG,
			parent.getName(), hierarchyLevelStr, capabilityParameter.getIdentifier(), refPath);
		// The level comes from the inherited default for this parameter, not from a fixed value.
		CheckMessageLevel messageLevel = getDefaultMessageLevel(capabilityParameter);
		// One message with id "0097RS" is attached to all children sharing the path at once, so
		// each of them shows the error.
		getCheckMessagesModel().addParameterChildrenRelatedMessage (errorMsg, "0097RS", messageLevel, paramChildrenOfRefPath, this);
	}
}
