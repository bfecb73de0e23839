package com.talvaria.mes.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_RtParCompletionMode0100. The inherited getFilteredObjects wraps rows
 * as MESRtParamCompletionMode0100.
 */
public class MESRtParamCompletionMode0100Filter extends MESGeneratedRtParamCompletionMode0100Filter
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     * 
     * @param server
     *     the server that will be queried
     */
    public MESRtParamCompletionMode0100Filter(Server server)
    {
        super(server);
    }

    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     */
    public MESRtParamCompletionMode0100Filter()
    {
        super();
    }

}
