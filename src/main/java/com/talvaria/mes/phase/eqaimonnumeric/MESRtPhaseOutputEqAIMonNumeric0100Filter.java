/*
 * Declares the generated runtime phase-output filter as an IMESRtPhaseOutputFilter and exposes
 * both of its constructors. It adds no members of its own, so all other behavior is inherited from
 * the generated superclass.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputEqAIMonNumeric0100Filter extends MESGeneratedRtPhaseOutputEqAIMonNumeric0100Filter implements IMESRtPhaseOutputFilter
{

    // ======================================================================
    // ==                        Instance Variables                        ==
    // ======================================================================


    private static final long serialVersionUID = 1L;


    // ======================================================================
    // ==                             Constructor                          ==
    // ======================================================================



    public MESRtPhaseOutputEqAIMonNumeric0100Filter(Server server)
    {
        // Hands the server to the generated superclass.
        super(server);
    }


    /**
     * Calls the superclass no-argument constructor implicitly, so no server is passed.
     */
    public MESRtPhaseOutputEqAIMonNumeric0100Filter()
    {
    }


}
