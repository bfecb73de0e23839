package com.talvaria.mes.parameter.checkconfig;

import com.datasweep.compatibility.client.Server;

/**
 * This class is a special filter class for the AT RS_RtParCheckConfig0100. Use this class as
 * the starting point for new functionalities related to this Class.
 */
public class MESRtParamCheckConfig0100Filter extends MESGeneratedRtParamCheckConfig0100Filter
{
    /**
     * Serial version uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creation of an MESRtParamCheckConfig0100Filter object by a given Server.
     * <p>
     *
     * @param server
     *     Server for the MESRtParamCheckConfig0100Filter
     */
    public MESRtParamCheckConfig0100Filter(Server server)
    {
        // Queries RS_RtParCheckConfig0100 through the generated parent. This class is not a
        // MESParamCheckConfig0100Filter, so it shares the column methods but not that type.
        super(server);
    }

    /**
     * Creation of an MESRtParamCheckConfig0100Filter object with a standard server.
     * <p>
     */
    public MESRtParamCheckConfig0100Filter()
    {
        super();
    }
}
