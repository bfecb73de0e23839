/*
 * Turns a B2MML batch parameter whose ID names a capability into an MES capability parameter, and
 * then into a compact parameter. getParameter creates the MES parameter through the recipe
 * service, copies the lock and lock-freeze settings, then walks the action configuration list. If
 * the capability allows dynamic children, each entry adds a new trigger child; otherwise each
 * entry fills in an existing attribute child found by its action identifier. Escalation actions
 * also take a parsed auto-execution duration and notification settings. A failure yields a false
 * flag with no parameter, and subclasses can store extra columns by overriding the protected hook.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.batchrecord.impl.converter.LockFreezeB2MMLHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityActionConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterAttributeChild;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.CapabilityActionConfiguration;

public class CapabilityParameterImportBuilder
		extends AbstractParameterImportBuilder
		implements IParameterImportBuilder
{

	/**
	 * Get Log Logger.
	 */
	private static final Log LOGGER = LogFactory.getLog(CapabilityParameterImportBuilder.class);



	/**
	 * Create a parameter import builder
	 *
	 * @param messagePool
	 * @param compactEntity
	 */
	CapabilityParameterImportBuilder(final ICompactCheckMessagesPool messagePool, final ICompactRecipeEntityTreeNode compactEntity)
	{
		super(messagePool, compactEntity);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Pair<Boolean, ICompactParameter> getParameter(final BatchParameterType param)
	{

		// The capability name is the string value of the parameter ID; all later lookups depend on
		// it.
		String capabilityName = param.getID().getStringValue();
		if (StringUtils.isEmpty(capabilityName))
		{
			// An empty or null name is a hard error, reported against the ID element, and the
			// pair's first element is false.
			addXMLError("The capability '" + capabilityName + "' is empty", param.getID());
			return new Pair<>(false, null);
		}

		final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);

		// Every later step changes this one object; it is only turned into a compact parameter at
		// the end.
		final IMESCapabilityParameter mesCapabilityParameter = recipeService.createMESCapabilityParameter(capabilityName);

		if (param.isSetLocked())
		{
			mesCapabilityParameter.setLocked(param.getLocked());
		}
		if (param.isSetLockFrozenLevel())
		{
			// Level and depth are passed together, and the helper applies them through the
			// parameter's own setter given as a method reference.
			LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInLockableObject(param.getLockFrozenLevel(), param.getLockFrozenDepth(),
					mesCapabilityParameter::setLevelAndDepthOfLockFreeze);
		}
		final IRecipeEntityCapability capability = mesCapabilityParameter.getCapability();
		// This is checked once for the whole list, so every entry takes the same branch.
		final boolean dynamicChildren = capability.canHaveDynamicChildren();

		// the B2MML list elements are the proprietary capability action configurations
		final List<CapabilityActionConfiguration> capabilityParamActionConfigurationList =
				(List<CapabilityActionConfiguration>) (List) param.getActionConfigurationList();

		// An empty list adds or changes no children, and the import goes straight on to the AT row
		// values.
		for (final CapabilityActionConfiguration attributeConfig : capabilityParamActionConfigurationList)
		{
			if (dynamicChildren)
			{
				// The dynamic path returns nothing, so no entry can fail here.
				getOneDynamicCapabilityParameterChild(mesCapabilityParameter, attributeConfig, capability);
			}
			else
			{
				boolean inWellKnownRecipe = getOneStaticCapabilityParameterChild(mesCapabilityParameter, attributeConfig);

				// The import stops at the first failing entry; entries already filled stay on the
				// object, but no parameter is returned.
				if (!inWellKnownRecipe)
				{
					return new Pair<>(false, null);
				}
			}
		}

		final ATRow atRow = mesCapabilityParameter.getATRow();
		// The B2MML value list is written into AT row columns matched by tag; false from this
		// inherited step ends the import.
		if (!storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(param.getValueList(), atRow))
		{
			return new Pair<>(false, null);
		}

		// The compact parameter is built from the finished MES parameter, so all children and AT
		// row values must already be set.
		final ICompactParameter compactParameter = ServiceFactory.getService(ICompactS88RecipeService.class)
				.createCompactParameter(mesCapabilityParameter);
		addMissingReferenesMessages(compactParameter);

		return new Pair<>(true, compactParameter);
	}



	/**
	 * Populate capability Parameter based on the capability action configuration
	 *
	 * @param capabilityParameter
	 * @param attributeConfig
	 * @param capability
	 */
	private void getOneDynamicCapabilityParameterChild(final IMESCapabilityParameter capabilityParameter,
			final CapabilityActionConfiguration attributeConfig, final IRecipeEntityCapability capability)
	{
		Class<?> childInterface = capability.getInterfaceOfChildren();
		// Only trigger-attribute children are created; for any other child interface the entry is
		// skipped and no child is added.
		if (childInterface.equals(IMESCapabilityParTriggerAttr.class))
		{
			@SuppressWarnings("cast")
			final IMESCapabilityParTriggerAttr mesCapabilityActionTriggerConfig = (IMESCapabilityParTriggerAttr) capabilityParameter
					.addChild();
			mesCapabilityActionTriggerConfig.setIdentifier(attributeConfig.getActionIdentifier());
			mesCapabilityActionTriggerConfig.setDescription(attributeConfig.getDescription());
			mesCapabilityActionTriggerConfig.setTriggerPhasePath(attributeConfig.getPhasePath());
		}
	}

	/**
	 * @param capabilityParameter
	 * @param attributeConfig
	 */
	private boolean getOneStaticCapabilityParameterChild(final IMESCapabilityParameter capabilityParameter,
			final CapabilityActionConfiguration attributeConfig)
	{
		final String actionIdentifier = attributeConfig.getActionIdentifier();
		final IMESCapabilityParameterAttributeChild mesParAttributeChild = capabilityParameter
				.getAttributeChildByInternalIdentifier(actionIdentifier);
		// An unknown identifier only logs a warning and returns true, so actions that are no
		// longer supported in imported XML do not stop the import.
		if (mesParAttributeChild == null)
		{
			LOGGER.warn("Capability action '" + actionIdentifier + "' no more supported.");
			return true;
		}

		// A child that is neither kind skips both branches but still reaches the customer hook
		// below.
		if (mesParAttributeChild instanceof IMESCapabilityParamActionCfg)
		{
			final IMESCapabilityParamActionCfg mesCapabilityActionConfig = (IMESCapabilityParamActionCfg) mesParAttributeChild;
			addCommonBMMLActionConfigToCapabilityActionConfiguration(mesCapabilityActionConfig, attributeConfig);
		}
		else if (mesParAttributeChild instanceof IMESCapabilityParEscalAction)
		{
			final IMESCapabilityParEscalAction mesCapabilityActionConfig = (IMESCapabilityParEscalAction) mesParAttributeChild;

			// The common settings are applied before the duration is parsed, so a bad duration
			// still leaves them set on the child.
			addCommonBMMLActionConfigToCapabilityActionConfiguration(mesCapabilityActionConfig, attributeConfig);

			if (!addCapabilityEscActionDurationAttributeBMMLConfigToCapabilityActionConfiguration(attributeConfig, mesCapabilityActionConfig))
			{
				return false;
			}

			// Notification settings are copied only after the duration step has succeeded.
			addCapabilityEscActionUserNotificationAttributesBMMLConfigToCapabilityActionConfiguration(attributeConfig,
					mesCapabilityActionConfig);
		}

		if (!storeCustomerSpecificColumnsOfCapabilityActionConfiguration(attributeConfig, mesParAttributeChild))
		{
			return false;
		}

		return true;
	}



	private boolean addCapabilityEscActionDurationAttributeBMMLConfigToCapabilityActionConfiguration(
			CapabilityActionConfiguration attributeConfig, IMESCapabilityParEscalAction mesActionConfig)
	{
		final String durationString = attributeConfig.getDurationAutoExecution();
		// A missing duration leaves the child's value unchanged and counts as success.
		if (durationString != null)
		{
			MESDuration mesDuration;
			try
			{
				mesDuration = MESDurationConverter.convert(durationString);
			}
			catch (MESDurationConverter.MESDurationParseExeption exeption)
			{
				// An unparsable string is reported against the action configuration element, and
				// false aborts the whole parameter.
				addXMLError("Error when converting string " + durationString + " to duration", attributeConfig);
				return false;
			}

			mesActionConfig.setDurationAutoExecutionAsDuration(mesDuration);
		}

		return true;
	}



	private void addCapabilityEscActionUserNotificationAttributesBMMLConfigToCapabilityActionConfiguration(
			CapabilityActionConfiguration attributeConfig, IMESCapabilityParEscalAction mesActionConfig)
	{
		// The alarm flag is always copied, while the text is set only when it is non-empty, so an
		// empty string never overwrites it.
		mesActionConfig.setAlarmEnabled(attributeConfig.getAlarmEnabled());

		final String notificationText = attributeConfig.getNotificationText();
		if (StringUtils.isNotEmpty(notificationText))
		{
			mesActionConfig.setNotificationText(notificationText);
		}
	}



	/**
	 * Add common B2MML child element configurations to capability action configuration.
	 *
	 * @param mesActionConfig
	 * @param actionConfig
	 */
	private void addCommonBMMLActionConfigToCapabilityActionConfiguration(final IMESCapabilityActionConfiguration mesActionConfig,
			final CapabilityActionConfiguration actionConfig)
	{

		// The XML holds the risk as its meaning; it is looked up in the RiskClass choice list and
		// stored as that element's value.
		mesActionConfig.setExceptionRiskAsValue(MESChoiceListHelper.getChoiceElement("RiskClass",
				actionConfig.getExceptionRiskAsMeaning()).getValue());
		mesActionConfig.setExceptionEnabled(actionConfig.getExceptionEnabled());
		// Exception text is copied only when the element is present in the XML.
		if (actionConfig.isSetExceptionText())
		{
			mesActionConfig.setExceptionText(actionConfig.getExceptionText());
		}
	}



	/**
	 * Customer-specific method to store data of B2MML proprietary columns "column" for a capability action configuration.
	 * <p>
	 * <b>Customer-specific</b>: Customers with specific columns to be stored need to extend class
	 * CapabilityParameterImportBuilder and customize this method.
	 * </p>
	 * <p>
	 * By default the method does nothing and can be left unaltered, if no customer-specific columns are used within capability
	 * parameter definitions.
	 * </p>
	 *
	 * @param actionConfig B2MML proprietary capability action configuration element
	 * @param mesActionConfig
	 * @return true, no error occurred.
	 */
	protected boolean storeCustomerSpecificColumnsOfCapabilityActionConfiguration(final CapabilityActionConfiguration actionConfig,
			final IMESCapabilityParameterAttributeChild mesActionConfig)
	{
		// The default returns true so that the caller goes on with the import.
		return true;
	}
}
