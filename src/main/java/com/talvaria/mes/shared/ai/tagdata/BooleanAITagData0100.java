/*
 * Builds boolean tag data with one tag value, "value", and fills it from the equipment property's
 * boolean value when asked.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;

/**
 * Tag Data for boolean equipment properties, with a single "value" tag value.
 */
public class BooleanAITagData0100 extends AbstractBooleanAITagData0100 {

	/**
	 * These redeclare, and so hide, the same-named constants of AbstractBooleanAITagData0100;
	 * BooleanAITagValue0100 reads the parent's constants, not these.
	 */
	public static final String TRUE_STRING = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_true");
	public static final String FALSE_STRING = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_false");
	
	public BooleanAITagData0100(AbstractPhaseEqAIModel0100 model, IMESS88Equipment parentEquipment, IMESEquipmentPropertyType property) {
		super(model, parentEquipment, property);
		
		addTagValue(new BooleanAITagValue0100(this, "value"));
	
		this.initValuesEnabled();
	}
	
	@Override
	public void initTagValuesFromEquipmentProperty() {
		if (eqProperty == null)
			return;
		
		// setPhaseValue first resets the tag value, so the earlier timestamp, quality, bad-quality
		// flag and invalid flag are cleared along with the old value.
		AITagValue0100<Boolean> tagValue = (AITagValue0100<Boolean>) getTagValue("value");
		tagValue.setPhaseValue(eqProperty.getBooleanValue());
	}
}
