package com.talvaria.mes.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.Server;

/**
 * The concrete filter returned by createFilter and by the forMode conditions. It adds nothing to
 * the generated filter and queries RS_ParamCompletionMode0100.
 */
public class MESParamCompletionMode0100Filter extends MESGeneratedParamCompletionMode0100Filter
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     * 
     * @param server
     *     the server that will be queried
     */
    public MESParamCompletionMode0100Filter(Server server)
    {
        super(server);
    }

    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     */
    public MESParamCompletionMode0100Filter()
    {
        super();
    }

}
