/*
 * Validates the escalation actions of capability parameters that carry the escalatable capability,
 * and reports check messages when an enabled action has no duration, when no action has a
 * duration, or when the durations do not get strictly longer in list order. The base class decides
 * when to call checkParameter, using the relevance hooks here: capability parameters only, the
 * parameter's locked property, and two escalation-action properties of children. checkParameter
 * runs the completeness and the consistency checks one after the other on the same child list.
 * Every message is built from localized text naming the parent recipe element, its level and the
 * parameter identifier, and is then handed to the check messages model together with this check.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter.ICapabilityParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleHierarchicalParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class CapabilityEscalationDurationsCheck extends AbstractRecipeStructureSingleHierarchicalParameterCheck
{
	public final static  String CAPABILITY_PARAMETER_DURATION_MISSING_MSG_ID = "capabilityParameterMissingDuration_ErrorMsg";
	public final static String CAPABILITY_PARAMETER_DURATIONS_INCONSISTENT_MSG_ID = "capabilityParameterInconsistentDurations_ErrorMsg";
	public final static String CAPABILITY_PARAMETER_DURATIONS_ALL_EMPTY_MSG_ID = "capabilityParameterAllDurationsEmpty_ErrorMsg";
	/**
	 * Resolved once, when the class is initialized, through the service factory, so the recipe
	 * service must be obtainable by then; relevance is decided by equals against this single
	 * instance.
	 */
	final static IRecipeEntityCapability ESCALATABLE_CAPABILITY = ServiceFactory.getService(IS88RecipeService.class)
			                                                                     .getCapabilityByID(CapabilityID.ESCALATABLE);

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType)
	{
		// The constant is on the left of equals, so a null parameter type yields false instead of
		// throwing.
		return ParameterType.CAPABILITY.equals(parameterType);
	}

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		// Of the parameter's own property changes, only the locked property causes a re-check; all
		// others are ignored.
		return ICapabilityParameter.PROPERTY_LOCKED.equals(propertyName);
	}

	protected boolean isRelevantCapability(ICapabilityParameter parameter)
	{
		IRecipeEntityCapability capability = parameter.getCapability();
		return ESCALATABLE_CAPABILITY.equals(capability);
	}

	@Override
	protected boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild,
			PropertyChangeEvent evt)
	{
		// The cast relies on the parent being a capability parameter; children of capabilities
		// other than the escalatable one never trigger a re-check.
		ICapabilityParameter parentParameter = (ICapabilityParameter)parameterChild.getParentParameter();
		if (!isRelevantCapability(parentParameter))
		{
			return false;
		}

		String propertyName = evt.getPropertyName();
		// The list is rebuilt on each call and matched with equals, so a null property name simply
		// gives false.
		List<Object> relevantProperties = new ArrayList<>();
		relevantProperties.add("durationAutoExecutionAsDuration");
		relevantProperties.add("exceptionEnabled");

		return relevantProperties.contains(propertyName);
	}

	@Override
	protected void checkParameter(IParameter parameter)
	{
		// The cast relies on isRelevantParameterType having limited parameters to the capability
		// type.
		if (isRelevantCapability((ICapabilityParameter)parameter))
		{
			checkEscalationDuration((ICapabilityParameter)parameter);
		}
	}

	protected void checkEscalationDuration(ICapabilityParameter parameter)
	{
		// A raw cast of the children list; its order is taken as the escalation order by the
		// consistency check.
		List<ICapabilityParameterChild> escalationParameterChildren = (List)parameter.getParameterChildren();
		// Both results are discarded because the reporting is the effect that matters; both checks
		// always run, so one parameter can get missing, all-empty and inconsistent messages in the
		// same pass.
		areDurationsComplete(escalationParameterChildren, parameter);

		areDurationsConsistent(escalationParameterChildren, parameter);
	}

	/**
	 * Returns false if any enabled action lacks a duration. For example, children (no duration,
	 * enabled), (10 min), (no duration, disabled) give one missing-duration message for the first
	 * child, a result of false, and no all-empty message because one duration is set. An empty
	 * child list leaves allDurationsEmpty true, so the all-empty message is reported.
	 */
	protected boolean areDurationsComplete(List<ICapabilityParameterChild> escalationParameterChildren,
	                                       ICapabilityParameter capabilityParameter)
	{
		boolean result = true;
		boolean allDurationsEmpty = true;
		for (ICapabilityParameterChild parChild : escalationParameterChildren)
		{
			// Assumes each child's instance is an escalation action.
			IMESCapabilityParEscalAction escalationAction = (IMESCapabilityParEscalAction)parChild.getInstance();
			boolean durationMissing = escalationAction.getDurationAutoExecutionAsDuration() == null;
			if (durationMissing)
			{
				// A missing duration is only an error for actions whose exception is enabled;
				// disabled actions may stay empty.
				if (escalationAction.getExceptionEnabled())
				{
					reportMissingDurations(capabilityParameter,
					                       parChild);
					result = false;
				}
			}
			else
			{
				allDurationsEmpty = false;
			}

		}
		// Also reported when every action is disabled, because disabled actions with no duration
		// still leave the flag true.
		if (allDurationsEmpty)
		{
			reportAllDurationsEmpty(capabilityParameter);
		}
		return result;
	}

	protected boolean areDurationsConsistent(List<ICapabilityParameterChild> escalationParameterChildren,
	                                         ICapabilityParameter capabilityParameter)
	{
		boolean result;
		// The list keeps nulls, so each position still matches the child at the same index.
		List<MESDuration> durations = extractDurationsInRightOrder(escalationParameterChildren);
		// At most one inconsistency message per parameter, however many pairs are out of order.
		if (areDurationsConsistent(durations))
		{
			result = true;
		}
		else
		{
			result = false;
			reportInconsistentDurations(capabilityParameter);
		}
		return result;
	}

	/**
	 * Missing durations are added as null rather than skipped, so that positions stay aligned with
	 * the children.
	 */
	protected List<MESDuration> extractDurationsInRightOrder(
			List<ICapabilityParameterChild> escalationParameterChildren)
	{
		List<MESDuration> result = new ArrayList<>(escalationParameterChildren.size());
		for (ICapabilityParameterChild parChild : escalationParameterChildren)
		{
			IMESCapabilityParEscalAction escalationAction = (IMESCapabilityParEscalAction)parChild.getInstance();
			MESDuration duration = escalationAction.getDurationAutoExecutionAsDuration();
			result.add(duration);
		}
		return result;
	}

	/**
	 * Nulls are skipped; every non-null duration must be strictly shorter than each later non-null
	 * one. For example, [5 min, null, 10 min] passes, but [5 min, 10 min, 10 min] fails because
	 * the second 10 min is not longer than the first. An empty or single-entry list passes. Every
	 * pair is compared, so the cost grows with the square of the number of children.
	 */
	protected boolean areDurationsConsistent(List<MESDuration> durations)
	{
		int size = durations.size();
		for (int idx1 = 0; idx1 < size; idx1++)
		{
			MESDuration d1 = durations.get(idx1);
			if (d1 != null)
			{
				for (int idx2 = idx1 + 1; idx2 < size; idx2++)
				{
					MESDuration d2 = durations.get(idx2);
					if ((d2 != null) && d2.isNotLongerThan(d1))
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Builds the same three message arguments as addCapabilityParameterRelatedMessage and adds the
	 * action's localized identifier as a fourth, then attaches the message to that child rather
	 * than to the parameter.
	 */
	protected void reportMissingDurations(ICapabilityParameter capabilityParameter,
	                                      ICapabilityParameterChild escalationAction)
	{
		IRecipeElement parent = capabilityParameter.getParent();

		String parentTypeName = HierarchyLevelHelper.getLocalizedName(parent.getLevel(),
		                                                              HierarchyLevelHelper.LetterCase.LOWER_CASE,
		                                                              true);
		String name = parent.getName();
		String capabilityParId = capabilityParameter.getIdentifier();
		String messageArg0 = getLocalizedMessage(CAPABILITY_PARAMETER_DURATION_MISSING_MSG_ID,
		                                         new Object[] {name,
		                                                       parentTypeName,
		                                                       capabilityParId,
		                                                       escalationAction.getInstance().getLocalizedIdentifier()});
		addParameterChildRelatedMessage(escalationAction,
		                                messageArg0,
		                                "0094RS",
		                                CheckMessageLevel.ERROR);
	}

	protected void reportInconsistentDurations(ICapabilityParameter capabilityParameter)
	{
		addCapabilityParameterRelatedMessage(capabilityParameter,
				CAPABILITY_PARAMETER_DURATIONS_INCONSISTENT_MSG_ID,
				"0095RS",
				CheckMessageLevel.ERROR);
	}

	/**
	 * Unlike the other two reports, the level comes from getDefaultMessageLevel for the parameter.
	 */
	protected void reportAllDurationsEmpty(ICapabilityParameter parameter)
	{
		addCapabilityParameterRelatedMessage(parameter,
				CAPABILITY_PARAMETER_DURATIONS_ALL_EMPTY_MSG_ID,
				"0096RS",
				getDefaultMessageLevel(parameter));
	}

	/**
	 * Shared builder for parameter-level messages: the localized text gets the element name, the
	 * element's type name and the parameter identifier as arguments 0 to 2.
	 */
	protected void addCapabilityParameterRelatedMessage(ICapabilityParameter parameter,
	                                                    String msgID, String msgType,
	                                                    CheckMessageLevel messageLevel)
	{
		IRecipeElement parent = parameter.getParent();

		String parentTypeName = HierarchyLevelHelper.getLocalizedName(parent.getLevel(),
		                                                              HierarchyLevelHelper.LetterCase.LOWER_CASE,
		                                                              true);
		String name = parent.getName();
		String capabilityParId = parameter.getIdentifier();
		String messageArg0 = getLocalizedMessage(msgID,
		                                         new Object[] {name,
		                                                       parentTypeName,
		                                                       capabilityParId});
		addParameterRelatedMessage(parameter,
		                           messageArg0,
		                           msgType,
		                           messageLevel);
	}

	protected ICheckMessage addParameterRelatedMessage(IParameter parameter,
	                                                   String text,
	                                                   String typeId,
	                                                   CheckMessageLevel messageLevel)
	{
		// Passes this check together with the message; the null argument is forwarded unchanged.
		return getCheckMessagesModel().addParameterRelatedMessage(text,
		                                                          typeId,
		                                                          messageLevel,
		                                                          parameter,
		                                                          null,
		                                                          this);
	}

	protected ICheckMessage addParameterChildRelatedMessage(IParameterChild parameterChild,
	                                                        String text,
	                                                        String typeId,
	                                                        CheckMessageLevel messageLevel)
	{
		// Child-level counterpart of the method above, with the same argument layout.
		return getCheckMessagesModel().addParameterChildRelatedMessage(text,
		                                                               typeId,
		                                                               messageLevel,
		                                                               parameterChild,
		                                                               null,
		                                                               this);
	}

}
