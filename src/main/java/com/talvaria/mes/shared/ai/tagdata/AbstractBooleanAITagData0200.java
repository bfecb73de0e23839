/*
 * Base for boolean tag data: its only constructor passes data type 9 to AITagData0200, and it
 * shares localized null, true and false strings that BooleanAITagValue0200 uses for display.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;

/**
 * Abstract representation of all boolean alarms on an automation interface.
 */
public abstract class AbstractBooleanAITagData0200 extends AITagData0200 {
    
    /**
     * Declared as Boolean, so the null handed to getI18NValue carries the Boolean type.
     */
    private static final Boolean NULL_VALUE = null;
    /**
     * Computed once when the class loads, so these strings keep the locale in effect at that time.
     */
    public static final String NULL_STRING = I18nMessageUtility.getI18NValue(NULL_VALUE);

    public static final String TRUE_STRING = I18nMessageUtility.getI18NValue(true);
    public static final String FALSE_STRING = I18nMessageUtility.getI18NValue(false);

    /**
	 * Generate a new abstractBooleanAITagData
	 * @param model
	 * @param equipment
	 * @param property
	 */
    protected AbstractBooleanAITagData0200(AbstractPhaseEqAIModel0200 model, IMESS88Equipment equipment,
            IMESEquipmentPropertyType property) {
        // LiveDataGroupAITagData0200.getDataType returns the same 9.
        super(model, equipment, property, (short) 9);
    }
}
