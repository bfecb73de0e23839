/*
 * Builds text tag data with one tag value, "value", filled from the equipment property's string
 * value.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;

/**
 * Tag Data for text equipment properties, with a single "value" tag value.
 */
public class StringAITagData0100 extends AITagData0100 {

	public StringAITagData0100(AbstractPhaseEqAIModel0100 model, IMESS88Equipment parentEquipment, IMESEquipmentPropertyType property) {
		super(model, parentEquipment, property);
	
		addTagValue(new StringAITagValue0100(this, "value"));
	
		this.initValuesEnabled();
	}
	
	@Override
	public void initTagValuesFromEquipmentProperty() {
		// With no equipment property the tag value keeps what it held; otherwise setPhaseValue
		// also clears its timestamp, quality and flags.
		if (eqProperty == null)
			return;
		
		AITagValue0100<String> tagValue = (AITagValue0100<String>) getTagValue("value");
		tagValue.setPhaseValue(eqProperty.getStringValue());
	}
}
