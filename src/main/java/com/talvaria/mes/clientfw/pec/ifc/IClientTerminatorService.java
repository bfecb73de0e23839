package com.talvaria.mes.clientfw.pec.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * 
 * Interface for an object that contains methods for terminating the AOM. Implementation to be supplied by a class on the client PC. The intended use of this service within
 * AOM for client is within the GUI package.
 * 
 * 
 */

public interface IClientTerminatorService extends IMESService {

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
     * 
     */
    public void handleException( String msgSrc, String msgIntro, Throwable t );

}
