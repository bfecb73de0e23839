/*
 * Renders a Boolean equipment property value, after the state handled by the tag-path superclass.
 * The value is captured from the property or restored from the serialized form, then shown either
 * through the i18n value lookup or as "true" or "false".
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

class BooleanDisplayStringBuilder extends AbstractDisplayStringBuilderWithTagPathsMarker
{
	/**
	 * Nullable; null renders as an empty unlocalized string.
	 */
	private Boolean value;

	@Override
	public void populateFrom(IEquipmentPropertyCommons property)
	{
		super.populateFrom(property);
		value = property.getBooleanValue();
	}

	@Override
	protected void appendUnlocalizedRepresentation(StringAssembler unlocalizedRep)
	{
		super.appendUnlocalizedRepresentation(unlocalizedRep);
		// Written after the superclass fields, so populateFrom(StringDisassembler) reads it last.
		unlocalizedRep.append(value);
	}

	@Override
	protected void populateFrom(StringDisassembler unlocalizedRep)
	{
		super.populateFrom(unlocalizedRep);
		value = unlocalizedRep.nextBoolean();
	}

	@Override
	protected void appendDisplayString(StringBuilder displayString)
	{
		super.appendDisplayString(displayString);
		displayString.append(I18nMessageUtility.getI18NValue(value));
	}

	@Override
	protected void appendUnlocalizedDisplayString(StringBuilder displayString)
	{
		super.appendUnlocalizedDisplayString(displayString);
		// Null gives ""; otherwise "true" or "false" regardless of locale.
		displayString.append((value != null) ? Boolean.toString(value).toString() : "");
	}
}
