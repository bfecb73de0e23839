/*
 * Represents a row of the runtime table RS_RtParBooleanValue0100 and reuses the boolean value
 * accessors and string conversion of MESParamBooleanValue0100.
 */
package com.talvaria.mes.commons.parameter.booleanvalue;

import com.datasweep.compatibility.client.ATRow;

/**
 * Generated ORM Class for RS_RtParBooleanValue0100 ATRow
 */

public class MESRtParamBooleanValue0100 extends MESParamBooleanValue0100 {
    /**
     * This hides the parent's constant of the same name. Static fields are not resolved virtually,
     * so only the override below makes inherited code use the runtime table.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParBooleanValue0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamBooleanValue0100(long swObjectID) {
        super(swObjectID);
    }

    public MESRtParamBooleanValue0100(MESParamBooleanValue0100 other) {
        super(other);
    }

    public MESRtParamBooleanValue0100(ATRow atRow) {
        super(atRow);
    }

    public MESRtParamBooleanValue0100() {
        super();
    }

}
