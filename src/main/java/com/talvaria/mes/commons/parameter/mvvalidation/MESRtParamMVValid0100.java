package com.talvaria.mes.commons.parameter.mvvalidation;

import com.datasweep.compatibility.client.ATRow;

/**
 * AT object class for real time measured value parameters.
 */
public class MESRtParamMVValid0100 extends MESParamMVValid0100 {

    /** The name of the AT definition for this object. */
    protected static final String ATDEFINITION_NAME = "RS_RtParMVValid0100";


    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName() {
        // This override, not the static field, makes inherited getters, setters and saves use
        // RS_RtParMVValid0100.
        return ATDEFINITION_NAME;
    }


    /**
     * Constructor.
     * @param objectID The ID.
     */
    public MESRtParamMVValid0100(long objectID) {
        super(objectID);
    }


    /**
     * Constructor.
     * @param objectToCopy The object to copy.
     */
    public MESRtParamMVValid0100(MESParamMVValid0100 objectToCopy) {
        // Accepts any MESParamMVValid0100, so a non-Rt parameter can be copied. The editable
        // default is still applied by the super constructor.
        super(objectToCopy);
    }


    /**
     * Constructor.
     * @param atRow The ATRow to use.
     */
    public MESRtParamMVValid0100(ATRow atRow) {
        super(atRow);
    }


    /**
     * Constructor.
     */
    public MESRtParamMVValid0100() {
        super();
    }
}
