/*
 * Filters rows of the runtime definition RS_RtParKeyValBoolean0100 by handing that name to the
 * protected parent constructor. Because of this, the inherited key and value conditions apply to
 * the runtime table.
 */
package com.talvaria.mes.commons.parameter.keyvalueboolean;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamKeyValBoolean0100Filter extends MESGeneratedParamKeyValBoolean0100Filter

    {

    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_RtParKeyValBoolean0100";

    public MESGeneratedRtParamKeyValBoolean0100Filter(Server server)
        {    
        super(server, ATDEFINITION_NAME);
        }

    public MESGeneratedRtParamKeyValBoolean0100Filter()
        {      
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
        }

    @Override
    public List<MESParamKeyValBoolean0100> getFilteredObjects()
        {
        // Rows are built as MESRtParamKeyValBoolean0100, but the list keeps the base element type.
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamKeyValBoolean0100.class);        
        }
}
