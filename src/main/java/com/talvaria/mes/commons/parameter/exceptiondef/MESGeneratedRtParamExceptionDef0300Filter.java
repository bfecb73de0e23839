/*
 * Filters rows of the runtime exception-definition table with the parent's inherited column
 * methods, and wraps each matching row as MESRtParamExceptionDef0300.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESGeneratedRtParamExceptionDef0300Filter extends MESGeneratedParamExceptionDef0300Filter
{
    private static final long serialVersionUID = 1L;
    /**
     * Reuses all parent column methods against the runtime table, so its columns must carry the
     * same names.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParExceptionDef0300";

    public MESGeneratedRtParamExceptionDef0300Filter(Server server)
    {
        // Uses the parent's protected constructor, so every inherited column method queries this
        // runtime definition instead of the parent's.
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamExceptionDef0300Filter()
    {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    @Override
    public List<MESParamExceptionDef0300> getFilteredObjects()
    {
        // Callers going through the parent's signature receive runtime row objects here.
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamExceptionDef0300.class);
    }
}
