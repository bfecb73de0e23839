/*
 * Variant of the exception-enable parameter that inherits all fields, defaults and formatting from
 * its parent but is bound to a different AT definition.
 */
package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamExcpEnableYDef0100 extends MESParamExcpEnableYDef0100 {

    /** The corresponding ATDefinitionName from the model */
    protected static final String ATDEFINITION_NAME = "RS_RtParExcpEnableYDef0100";

    /**
     * This override sends reads and saves to RS_RtParExcpEnableYDef0100 instead of the parent's
     * definition.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject(long)
     */
    public MESRtParamExcpEnableYDef0100(long atOid) {
        // The parent constructor also applies the enabled and risk class defaults.
        super(atOid);
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject(com.datasweep.compatibility.ui.TObject)
     */
    public MESRtParamExcpEnableYDef0100(MESParamExcpEnableYDef0100 objectToClone) {
        super(objectToClone);
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject(com.datasweep.compatibility.client.ATRow)
     */
    public MESRtParamExcpEnableYDef0100(ATRow atRow) {
        super(atRow);
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject()
     */
    public MESRtParamExcpEnableYDef0100() {
        super();
    }


}
