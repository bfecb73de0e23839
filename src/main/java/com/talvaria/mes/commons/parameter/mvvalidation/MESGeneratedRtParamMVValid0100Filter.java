package com.talvaria.mes.commons.parameter.mvvalidation;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated filter for AT object 'RS_RtParMVValid0100'.
 */
public abstract class MESGeneratedRtParamMVValid0100Filter extends MESGeneratedParamMVValid0100Filter {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The name of the AT definition for this object. */
    private static final String ATDEFINITION_NAME = "RS_RtParMVValid0100";

    /**
     * Constructor.
     * @param server The server to use.
     */
    public MESGeneratedRtParamMVValid0100Filter(Server server) {
        // Routes the Rt AT name through the protected base constructor so the inherited column
        // filters query RS_RtParMVValid0100.
        super(server, ATDEFINITION_NAME);
    }


    /**
     * Constructor.
     */
    public MESGeneratedRtParamMVValid0100Filter() {
        // Same as above, but with the server taken from PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

	@Override
	public List<MESParamMVValid0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamMVValid0100.class);
	}
}
