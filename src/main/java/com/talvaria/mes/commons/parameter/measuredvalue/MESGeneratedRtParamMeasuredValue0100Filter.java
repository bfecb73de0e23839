package com.talvaria.mes.commons.parameter.measuredvalue;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter class for the AT object MESRtParamMeasuredValue0100.
 */
public abstract class MESGeneratedRtParamMeasuredValue0100Filter extends MESGeneratedParamMeasuredValue0100Filter {

    /**
     * Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The AT definition name of all the objects returned by this filter.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParMeasuredValue0100"; //$NON-NLS-1$

    /**
     * Constructs an {@link MESGeneratedRtParamMeasuredValue0100Filter} using {@link #ATDEFINITION_NAME} to fill the
     * Filter by
     * using this given {@link Server} instance.
     * 
     * @param serverToUse
     *            a {@link Server} object to use
     */
    public MESGeneratedRtParamMeasuredValue0100Filter(final Server serverToUse) {
        // Passing the runtime name to the protected base constructor makes the inherited RS_value
        // criteria query RS_RtParMeasuredValue0100 instead of RS_ParamMeasuredValue0100.
        super(serverToUse, ATDEFINITION_NAME);
    }


    /**
     * Constructs a {@link MESGeneratedRtParamMeasuredValue0100Filter} using {@link #ATDEFINITION_NAME} to fill
     * the Filter by using the {@link PCContext#getServerImpl()}.
     */
    public MESGeneratedRtParamMeasuredValue0100Filter() {
        // This matches the constructor above, but the server comes from PCContext at construction.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    @Override
    public List<MESParamMeasuredValue0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamMeasuredValue0100.class);

    }
}
