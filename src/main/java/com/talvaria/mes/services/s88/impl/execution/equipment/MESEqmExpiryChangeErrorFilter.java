package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeErrorFilter;
import com.talvaria.mes.services.s88.impl.execution.equipment.generated.MESGeneratedEqmExpiryChangeErrorFilter;

/**
 * This is a non generated filter class for objects of type
 * <strong>MESEqmExpiryChangeError</strong>. It provides essentially the same filter functionality as the
 * automatically generated base class <a href="MESGeneratedEqmExpiryChangeErrorFilter.html"><strong>
 * MESGeneratedEqmExpiryChangeErrorFilter</strong></a>. Please have a look at this generated class in
 * order to get more details.<br>
 *
 */
public class MESEqmExpiryChangeErrorFilter extends MESGeneratedEqmExpiryChangeErrorFilter
                                           implements IMESEqmExpiryChangeErrorFilter
{

    /**
     * Fixed serial version. Changing it makes previously serialized filters unreadable.
     */
    private static final long serialVersionUID = 1L;

    
    //------------------------------------------------ constructor --------------------------------

    /**
     * This is the constructor initializing the inherited generated filter over the DG Objects.
     * @param server The server in whose name space the filter has to be executed
     */
    public MESEqmExpiryChangeErrorFilter(Server server)
    {
        // The filter runs in this server's name space.
        super(server);
    }
    
    
    /**
     * Default Constructor.<br>
     * 
     */
    public MESEqmExpiryChangeErrorFilter()
    {
    	// do nothing
    }
    
    
    //-------------------------------------------- object factory methods ------------------------
    
    /**
     * Create an object for this filter.
     * @return An object of type
     * <a href="IMESEqmExpiryChangeErrorFilter.html"><strong>IMESEqmExpiryChangeErrorFilter</strong></a>
     */
    public static IMESEqmExpiryChangeErrorFilter createFilter()
    {
        // The factory always uses the no-arg constructor, so the filter gets no explicit Server.
        // Callers that need a particular server must use the Server constructor.
        return new MESEqmExpiryChangeErrorFilter();
    }
    
}
