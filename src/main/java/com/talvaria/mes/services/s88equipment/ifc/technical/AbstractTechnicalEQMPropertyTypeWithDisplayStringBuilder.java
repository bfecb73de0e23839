/*
 * Turns a property into its display strings through a builder from createStringBuilder. Each
 * public method creates a builder and populates it from the property, or fills it from an
 * unlocalized representation. It then reads exactly one output from it. No builder is reused
 * across calls, so the state captured from one property never leaks into another.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

public abstract class AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<T>
		extends AbstractTechnicalEquipmentPropertyType<T>
{

	/**
	 * Called once per display request; each result is populated and read a single time.
	 */
	protected abstract AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder();

	@Override
	public final String getDisplayString(IEquipmentPropertyCommons property)
	{
		AbstractDisplayStringBuilderForEquipmentProperty builder = createStringBuilder();
		// Must be populated before any getter, because the builder renders only the state it has
		// captured.
		builder.populateFrom(property);
		return builder.getDisplayString();
	}

	@Override
	public final String getValueOnlyDisplayString(IEquipmentPropertyCommons property)
	{
	    AbstractDisplayStringBuilderForEquipmentProperty builder = createStringBuilder();
	    builder.populateFrom(property);
	    return builder.getValueOnlyDisplayString();
	}

	@Override
	public String getUnlocalizedDisplayStringRepresentation(IEquipmentPropertyCommons property) 
	{
		AbstractDisplayStringBuilderForEquipmentProperty builder = createStringBuilder();
	    builder.populateFrom(property);
	    return builder.getUnlocalizedRepresentation();
	}

	@Override
	public String getUnlocalizedString(IEquipmentPropertyCommons property) 
	{
		AbstractDisplayStringBuilderForEquipmentProperty builder = createStringBuilder();
	    builder.populateFrom(property);
	    return builder.getValueOnlyUnlocalizedDisplayString();
	}

	@Override
	public String getDisplayStringFromUnlocalizedRepresentation(String unlocalizedRepresentation) 
	{
		AbstractDisplayStringBuilderForEquipmentProperty property = createStringBuilder();
		// Restores the builder state from text, so a localized display can be produced without the
		// original property.
		property.fill(unlocalizedRepresentation);
		return property.getDisplayString();
	}
}
