package com.talvaria.mes.commons.parameter.order;

import com.datasweep.compatibility.client.ATRow;

/**
 * Represents business object class <b>MESRtParamOrder0100</b>.
 */
@SuppressWarnings("all")
public class MESRtParamOrder0100 extends com.talvaria.mes.commons.parameter.order.MESParamOrder0100 {

    /** real time AT definition name */
    protected static final String ATDEFINITION_NAME = "RS_RtParOrder0100";

    /**
     * This override, not the static field, switches the definition. The field only hides the
     * parent's, so code that reads ATDEFINITION_NAME through the parent type still gets
     * "RS_ParamOrder0100".
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor for the ATRow with the given id.
     *
     * @param lAttributeTableRowId ATRow id
     */
    public MESRtParamOrder0100(long lAttributeTableRowId) {
        super(lAttributeTableRowId);
    }

    /**
     * Copy constructor.
     *
     * @param source instance to copy from
     */
    public MESRtParamOrder0100(com.talvaria.mes.commons.parameter.order.MESParamOrder0100 source) {
        // Accepts any MESParamOrder0100, not only real-time instances.
        super(source);
    }

    /**
     * Creates the instance from an ATRow.
     *
     * @param row ATRow from which to create the instance
     */
    public MESRtParamOrder0100(ATRow row) {
        super(row);
    }

    /**
     * Default constructor.
     */
    public MESRtParamOrder0100() {
        super();
    }
}
