package com.talvaria.mes.commons.parameter.order;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated filter class for filtering objects of MESGeneratedRtParamOrder0100.<br>
 */
@SuppressWarnings("all")
public abstract class MESGeneratedRtParamOrder0100Filter extends MESGeneratedParamOrder0100Filter {

    /**
     * This private name hides the parent's constant. It reaches the query only through the
     * protected parent constructor.
     */
    private static final long serialVersionUID = 1L;

    /** real time AT definition name */
    private static final String ATDEFINITION_NAME = "RS_RtParOrder0100";

    /**
     * Standard constructor for server object
     *
     * @param server
     *            server object (usually server of running process cell)
     */
    public MESGeneratedRtParamOrder0100Filter(  Server server) {
        // Queries "RS_RtParOrder0100" and inherits the identifier conditions unchanged.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Standard constructor for running process cell
     */
    public MESGeneratedRtParamOrder0100Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamOrder0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamOrder0100.class);
    }
}
