package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * Handle business logic, which isn't 'tool' generated,
 * fitting to the MESGeneratedRtParamIPCDTRangeDef0100 class. <br>
 */
public class MESRtParamIPCDTRangeDef0100 extends MESParamIPCDTRangeDef0100 {

    /** The codename for the custom type. */
    protected static final String ATDEFINITION_NAME = "RS_RtParIPCDTRangeDef0100";

    /**
     * Returns the AT definition name ("codename") assigned to this class.
     */
    @Override
    public String getATDefinitionName() {
        // Without this override the inherited method would return the parent's field,
        // RS_ParamIPCDTRangeDef0100, because static fields are not looked up through the subclass.
        return ATDEFINITION_NAME;
    }

    public MESRtParamIPCDTRangeDef0100(long id) {
        super(id);
    }

    public MESRtParamIPCDTRangeDef0100(MESParamIPCDTRangeDef0100 source) {
        super(source);
    }

    public MESRtParamIPCDTRangeDef0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtParamIPCDTRangeDef0100() {
        super();
    }

}
