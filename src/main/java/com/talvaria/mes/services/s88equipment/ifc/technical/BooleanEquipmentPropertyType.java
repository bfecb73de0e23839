/*
 * Equipment property type for Boolean values. It reports data type 9, exposes the single attribute
 * "value" and reads and writes it through the property commons' Boolean accessors. For automation
 * it creates one tag definition with id "value", and it is compatible with any usage except
 * historian. Per-property display strings come from a BooleanDisplayStringBuilder.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Arrays;
import java.util.List;

/**
 * Equipment property type for boolean properties.
 */
public final class BooleanEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<Boolean>
{
	@Override
	public short getDataType()
	{
		// The same code 9 is passed when the "value" tag definition is created, so the property
		// and its tag share one data type.
		return 9;
	}

	@Override
	public Class<Boolean> getValueClass()
	{
		return Boolean.class;
	}

	@Override
	public void initialize(final IEquipmentPropertyCommons property)
	{
		// Stores the type code widened to long on the property.
		property.setDataType((long) getDataType());
	}

	@Override
	protected String getChoiceElementMeaningTechnicalType()
	{
		return EnumEqmPropertyTechnicalType.BOOLEAN.getMeaning();
	}

	@Override
	public List<String> getFixedAttributeIdentifiers()
	{
		return Arrays.asList("value");
	}

	@Override
	public Boolean getPropertyValue(final IValueMinMaxBean<Boolean> object)
	{
		return getPropertyCommons(object).getBooleanValue();
	}

	@Override
	public void setPropertyValue(final IValueMinMaxBean<Boolean> object, final Boolean value)
	{
		getPropertyCommons(object).setBooleanValue(value);
	}

	@Override
	public String getDisplayString(final IMESEquipmentPropertyType propertyType)
	{
		// The Boolean type has no type-level details to show, so its type display is empty.
		return "";
	}

	@Override
	protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
	{
		// A new builder each time, as the superclass display methods require.
		return new BooleanDisplayStringBuilder();
	}

	@Override
	protected void createTagDefinitions(final IMESTagGroupDefinition tgd, final IMESEquipmentPropertyType<Boolean> propertyType)
			throws MESTagDuplicateIdentifierException
	{
		// A single tag with id "value" and type 9; the three null arguments and 0L are passed as
		// they stand.
		tgd.createLDTagDefinition("value", (short) 9, null, null, null, 0L);
	}

	@Override
	public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement usage)
	{
		// Compatible with every usage except historian.
		return !EnumEqmPropertyTypeUsage.HISTORIAN.equals(usage);
	}
}
