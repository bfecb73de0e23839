/*
 * Static helpers shared by the trigger checks: testing whether a capability parameter is
 * triggerable, whether a property name is the trigger phase path, and finding a trigger attribute
 * through a child's internal identifier. The class is final with a private constructor, so it is
 * used only through its static methods.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter.ICapabilityParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class TriggerableCapabilityHelper {
	/**
	 * Property names that isPathPropertyName accepts; the list cannot be modified.
	 */
	static final List<String> RELEVANT_PROPERTY_NAMES =
		CollectionUtility.createUnmodifiableListWithElements(
			"triggerPhasePath"
		);

	private TriggerableCapabilityHelper () {/* prevent instances */}

	static boolean isTriggerableCapability(ICapabilityParameter capabilityParameter) {
		return capabilityParameter.hasCapability(CapabilityID.TRIGGERABLE);
	}

	static boolean isPathPropertyName (String propName) {
		return RELEVANT_PROPERTY_NAMES.contains(propName);
	}

	static IMESCapabilityParTriggerAttr getReferencingTrigger(IRecipeElement referencingOperation, String triggerName) {
		// The double cast views the capability-type parameter list as capability parameters
		// without a checked conversion.
		for (ICapabilityParameter parameter : (Iterable<ICapabilityParameter>) (Iterable) referencingOperation.getParameters(ParameterType.CAPABILITY)) {
			if (!TriggerableCapabilityHelper.isTriggerableCapability(parameter)) {
				continue;
			}

			ICapabilityParameterChild parameterChild = getParameterChildByName(parameter, triggerName);
			if (parameterChild == null) {
				continue;
			}

			// The first triggerable parameter with a matching child wins; null is returned when
			// none matches.
			return (IMESCapabilityParTriggerAttr) parameterChild.getInstance();
		}
		return null;
	}

	static ICapabilityParameterChild getParameterChildByName(ICapabilityParameter capaParam, String triggerName) {
		for (ICapabilityParameterChild paramChild : capaParam.getParameterChildren()) {
			// StringUtils.equals is null-safe, so a null triggerName matches a child whose
			// internal identifier is null.
			if (StringUtils.equals(triggerName, paramChild.getInternalIdentifier())) {
				return paramChild;
			}
		}
		return null;
	}
}
