package com.talvaria.mes.parameter.checkconfig;

import com.datasweep.compatibility.client.ATRow;

/**
 * This class is a special class for an object of AT RS_RtParCheckConfig0100. Use this class as the
 * starting point for new functionalities related to this Class.
 */
public class MESRtParamCheckConfig0100 extends MESParamCheckConfig0100
{
    /**
     * Name of the AT Definition of MESRtParamCheckConfig0100.
     */
    protected static final String ATDEFINITION_NAME = "RS_RtParCheckConfig0100";

    /**
     * Creation of an MESRtParamCheckConfig0100 object via an identifying long.
     * <p>
     *
     * @param id
     *     identifying long
     */
    public MESRtParamCheckConfig0100(final long id)
    {
        super(id);
    }

    /**
     * Creation of an MESRtParamCheckConfig0100 object by simple copying of an existing MESParamCheckConfig0100 object.
     * <p>
     *
     * @param bo
     *     the MESParamCheckConfig0100 object to be copied
     */
    public MESRtParamCheckConfig0100(final MESParamCheckConfig0100 bo)
    {
        // Any MESParamCheckConfig0100 can be copied here, including one from
        // RS_ParamCheckConfig0100. Defaults apply again after the copy.
        super(bo);
    }

    /**
     * Creation of an MESRtParamCheckConfig0100 object by assigning an orphan AT row object (not yet linked to an object).
     * <p>
     *
     * @param atRow
     *     the ATRow object
     */
    public MESRtParamCheckConfig0100(final ATRow atRow)
    {
        super(atRow);
    }

    /**
     * internal constructor for Generation of Business Objects (BO) and Subclasses
     */
    public MESRtParamCheckConfig0100()
    {
        super();
    }

    @Override
    public String getATDefinitionName()
    {
        // Only the definition name changes. The inherited accessors, defaults and getDataAsString
        // keep using the same RS_ column names against RS_RtParCheckConfig0100.
        return ATDEFINITION_NAME;
    }
}
