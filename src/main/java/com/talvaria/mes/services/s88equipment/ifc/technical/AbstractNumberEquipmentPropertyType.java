/*
 * Base for numeric equipment property types. It declares the fixed attributes minValue, value and
 * maxValue, and narrows them to value alone for runtime usage. It also renders the property-type
 * display string: for automation usage, the unit plus a comma-separated list of localized labels
 * for the enabled tags; for every other usage, only the unit label. The range-validation choice
 * list name and the unit label helper are shared with the numeric display string builder.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AbstractNumberEquipmentPropertyType<NumberType extends Number>
		extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<NumberType>
{
	/**
	 * Choice list that maps range-validation codes to elements; the numeric display string builder
	 * reads it.
	 */
	public final static String CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION = "EquipmentRangeValidation";

	@Override
	public List<String> getFixedAttributeIdentifiers()
	{
		return Arrays.asList("minValue", "value", "maxValue");
	}

	@Override
	public List<EquipmentPropertyTypeAttributeDescriptor> getFixedAttributeDescriptors(final IMESChoiceElement usage)
	{
		// Runtime usage exposes only "value", with the descriptor flag true; every other usage
		// gets all three attributes with the flag false.
		if (EnumEqmPropertyTypeUsage.RUNTIME.equals(usage))
		{
			return Collections
					.singletonList(EquipmentPropertyTypeAttributeDescriptor.createDescriptor("value", getValueClass(), true));
		}

		return EquipmentPropertyTypeAttributeDescriptor.createDescriptors(Arrays.asList("minValue", "value", "maxValue"), getValueClass(), false);
	}

	protected abstract NumberFormat getNumberFormat();

	@Override
	public String getDisplayString(IMESEquipmentPropertyType propertyType)
	{
		final IMESChoiceElement usage = propertyType.getUsage();

		if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(usage))
		{
			return getDisplayStringForAutomationPropertyType(propertyType);
		}

		return getDisplayStringForNonAutomationPropertyType(propertyType);
	}

	private static String getEngineeringUnitAsString(final IMESEquipmentPropertyType propertyType)
	{
		final UnitOfMeasure engineeringUnit = propertyType.getEngineeringUnit();

		return ((engineeringUnit != null) ? engineeringUnit.getSymbol() : null);
	}

	private String getDisplayStringForAutomationPropertyType(final IMESEquipmentPropertyType propertyType)
	{
		StringBuilder builder = new StringBuilder();

		List<TagDefinition> tagDefinitions = propertyType.getTagDefinitions();

		// Each tag id must be "value", "low" or "high"; any other id throws, so one unexpected tag
		// makes the whole display string fail.
		for (TagDefinition tagDef : tagDefinitions)
		{
			String key;

			String identifier = tagDef.getTagId();
			if (tagDef.getTagId().equals("value"))
			{
				key = "CellEditor_Value_Label";
			}
			else if (tagDef.getTagId().equals("low"))
			{
				key = "CellEditor_Min_Label";
			}
			else if (tagDef.getTagId().equals("high"))
			{
				key = "CellEditor_Max_Label";
			}
			else
			{
				throw new MESRuntimeException("TagDefinition with identifier " + identifier
						+ " not supported for Numeric EquipmentPropertyTypes (" + propertyType.getIdentifier() + ").");
			}

			// Labels are joined by ", "; for example, tags value and high give the value label, a
			// comma and the maximum label.
			if (builder.length() > 0)
			{
				builder.append(", ");
			}

			builder.append(I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", key));
		}

		// Tags are resolved before the unit is read, so an unsupported tag fails before any unit
		// lookup.
		return getDisplayStringForAutomationPropertyType(getEngineeringUnitAsString(propertyType), builder.toString());
	}

	private static String getDisplayStringForAutomationPropertyType(final String engineeringUnitAsString, final String enabledTags)
	{
		return I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "UoM_EnabledTags_Label",
				new String[] { ((engineeringUnitAsString != null) ? engineeringUnitAsString : ""), enabledTags });
	}

	private static String getDisplayStringForNonAutomationPropertyType(final IMESEquipmentPropertyType propertyType)
	{
		return getDisplayStringForEngineeringUnit(getEngineeringUnitAsString(propertyType));
	}

	/**
	 * Package-visible so that the number display string builder renders units with the same
	 * message.
	 */
	static String getDisplayStringForEngineeringUnit(final String engineeringUnitAsString)
	{
		return I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "UoM_Label",
				new String[] { (engineeringUnitAsString != null ? engineeringUnitAsString : "") });
	}
}
