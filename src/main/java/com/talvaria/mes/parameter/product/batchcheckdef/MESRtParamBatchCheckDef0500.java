/*
 * Runtime variant of the batch check parameter, with the same attributes and default status but
 * its own AT definition name.
 */
package com.talvaria.mes.parameter.product.batchcheckdef;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamBatchCheckDef0500 extends MESParamBatchCheckDef0500 {
    protected static final String ATDEFINITION_NAME = "RS_RtParBatchCheckDef0500";
    
    /**
     * Replaces the inherited name, so callers asking this object for its AT definition get the
     * runtime one.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamBatchCheckDef0500(long id) {
        super(id);
    }

    public MESRtParamBatchCheckDef0500(MESParamBatchCheckDef0500 source) {
        super(source);
    }

    public MESRtParamBatchCheckDef0500(ATRow row) {
        super(row);
    }

    public MESRtParamBatchCheckDef0500() {
        super();
    }
}
