/*
 * Runtime variant of the definition that reports RS_RtParExcptEnableDef0200 as its AT definition
 * name while keeping the inherited properties, defaults and display text.
 */
package com.talvaria.mes.parameter.product.excptenabledef;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamExcptEnableDef0200 extends MESParamExcptEnableDef0200 {

    protected static final String ATDEFINITION_NAME = "RS_RtParExcptEnableDef0200";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }
    //Create with a key provided
    public MESRtParamExcptEnableDef0200(long key) {
        super(key);
    }

    //Create from another Object
    public MESRtParamExcptEnableDef0200(MESParamExcptEnableDef0200 source) {
        super(source);
    }

    //Create from an ATRow
    public MESRtParamExcptEnableDef0200(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Implicitly calls the parent's no-argument constructor, so a new runtime object also gets the
     * default risk assessment.
     */
    public MESRtParamExcptEnableDef0200() {
    }

}
