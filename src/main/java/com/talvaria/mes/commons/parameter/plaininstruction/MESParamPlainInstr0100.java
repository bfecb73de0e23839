/*
 * Plain-instruction parameter that offers its stored text as process parameter data.
 */
package com.talvaria.mes.commons.parameter.plaininstruction;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamPlainInstr0100 extends MESGeneratedParamPlainInstr0100 implements IMESProcessParameterData {

    public MESParamPlainInstr0100(long objectId) {
        super(objectId);
    }

    public MESParamPlainInstr0100(MESParamPlainInstr0100 instr) {
        super(instr);
    }

    public MESParamPlainInstr0100(ATRow row) {
        super(row);
    }

    public MESParamPlainInstr0100() {
        super();
    }

    /**
     * defaultString turns a null text into an empty string, so this never returns null.
     */
    public String getDataAsString() {
        return StringUtils.defaultString(getText());
    }

}
