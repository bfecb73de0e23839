package com.talvaria.mes.commons.parameter.bool;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime class for "RS_RtParBoolean0100" AT objects.
 */
public class MESRtParamBoolean0100 extends MESParamBoolean0100 {

    /**
     * The AT definition name for this class.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParBoolean0100";

    @Override
    public String getATDefinitionName() {
        // The constant is hidden, not overridden, so without this method the inherited one would
        // still return RS_ParamBoolean0100.
        return ATDEFINITION_NAME;
    }

    /**
     * Default constructor.
     *
     * @param id the id of object to instantiate
     */
    public MESRtParamBoolean0100(long id) {
        // Each constructor inherits the null-to-FALSE default from MESParamBoolean0100.
        super(id);
    }

    /**
     * Default constructor.
     *
     * @param source to copy from
     */
    public MESRtParamBoolean0100(MESParamBoolean0100 source) {
        super(source);
    }

    /**
     * Constructor.
     *
     * @param row to use
     */
    public MESRtParamBoolean0100(ATRow row) {
        super(row);
    }

    /**
     * Default constructor.
     */
    public MESRtParamBoolean0100() {
        super();
    }

}
