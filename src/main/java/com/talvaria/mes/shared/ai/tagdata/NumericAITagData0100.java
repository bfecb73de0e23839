/*
 * Builds numeric tag data with three tag values, "low", "value" and "high", each a
 * NumericAITagValue0100 for the same property, and fills them from the property's decimal value,
 * minimum and maximum, turned into measured values in the data's unit.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;

import java.math.BigDecimal;

/**
 * Tag Data for numeric equipment properties, with the tag values "low", "value" and "high".
 */
public class NumericAITagData0100 extends AITagData0100 {

	public NumericAITagData0100(AbstractPhaseEqAIModel0100 model, IMESS88Equipment parentEquipment, IMESEquipmentPropertyType property) {
		super(model, parentEquipment, property);
		
		// Each tag value picks a converter from the property's live data type and throws
		// MESRuntimeException for an unsupported type, so building this tag data then fails as a
		// whole.
		addTagValue(new NumericAITagValue0100(this, "low", property));
		addTagValue(new NumericAITagValue0100(this, "value", property));
		addTagValue(new NumericAITagValue0100(this, "high", property));
	
		this.initValuesEnabled();
	}
	
	@Override
	public void initTagValuesFromEquipmentProperty() {
		if (eqProperty == null)
			return;
		
		AITagValue0100<MeasuredValue> tagValue;
		BigDecimal bdValue, bdLow, bdHigh;
		MeasuredValue mv;
		
		// A null decimal gives a null measured value, not an error; the tag value's setPhaseValue
		// also runs its range check, so an out-of-range number is dropped, flagged invalid and
		// given an error.
		bdValue = eqProperty.getDecimalValue();
		mv = bdValue == null ? null : MeasuredValueUtilities.createMV(bdValue, getUom());
		tagValue = (AITagValue0100<MeasuredValue>) getTagValue("value");
		tagValue.setPhaseValue(mv);
		
		bdLow = eqProperty.getDecimalValueMin();
		mv = bdLow == null ? null : MeasuredValueUtilities.createMV(bdLow, getUom());
		tagValue = (AITagValue0100<MeasuredValue>) getTagValue("low");
		tagValue.setPhaseValue(mv);
		
		bdHigh = eqProperty.getDecimalValueMax();
		mv = bdHigh == null ? null : MeasuredValueUtilities.createMV(bdHigh, getUom());
		tagValue = (AITagValue0100<MeasuredValue>) getTagValue("high");
		tagValue.setPhaseValue(mv);
	}
}
