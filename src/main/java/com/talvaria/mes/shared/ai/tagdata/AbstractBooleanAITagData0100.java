/*
 * Shared base for tag data whose values are booleans, holding the three localized labels that
 * boolean values are shown as; the constructor only passes its arguments on to the parent.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;

/**
 * Base class of boolean tag data, providing the localized display strings.
 * Implementations: {@link BooleanAITagData0100} and {@link LiveDataGroupAITagData0100}.
 */
public abstract class AbstractBooleanAITagData0100 extends AITagData0100 {

	/**
	 * Resolved once when the class loads, from the "ui_Common" messages; BooleanAITagValue0100
	 * shows this label when its value is null, and the true and false labels below otherwise.
	 */
	public static final String NULL_STRING = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_null");
	public static final String TRUE_STRING = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_true");
	public static final String FALSE_STRING = I18nMessageUtility.getLocalizedMessage("ui_Common", "Boolean_false");
	
	protected AbstractBooleanAITagData0100(AbstractPhaseEqAIModel0100 model, IMESS88Equipment parentEquipment, IMESEquipmentPropertyType property) {
		super(model, parentEquipment, property);
	}

}
