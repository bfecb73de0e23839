/*
 * Runtime variant stored under AT definition RS_RtParPlainInstr0100; it inherits text access and
 * saving and changes only the definition name.
 */
package com.talvaria.mes.commons.parameter.plaininstruction;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamPlainInstr0100 extends MESParamPlainInstr0100 {

    /**
     * Hides the parent's constant, so code that refers to the parent's field still gets the
     * parent's name; only getATDefinitionName returns this one.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParPlainInstr0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamPlainInstr0100(long objectId) {
        super(objectId);
    }

    public MESRtParamPlainInstr0100(MESParamPlainInstr0100 instr) {
        super(instr);
    }

    public MESRtParamPlainInstr0100(ATRow row) {
        super(row);
    }

    public MESRtParamPlainInstr0100() {
        super();
    }
}
