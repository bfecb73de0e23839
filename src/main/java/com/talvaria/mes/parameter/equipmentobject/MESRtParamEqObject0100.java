/*
 * The same equipment parameter object, bound to the RS_RtParEqObject0100 AT definition; field
 * handling and getDataAsString are inherited unchanged.
 */
package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamEqObject0100 extends MESParamEqObject0100 {

    protected static final String ATDEFINITION_NAME = "RS_RtParEqObject0100";

    /**
     * The base classes read the definition name through this method, so overriding it points them
     * at the runtime table.
     */
    @Override
    public String getATDefinitionName() {
        return "RS_RtParEqObject0100";
    }

    public MESRtParamEqObject0100(long key) {
        super(key);
    }

    public MESRtParamEqObject0100(MESParamEqObject0100 orig) {
        super(orig);
    }

    public MESRtParamEqObject0100(ATRow atrow) {
        super(atrow);
    }

    public MESRtParamEqObject0100() {
        super();
    }

}
