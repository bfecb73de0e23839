package com.talvaria.mes.parameter.opcgetnumericproperty;

import com.datasweep.compatibility.client.Server;

/**
 * A standard filter for the MESParamOPCGetNumProp0100 processor object. The forXXXEqualTo, forXXXNotEqualTo, forXXXContaining, and
 * forXXXStartingWith methods are inherited from its parent class.
 */
public class MESParamOPCGetNumProp0100Filter extends MESGeneratedParamOPCGetNumProp0100Filter
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor that creates a new filter based on a server object.
     * 
     * @param server  The server object that processes the filter.
     */
    public MESParamOPCGetNumProp0100Filter(Server server)
    {
        // The one-argument parent constructor fixes the definition to "RS_ParamOPCGetNumProp0100";
        // this class cannot be pointed at another definition.
        super(server);
    }

    /**
     * Constructor that defaults the server argument to the server of the current context.
     */
    public MESParamOPCGetNumProp0100Filter()
    {
        super();
    }

}
