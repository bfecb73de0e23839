package com.talvaria.mes.parameter.product.consumpttype;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * GENERATED CODE <br> <br>
 *
 */
public class MESGeneratedRtParamConsumptType0200Filter extends MESGeneratedParamConsumptType0200Filter {
    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_RtParConsumptType0200";

    /**
     * Initialize a new object.
     * @param aServer server
     */
    public MESGeneratedRtParamConsumptType0200Filter(final Server aServer) {
        // Uses the same RS_AutoConsume helpers as the parent, but queries the runtime table
        // RS_RtParConsumptType0200.
        super(aServer, "RS_RtParConsumptType0200");
    }

    /**
     * Initialize a new object that uses the server implementation provided by the PC_Context.
     */
    public MESGeneratedRtParamConsumptType0200Filter() {
        // Takes the server from PCContext, like the parent's no-argument constructor.
        super(PCContext.getServerImpl(), "RS_RtParConsumptType0200");
    }

    @Override
    public List<MESParamConsumptType0200> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamConsumptType0200.class);
    }
}
