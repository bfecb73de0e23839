/*
 * Renders an equipment property's capability choice element. It captures the capability from the
 * property type and serializes it as the element's numeric value. When restoring, it looks the
 * element up again in the S88EquipmentCapability choice list. Unlike the other builders shown, it
 * does not call the superclass in populateFrom, so it serializes only this single field.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

class CapabilityValidationDisplayStringBuilder extends AbstractDisplayStringBuilderForEquipmentProperty
{
	private IMESChoiceElement capability;

	@Override
	public void populateFrom(IEquipmentPropertyCommons property)
	{
		this.capability = property.getEquipmentPropertyType().getCapability();
	}

	@Override
	protected void appendUnlocalizedRepresentation(StringAssembler unlocalizedRep)
	{
			// A missing capability is written as null.
			unlocalizedRep.append((capability != null) ? capability.getValue() : null);
	}

	@Override
	protected void populateFrom(StringDisassembler unlocalizedRep)
	{
		// Restores the element by its numeric value from the S88EquipmentCapability list.
		capability = MESChoiceListHelper.getChoiceElement("S88EquipmentCapability", unlocalizedRep.nextLong());
	}

	@Override
	protected void appendDisplayString(StringBuilder displayString)
	{
		// Shows the localized message, or an empty string when no capability is set.
		displayString.append((capability != null) ? capability.getLocalizedMessage() : "");
	}

	@Override
	protected void appendUnlocalizedDisplayString(StringBuilder displayString)
	{
		// The unlocalized form is the element's meaning, or "" when no capability is set.
		displayString.append((capability != null) ? capability.getMeaning() : "");
	}
}
