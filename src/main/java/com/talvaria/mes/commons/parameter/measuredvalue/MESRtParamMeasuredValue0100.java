package com.talvaria.mes.commons.parameter.measuredvalue;

import com.datasweep.compatibility.client.ATRow;

/**
 * Represents an AT object (type: "RS_RtParMeasuredValue0100") in the ATdb.
 */
public class MESRtParamMeasuredValue0100 extends MESParamMeasuredValue0100 {


    /**
     * This hides the parent's constant rather than overriding it. That is why getATDefinitionName
     * below must also be overridden to report the runtime name.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParMeasuredValue0100"; //$NON-NLS-1$

    /**
     * Returns the AT definition name.
     * 
     * @return Name of the AT definition
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }


    /**
     * Creates a new object with the given AT-ID.
     * 
     * @param id
     *            AT-ID
     */
    public MESRtParamMeasuredValue0100(long id) {
        super(id);
    }


    /**
     * Creates a new object with the same AT-ID and the same AT row as the given object.
     * 
     * @param mo
     *            object to clone
     */
    public MESRtParamMeasuredValue0100(final MESParamMeasuredValue0100 mo) {
        // This accepts any MESParamMeasuredValue0100, not just runtime objects, and takes over its
        // AT-ID and row.
        super(mo);
    }


    /**
     * Creates a new object for the given {@link ATRow}.
     * 
     * @param atRow
     *            AT row for initialization
     */
    public MESRtParamMeasuredValue0100(ATRow atRow) {
        super(atRow);
    }


    /**
     * Creates a new (empty) version of this MES object.
     */
    public MESRtParamMeasuredValue0100() {
        super();
    }

}
