package com.talvaria.mes.parameter.opcgetnumericproperty;

import com.datasweep.compatibility.client.Server;

/**
 * A standard filter for the MESRtParamOPCGetNumProp0100 runtime processor object.
 */
public class MESRtParamOPCGetNumProp0100Filter extends MESGeneratedRtParamOPCGetNumProp0100Filter
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor that creates a new filter based on a server object.
     * 
     * @param server  The server object that processes the filter.
     */
    public MESRtParamOPCGetNumProp0100Filter(Server server)
    {
        // Queries "RS_RtParOPCGetNumProp0100" through the generated runtime parent. This class is
        // not a subclass of MESParamOPCGetNumProp0100Filter.
        super(server);
    }

    /**
     * Constructor that defaults the server argument to the server of the current context.
     */
    public MESRtParamOPCGetNumProp0100Filter()
    {
        super();
    }
   
}
