package com.talvaria.mes.parameter.phasecompletionmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Keeps every condition of the parameter filter but queries the runtime definition, handing its
 * own name to the protected super constructor.
 */
public class MESGeneratedRtParamCompletionMode0100Filter extends MESGeneratedParamCompletionMode0100Filter
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Must match MESRtParamCompletionMode0100.ATDEFINITION_NAME, including the shortened "RtPar"
     * spelling.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParCompletionMode0100";
    
    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     * 
     * @param server
     *     the server that will be queried
     */
    public MESGeneratedRtParamCompletionMode0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     */
    public MESGeneratedRtParamCompletionMode0100Filter()
    {
        this(PCContext.getServerImpl());
    }

    @Override
    public List<MESParamCompletionMode0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamCompletionMode0100.class);
    }
}
