package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContextFilter;
import com.talvaria.mes.services.s88.impl.execution.equipment.generated.MESGeneratedS88EquBindingContextFilter;

/**
 * This is a non generated filter class for objects of type
 * <strong>IMESS88EquBindingContext</strong>. It provides essentially the same filter functionality
 * as the
 * automatically generated base class
 * <a href="MESGeneratedS88EquBindingContextFilter.html"><strong>MESGeneratedS88EquBindingContextFilter</strong></a>
 * . Please have a look at this generated class in order to get more details.<br>
 * 
 */
public class MESS88EquBindingContextFilter extends MESGeneratedS88EquBindingContextFilter implements
        IMESS88EquBindingContextFilter
{
    /**
     * Fixed serial version. Changing it makes previously serialized filters unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the constructor initializing the inherited generated filter over the DG Objects.
     * 
     * @param server The server in whose name space the filter has to be executed
     */
    public MESS88EquBindingContextFilter(Server server)
    {
        // The filter runs in this server's name space.
        super(server);
    }

    /**
     * This is another constructor initializig the inherited generated filter
     * 
     */
    public MESS88EquBindingContextFilter()
    {
        // do nothing here
    }

}
