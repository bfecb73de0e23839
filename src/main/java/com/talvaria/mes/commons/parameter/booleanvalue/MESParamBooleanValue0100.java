/*
 * Adds the process-parameter view to the generated boolean row class: getDataAsString, part of
 * IMESProcessParameterData, turns the stored Boolean into display text through I18nMessageUtility.
 */
package com.talvaria.mes.commons.parameter.booleanvalue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 *  Wrapper Class for additional Functionalities
 */
public class MESParamBooleanValue0100 extends MESGeneratedParamBooleanValue0100 implements IMESProcessParameterData {
    public MESParamBooleanValue0100(long swObjectID) {
        super(swObjectID);
    }

    public MESParamBooleanValue0100(MESParamBooleanValue0100 other) {
        super(other);
    }

    public MESParamBooleanValue0100(ATRow atRow) {
        super(atRow);
    }

    public MESParamBooleanValue0100() {
        super();
    }


	/**
	 * The value goes to the translation call exactly as read from RS_Value, so an unset column
	 * arrives there as null.
	 */
	public String getDataAsString() {
		return I18nMessageUtility.getI18NValue(getValue());
	}
}
