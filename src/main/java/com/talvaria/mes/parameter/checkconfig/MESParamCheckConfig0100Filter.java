package com.talvaria.mes.parameter.checkconfig;

import com.datasweep.compatibility.client.Server;

/**
 * This class is a special filter class for the AT RS_ParamCheckConfig0100. Use this class as
 * the starting point for new functionalities related to this Class.
 */
public class MESParamCheckConfig0100Filter extends MESGeneratedParamCheckConfig0100Filter
{
    /**
     * Serial version uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creation of an MESParamCheckConfig0100Filter object by a given Server.
     * <p>
     *
     * @param server
     *     Server for the MESParamCheckConfig0100Filter
     */
    public MESParamCheckConfig0100Filter(Server server)
    {
        // The generated column methods cast to the generated base type, so chained filter calls
        // work on this class and on the runtime filter.
        super(server);
    }

    /**
     * Creation of an MESParamCheckConfig0100Filter object with a standard server.
     * <p>
     */
    public MESParamCheckConfig0100Filter()
    {
        super();
    }
}
