/*
 * Returns all users as given by the current context's functions, with no input parameters or
 * filtering applied.
 */
package com.talvaria.mes.apps.audittrail.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Returns all users.
 */
public class RetrieveUsers extends BasicDataHandler {

    /**
     * {@inheritDoc}
     */
    public Object executeHandler() {
        return PCContext.getFunctions().getAllUsers();
    }

}
