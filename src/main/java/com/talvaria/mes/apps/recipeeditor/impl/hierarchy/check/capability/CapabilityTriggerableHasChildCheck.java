/*
 * Reports capability parameters that are triggerable but have no children, adding one message per
 * such parameter to the owning recipe element. Re-checks are triggered only by capability-type
 * parameters and changes to their locked property; child property changes are always ignored,
 * since only the number of children is examined. The level comes from getDefaultMessageLevel for
 * the parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleHierarchicalParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collections;

public class CapabilityTriggerableHasChildCheck extends AbstractRecipeStructureSingleHierarchicalParameterCheck
{
	public final static String TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_MSG_ID =
	                                                                              "capabilityParameterTriggerableMustHaveAChild_ErrorMsg";
	public final static String TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_CHECK_MESSAGE_TYPE = "0099RS";

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType)
	{
		return (ParameterType.CAPABILITY == parameterType);
	}

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		return ICapabilityParameter.PROPERTY_LOCKED.equals(propertyName);
	}

	@Override
	protected boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild,
			PropertyChangeEvent evt)
	{
		// Always false, because no child property affects whether the parameter has children.
		return false;
	}

	@Override
	protected void checkParameter(IParameter parameter)
	{
		if (isRelevantCapability((ICapabilityParameter)parameter))
		{
			// The cast relies on capability parameters being hierarchical parameters.
			checkChildrenOfHierarchicalParameter((IHierarchicalParameter)parameter);
		}
	}

	protected boolean isRelevantCapability(ICapabilityParameter parameter)
	{
		// The decision about what counts as triggerable is left entirely to
		// TriggerableCapabilityHelper.
		return TriggerableCapabilityHelper.isTriggerableCapability(parameter);
	}

	private void checkChildrenOfHierarchicalParameter(IHierarchicalParameter hierarchicalParameter)
	{
		int childCount = hierarchicalParameter.getParameterChildren().size();
		// A count below one means the child list is empty; a single child is enough to pass.
		if (childCount < 1)
		{
			reportParameterWithoutChildren((ICapabilityParameter)hierarchicalParameter);
		}
	}

	private void reportParameterWithoutChildren(final ICapabilityParameter parameter)
	{

		IRecipeElement recipeEntity = parameter.getParent();
		String capabilityName = parameter.getIdentifier();

		// The message text has two arguments: the recipe element's name and the capability
		// parameter identifier.
		String messageText = getLocalizedMessage(TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_MSG_ID, new Object[] { recipeEntity.getName(),
			capabilityName });
		CheckMessageLevel checkMessageLevel = getDefaultMessageLevel(parameter);
		// Unlike the parameter-level overload in the sibling checks, this call attaches the
		// message to the recipe element and passes the capability type together with a
		// single-element list containing the affected parameter.
		getCheckMessagesModel().addParameterRelatedMessage(messageText,
		                                                   TRIGGER_PHASE_REFERENCE_IDENTIFIER_AMBIGUOUS_CHECK_MESSAGE_TYPE,
		                                                   checkMessageLevel, recipeEntity,
		                                                   ParameterType.CAPABILITY,
		                                                   Collections.singletonList(parameter), // parameters
		                                                   null, this);
	}

}
