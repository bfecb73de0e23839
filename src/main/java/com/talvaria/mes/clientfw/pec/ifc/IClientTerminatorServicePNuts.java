package com.talvaria.mes.clientfw.pec.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * 
 * Interface for an object that contains methods for terminating the AOM. Implementation to be supplied by a class on the client PC. The intended use of this service within
 * AOM for client is within the GUI package.
 * 
 * 
 */

public interface IClientTerminatorServicePNuts extends IMESServicePNuts {

    /**
     * <p>
     * Handle a <b>fatal exception</b>.
     * </p>
     * 
     * @param msgSrc
     *            Display string containing information about the object responsible for the exception (i.e. class name).
     * @param msgIntro
     *            Text what happened
     * @param t
     *            Throwable that occurred.
     * @return <code>Response</code> describing the result of the exception handling.
     * 
     */
    public Response handleException( String msgSrc, String msgIntro, Throwable t );

}
