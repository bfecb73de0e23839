/*
 * Concrete string parameter that serves its value as process parameter data; every constructor
 * passes straight to the generated base.
 */
package com.talvaria.mes.commons.parameter.string;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/*******************************************************************************
 *
 * MESParamString0100
 *     
 *     This object represents a parameter of type string.
 */
public class MESParamString0100 extends MESGeneratedParamString0100 implements IMESProcessParameterData {

    public MESParamString0100(long ID) {
        super(ID);
    }

    public MESParamString0100(MESParamString0100 source) {
        super(source);
    }

    public MESParamString0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESParamString0100() {
        super();
    }

    @Override
    public String getDataAsString() {
        // defaultString turns a null RS_Value into "", so callers get an empty string rather than
        // null.
        return StringUtils.defaultString(getValue());
    }
}
