package com.talvaria.mes.commons.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.ATRow;

/**
 * <b>A dummy class which represents the definition of the ATDefinition 'RS_RtParCompletionMode0200'.</b><br/>
 * <br/>
 * <b>ATDefinition description:</b><p>"Proficy Process parameter for the Phase Completion Mode"</p><br/>
 * 
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200(long)
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200(MESParamCompletionMode0200)
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200(ATRow)
 * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200()
 */
public class MESRtParamCompletionMode0200 extends MESParamCompletionMode0200 {
    

    /** Internal use. Do not change. */
    protected static final String ATDEFINITION_NAME = "RS_RtParCompletionMode0200";

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName() {

        // Points this instance at the runtime definition. The RS_Mode accessors and the static
        // choice list registration are inherited.
        return ATDEFINITION_NAME;
    }

    // --------------------------------------------------------------------------
    // --- Constructors

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @param atRowId
     *            Row id used to create a instance.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200(long)
     */
    public MESRtParamCompletionMode0200(long atRowId) {
    	
        // The parent constructor still applies the default, so a null mode becomes MANUAL_COMPLETE
        // here too.
        super(atRowId);
    }

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @param source
     *            Source instance.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200(MESParamCompletionMode0200)
     */
    public MESRtParamCompletionMode0200(final MESParamCompletionMode0200 source) {
    	
        // Any MESParamCompletionMode0200 is accepted as the source, including instances of the
        // base definition.
        super(source);
    }

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @param atRow
     *            Row used to create a instance.
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200(ATRow)
     */
    public MESRtParamCompletionMode0200(final ATRow atRow) {
    	
        // The same defaulting applies to the given row.
        super(atRow);
    }

    /**
     * Used for service layer instance creation from persistence layer.<br/>
     * 
     * @see com.talvaria.mes.commons.parameter.phasecompletionmode.MESParamCompletionMode0200#MESParamCompletionMode0200()
     */
    public MESRtParamCompletionMode0200() {
    	
        // The same defaulting applies to a new instance.
        super();
    }
}
