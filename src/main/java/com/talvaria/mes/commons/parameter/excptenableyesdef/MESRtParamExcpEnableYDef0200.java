package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Same columns and defaults as MESParamExcpEnableYDef0200, but stored under the runtime definition
 * "RS_RtParExcpEnableYDef0200".
 */
@SuppressWarnings("squid:S1610")
public class MESRtParamExcpEnableYDef0200 extends MESParamExcpEnableYDef0200 {

    protected static final String ATDEFINITION_NAME = "RS_RtParExcpEnableYDef0200";

    /**
     * Overrides the base definition name so this object is bound to the runtime definition.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor
     * 
     * @param id the KID of the row
     */
    public MESRtParamExcpEnableYDef0200(long id) {
        super(id);
    }

    /**
     * Copy constructor
     * 
     * @param mesObject the MES object to be copied
     */
    public MESRtParamExcpEnableYDef0200(MESParamExcpEnableYDef0200 mesObject) {
        super(mesObject);
    }

    /**
     * Constructor
     * 
     * @param row the DG model row to be copied
     */
    public MESRtParamExcpEnableYDef0200(ATRow row) {
        super(row);
    }

    /**
     * Default constructor
     */
    public MESRtParamExcpEnableYDef0200() {
        super();
    }

}
