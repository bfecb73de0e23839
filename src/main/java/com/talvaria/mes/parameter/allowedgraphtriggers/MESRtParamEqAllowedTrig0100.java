/*
 * Holds the same purpose-and-triggers parameter as its parent, bound to the
 * RS_RtParEqAllowedTrig0100 definition instead. Only the definition name reported by
 * getATDefinitionName changes; the column accessors and the encoding are reused unchanged.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamEqAllowedTrig0100 extends MESParamEqAllowedTrig0100 {

    /**
     * Hides the parent's constant of the same name, so parent code that reads the field directly
     * still sees the parent's value.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParEqAllowedTrig0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /********************************************
     * Standard Constructors
     ********************************************/

    /**
     * Constructor
     */
    public MESRtParamEqAllowedTrig0100(long oid) {
        super(oid);
    }

    /**
     * Copy Constructor
     */
    public MESRtParamEqAllowedTrig0100(MESParamEqAllowedTrig0100 original) {
        super(original);
    }

    /**
     * Construct from AtRow
     */
    public MESRtParamEqAllowedTrig0100(ATRow atrow) {
        super(atrow);
    }

    /**
     * Default Constructor
     */
    public MESRtParamEqAllowedTrig0100() {
        super();
    }

}
