/*
 * Runtime variant of the tolerance parameter: it keeps the inherited columns and display
 * formatting and only reports the runtime AT definition name.
 */
package com.talvaria.mes.parameter.product.tctolerancedefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * Class representing MESRtParamTcTolDef0100
 *
 */

public class MESRtParamTcTolDef0100 extends MESParamTcTolDef0100 {

    // region ATDEFINITION_NAME

    protected static final String ATDEFINITION_NAME = "RS_RtParTcTolDef0100";

    /**
     * The static field above only hides the parent's constant, so this override is what makes
     * instances report "RS_RtParTcTolDef0100".
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    // endregion

    // region Constructors

    public MESRtParamTcTolDef0100(long dgtATRowId) {
        super(dgtATRowId);
    }

    public MESRtParamTcTolDef0100(MESParamTcTolDef0100 original) {
        super(original);
    }

    public MESRtParamTcTolDef0100(ATRow atRowParam) {
        super(atRowParam);
    }

    public MESRtParamTcTolDef0100() {
        super();
    }

    // endregion

}
