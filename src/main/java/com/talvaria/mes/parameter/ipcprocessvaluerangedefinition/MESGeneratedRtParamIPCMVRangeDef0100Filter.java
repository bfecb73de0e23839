/*
 * Points the range-definition filter at the runtime AT definition RS_RtParIPCMVRangeDef0100,
 * keeping every typed condition from the parent filter.
 */
package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamIPCMVRangeDef0100Filter extends
        MESGeneratedParamIPCMVRangeDef0100Filter
{

    private static final long serialVersionUID = 1L;

    private static final String ATDEFINITION_NAME = "RS_RtParIPCMVRangeDef0100";

    public MESGeneratedRtParamIPCMVRangeDef0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamIPCMVRangeDef0100Filter()
    {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamIPCMVRangeDef0100> getFilteredObjects()
    {
        // Passing MESRtParamIPCMVRangeDef0100.class makes the rows come back as runtime objects.
        // The list can stay typed as the base class because the runtime class extends it.
        return MESATObject.<MESParamIPCMVRangeDef0100>getFilteredMESATObjectList(this, MESRtParamIPCMVRangeDef0100.class);
    }
}
