/*
 * Runtime string parameter: it has the same RS_Value access and string data, but is bound to the
 * "RS_RtParString0100" AT definition.
 */
package com.talvaria.mes.commons.parameter.string;

import com.datasweep.compatibility.client.ATRow;

/*******************************************************************************
 *
 * MESRtParamString0100
 *     
 *     This object represents a runtime parameter of type string.
 */
public class MESRtParamString0100 extends MESParamString0100 {

    /**
     * Hides the base constant; it only takes effect through the getATDefinitionName override
     * below.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParString0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESRtParamString0100(long ID) {
        super(ID);
    }

    /**
     * Accepts any MESParamString0100 as its source.
     */
    public MESRtParamString0100(MESParamString0100 source) {
        super(source);
    }

    public MESRtParamString0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtParamString0100() {
        super();
    }

}
