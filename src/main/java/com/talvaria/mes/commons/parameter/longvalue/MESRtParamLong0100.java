/*
 * The run-time form of the long parameter keeps the same RS_Value column and behaviour, but
 * getATDefinitionName reports RS_RtParLong0100.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamLong0100 extends MESParamLong0100 {

    protected static final String ATDEFINITION_NAME = "RS_RtParLong0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamLong0100(long id) {
        super(id);
    }

    /**
     * Accepts any MESParamLong0100, so a plain parameter can serve as the source.
     */
    public MESRtParamLong0100(MESParamLong0100 other) {
        super(other);
    }

    public MESRtParamLong0100(ATRow row) {
        super(row);
    }
    
    public MESRtParamLong0100() {
    }

}
