/*
 * Checks each capability parameter child of a recipe element whose action configuration has
 * exception recording enabled: its exception risk class is mapped to a required privilege usage,
 * and a message is reported when none of the element's privilege parameters has that usage. A full
 * check goes through checkParametersOfRecipeElement, which collects the element's privilege usages
 * once and walks all capability parameter children. A change to a child property is handled on its
 * own in parameterChildPropertyChanged: the child's old messages are removed, and then only that
 * child is re-checked against its parent element's usages. A missing privilege is reported as a
 * warning in building blocks and as an error otherwise.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter.ICapabilityParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPrivilegeParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper.LetterCase;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Checks whether risks of actions enabled for Capability parameters are properly secured by privileges assigned and the
 * risks of the assigned privileges/privilege usages.
 */
public class CapabilityRisksMatchedByPrivilegeUsagesCheck extends AbstractRecipeStructureParameterCheck
{
	public static final String CAPABILITY_PARAMETER_ACTION_CONFIG_WITHOUT_MATCHING_PRIVILEGE_USAGE_MSG_ID =
			"capabilityParameterActionWithoutMatchingPrivilegeUsage_ErrorMsg";

	/**
	 * Privilege parameters are relevant too, because adding or changing one can satisfy or break
	 * what a capability action requires.
	 */
	private static final List<ParameterType> RELEVANT_PARAMETER_TYPES =
			Arrays.asList(ParameterType.CAPABILITY, ParameterType.PRIVILEGE);

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType)
	{
		return RELEVANT_PARAMETER_TYPES.contains(parameterType);
	}

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent evt)
	{
		// Only changes to the usageType property trigger a re-check at parameter level.
		return "usageType".equals(evt.getPropertyName());
	}

	/**
	 * This is not a base-class hook and is called only from parameterChildPropertyChanged. The
	 * instanceof test is what the cast to ICapabilityParameterChild there relies on.
	 */
	protected boolean isRelevantPropertyChildChange(IParameterChild parameterChild, String propertyName)
	{
		if (!(parameterChild instanceof ICapabilityParameterChild))
		{
			return false;
		}
		return "exceptionRisk".equals(propertyName) ||
		       "exceptionEnabled".equals(propertyName);
	}

	@Override
	protected void checkParametersOfRecipeElement(IRecipeElement recipeElement)
	{
		checkExceptionRisk(recipeElement);
	}

	@Override
	public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		if (!isRelevantPropertyChildChange(parameterChild, propertyName))
		{
			return;
		}
		// first of all, we must remove all check messages associated with the given parameter child
		getCheckMessagesModel().removeAll(this, parameterChild);

		IRecipeElement parentElement = parameterChild.getParentElement();
		Set<PrivilegeUsage> privilegeUsages = getAssignedPrivilegeUsages(parentElement);
		ICapabilityParameterChild capabilityParameterChild = (ICapabilityParameterChild)parameterChild;
		checkExceptionRisk(capabilityParameterChild, privilegeUsages);
	}

	/**
	 * Privilege usages are gathered once per element and shared by all of its capability parameter
	 * children.
	 */
	protected void checkExceptionRisk(IRecipeElement recipeElement)
	{
		Set<PrivilegeUsage> privilegeUsages = getAssignedPrivilegeUsages(recipeElement);
		List<ICapabilityParameter> capabilityParameters =
				(List)recipeElement.getParameters(ParameterType.CAPABILITY);

		for (ICapabilityParameter capabilityParameter : capabilityParameters)
		{
			List<ICapabilityParameterChild> parChildren = (List)capabilityParameter.getParameterChildren();
			for (ICapabilityParameterChild parChild : parChildren)
			{
				checkExceptionRisk(parChild, privilegeUsages);
			}
		}
	}

	protected final Set<PrivilegeUsage> getAssignedPrivilegeUsages(IRecipeElement recipeElement)
	{
		// Being an EnumSet, several privilege parameters with the same usage collapse into one
		// entry, and each parameter's usage must be non-null because an EnumSet rejects null.
		Set<PrivilegeUsage> usages = EnumSet.noneOf(PrivilegeUsage.class);
		List<IPrivilegeParameter> privilegeParameters =
				(List)recipeElement.getParameters(ParameterType.PRIVILEGE);

		for (IPrivilegeParameter privilegeParameter : privilegeParameters)
		{
			PrivilegeUsage usage = privilegeParameter.getPrivilegeUsage();
			usages.add(usage);
		}
		return usages;
	}

	private void checkExceptionRisk(ICapabilityParameterChild parChild, Set<PrivilegeUsage> privilegeUsages)
	{
		IMESCapabilityParameterChild capabilityParameterChild = parChild.getInstance();
		// Children whose instance is not an action configuration are skipped without a message.
		if (capabilityParameterChild instanceof IMESCapabilityParamActionCfg)
		{
			IMESCapabilityParamActionCfg actionConfig =
							(IMESCapabilityParamActionCfg)capabilityParameterChild;
			if (actionConfig.isExceptionRecordingEnabled())
			{
				RiskClass exceptionRisk = actionConfig.getExceptionRiskClass();
				// The mapping from risk class to privilege usage is done by PrivilegeUsage itself;
				// the check only tests whether the element's set of usages contains the result.
				PrivilegeUsage requiredPrivilegeUsage =
						PrivilegeUsage.getValueCorrespondingToRiskClass(exceptionRisk);
				if (!privilegeUsages.contains(requiredPrivilegeUsage))
				{
					// Applicability to the structure is evaluated last, so it is only computed for
					// children that already lack the required usage.
					if (isCapabilityApplicableForStructure(parChild))
					{
						reportCapabilityActionConfigurationWithoutMatchingPrivilege(parChild,
						                                                            exceptionRisk,
						                                                            requiredPrivilegeUsage);
					}
				}
			}
		}
	}

	/**
	 * Checks whether the capability of <code>parameterChild</code> is applicable for the structure type to which it is
	 * assigned.
	 * 
	 * @return <code>true</code> if the capability of <code>parameterChild</code> is applicable for the given structure
	 *         type, otherwise false.
	 */
	private static boolean isCapabilityApplicableForStructure(ICapabilityParameterChild parameterChild)
	{
		ICapabilityParameter parentParameter = parameterChild.getParentParameter();
		// Goes from the parent parameter to its recipe element, then to the element's structure
		// category, then to the S88 category that the capability understands.
		IS88StructureCategory structEntityCategory = parentParameter.getParent().getStructureCategory().toS88StructureCategory();
		return parentParameter.getCapability().isApplicableForStructuresOfCategory(structEntityCategory);
	}

	/**
	 * The message arguments are, in order: element name, capability identifier, action display
	 * name, localized required usage, localized risk class, and element type name.
	 */
	protected void reportCapabilityActionConfigurationWithoutMatchingPrivilege(ICapabilityParameterChild actionConfig,
	                                                                           RiskClass riskClass,
	                                                                           PrivilegeUsage requiredPrivilegeUsage)
	{
		IRecipeElement parent = actionConfig.getParentElement();

		String parentTypeName = HierarchyLevelHelper.getLocalizedName(parent.getLevel(),
		                                                              LetterCase.LOWER_CASE,
		                                                              true);
		String name = parent.getName();
		ICapabilityParameter capabilityParameter = actionConfig.getParentParameter();
		String capabilityId = capabilityParameter.getIdentifier();
		String actionConfigId = actionConfig.getDisplayName();
		String riskClassString = riskClass.getChoiceElement().getLocalizedMessage();
		String messageArg0 =
				getLocalizedMessage(CAPABILITY_PARAMETER_ACTION_CONFIG_WITHOUT_MATCHING_PRIVILEGE_USAGE_MSG_ID,
				                    new Object[] { name,
				                                   capabilityId,
				                                   actionConfigId,
				                                   requiredPrivilegeUsage.getLocalizedItem(),
				                                   riskClassString,
				                                  parentTypeName});

		// Building blocks get only a warning for a missing privilege; any other recipe structure
		// gets an error.
		CheckMessageLevel messageLevel = getRecipeStructureModel().isBuildingBlock() ?
		                                                        CheckMessageLevel.WARNING : CheckMessageLevel.ERROR;

		addParameterChildRelatedMessage(actionConfig,
		                                messageArg0,
		                                "0093RS",
		                                messageLevel);
	}

	/**
	 * An overload typed to capability children; it passes this check together with the message and
	 * forwards a null argument unchanged.
	 */
	protected ICheckMessage addParameterChildRelatedMessage(ICapabilityParameterChild actionConfig,
	                                                        String text,
	                                                        String typeId,
	                                                        CheckMessageLevel messageLevel)
	{
		return getCheckMessagesModel().addParameterChildRelatedMessage(text,
		                                                               typeId,
		                                                               messageLevel,
		                                                               actionConfig,
		                                                               null,
		                                                               this);
	}
}
