/*
 * Runtime variant of the key/timestamp filter. It queries RS_RtParKeyValTimestam0100 with the
 * inherited column conditions and builds MESRtParamKeyValTimestam0100 objects, which are returned
 * in a list typed with the base parameter class.
 */
package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamKeyValTimestam0100Filter extends MESGeneratedParamKeyValTimestam0100Filter
{
    private static final long serialVersionUID = 1L;
    
    private static final String ATDEFINITION_NAME = "RS_RtParKeyValTimestam0100";
    
    public MESGeneratedRtParamKeyValTimestam0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamKeyValTimestam0100Filter()
    {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Only the element class changes here. Callers still receive the base element type and would
     * need a cast to reach the runtime class.
     */
    @Override
    public List<MESParamKeyValTimestam0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamKeyValTimestam0100.class);
    }
}
