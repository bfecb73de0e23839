package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType.ParameterSubType;

import java.beans.PropertyChangeEvent;

/**
 *         Abstract base class for checks ensuring that the number of parameters of a specified type don't exceed or fall below a certain number.
 */
public abstract class AbstractParameterCountsCheck extends AbstractRecipeStructureParameterCheck {
	
	/**
	 * Gets the type of check message being used. This is only called when there is an error.
	 * 
	 * @param isAboveMax
	 *            if set to {@code true} the maximum count must have been exceeded, otherwise the minimum count must have been undercut.
	 * @return The type.
	 */
	protected abstract String getCheckMessageType(final boolean isAboveMax);
	
	@Override
	protected boolean isRelevantPropertyChange(final PropertyChangeEvent event) {
		// No property change re-triggers this check. Only the number of parameters of each sub
		// type matters.
		return false;
	}
	
	protected void checkParametersOfRecipeElement(final IRecipeElement parent, final ParameterType parameterType) {
		// Each sub type is counted once and then checked against its own minimum and its own
		// maximum.
		for (ParameterSubType subType : parameterType.getSubTypes()) {
			int count = parent.getParameterCount(parameterType, subType);
			checkParameterMinimumCount(parent, parameterType, subType, count);
			checkParameterMaximumCount(parent, parameterType, subType, count);
		}
	}
	
	/**
	 * Checks if the count parameter of a sub type is greater than or equal the minimum required count and reports an error if not.
	 * 
	 * @param parent
	 *            The recipe element owning the parameter.
	 * @param parameterType
	 *            The type of parameter.
	 * @param parameterVersion
	 *            The sub type of parameter.
	 * @param count
	 *            The number of parameters of the inspected sub type.
	 */
	private void checkParameterMinimumCount(final IRecipeElement parent, final ParameterType parameterType, final ParameterSubType parameterVersion, final int count) {
		int min = parent.getParameterMinimumCount(parameterType, parameterVersion);
		// A count equal to the minimum is accepted. Likewise, a count equal to the maximum passes
		// the check below.
		if (count < min) {
			String message = getLocalizedMessage(parent, parameterType, parameterVersion, false, count, min);
			// Too few parameters is only a warning in a building block and an error otherwise. Too
			// many is always an error.
			CheckMessageLevel type = getRecipeStructureModel().isBuildingBlock() ? CheckMessageLevel.WARNING : CheckMessageLevel.ERROR;
			String msgIdType = getCheckMessageType(false);
			// It does not matter which recipe element is used as reference (here the parent); the message is about the parent, not a child.
			getCheckMessagesModel().addMessage(message, msgIdType, type, CheckMessageReferenceKind.ELEMENT, parent, this);
		}
	}
	
	/**
	 * Checks if the count parameter of a sub type is smaller than or equal to maximum required count and reports an error if not.
	 * 
	 * @param parent
	 *            The recipe element owning the parameter.
	 * @param parameterType
	 *            The type of parameter.
	 * @param parameterVersion
	 *            The sub type of parameter.
	 * @param count
	 *            The number of parameters of the inspected sub type.
	 */
	private void checkParameterMaximumCount(final IRecipeElement parent, final ParameterType parameterType, final ParameterSubType parameterVersion, final int count) {
		int max = parent.getParameterMaximumCount(parameterType, parameterVersion);
		if (count > max) {
			String message = getLocalizedMessage(parent, parameterType, parameterVersion, true, count, max);
			CheckMessageLevel type = CheckMessageLevel.ERROR;
			String msgIdType = getCheckMessageType(true);
			// It does not matter which recipe element is used as reference; the message is about the parent, not a child.
			getCheckMessagesModel().addParameterRelatedMessage(message, msgIdType, type, parent, parameterType, null, null, this);
		}
	}
	
	/**
	 * @param parent
	 *            Recipe element
	 * @param type
	 *            Parameter type
	 * @param subType
	 *            Parameter subtype
	 * @param isAboveMax
	 *            True if max have been exceeded, false if value undercut min
	 * @param actualCount
	 *            current actualCount
	 * @param requiredCount
	 *            required count
	 * @return Localized message.
	 */
	protected static String getLocalizedMessage(final IRecipeElement parent, final ParameterType type, final ParameterSubType subType, final boolean isAboveMax, final int actualCount,
			final int requiredCount) {
		HierarchyLevel level = parent.getLevel();
		String levelDisplayName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(level, HierarchyLevelHelper.LetterCase.LOWER_CASE);
		
		// Slots 2 and 3 are left null on purpose. The public overload fills them with the actual
		// and required counts, giving the order: element name, level name, actual count, required
		// count.
		return getLocalizedMessage(type, subType, isAboveMax, new String[] { parent.getName(), levelDisplayName, null, null }, actualCount, requiredCount);
	}
	
	/**
	 * @param type
	 *            Parameter type
	 * @param subType
	 *            Parameter subtype
	 * @param isAboveMax
	 *            True if max have been exceeded, false if value undercut min
	 * @param messageArguments
	 *            message args
	 * @param actualCount
	 *            set actual count
	 * @param requiredCount
	 *            required count
	 * @return Localized message.
	 */
	public static String getLocalizedMessage(final ParameterType type, final ParameterSubType subType, final boolean isAboveMax, final Object[] messageArguments,
			final int actualCount, final int requiredCount) {
		String id = getMsgId(type, subType, isAboveMax);
		// The caller's array is modified in place and must have at least four slots. Any earlier
		// content of slots 2 and 3 is overwritten.
		messageArguments[2] = Integer.toString(actualCount);
		messageArguments[3] = Integer.toString(requiredCount);
		return getLocalizedMessage(id, messageArguments);
	}
	
	/**
	 * @param type
	 *            Parameter type
	 * @param subType
	 *            Parameter subtype
	 * @param isAboveMax
	 *            True if max have been exceeded, false if value undercut min
	 * @return The ID of the message.
	 */
	protected static String getMsgId(final ParameterType type, final ParameterSubType subType, final boolean isAboveMax) {
		// The ID is assembled from parts and must match a resource key exactly. For a type whose
		// camel-case name is "Foo", sub type NONE gives "numberFooParametersAboveMax_ErrorMsg"
		// when the maximum is exceeded. A sub type "Bar" gives
		// "numberFooBarParametersBelowMin_ErrorMsg" when the count is below the minimum.
		StringBuilder id = new StringBuilder("number");
		id.append(type.nameCamelCase());
		if (subType != ParameterSubType.NONE)
			id.append(subType.nameCamelCase());
		id.append("Parameters");
		id.append(isAboveMax ? "AboveMax" : "BelowMin");
		id.append("_ErrorMsg");
		return id.toString();
	}
}
