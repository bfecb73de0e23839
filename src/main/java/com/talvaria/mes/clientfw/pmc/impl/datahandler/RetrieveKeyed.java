/*
 * Loads the objects of the data class named in the data node's template through the server's
 * object manager for that class, returning null when the template names no class or no manager
 * exists.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.manager.ObjectManager;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.clientfw.pmc.impl.manager.CachedClassLoader;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Retrieves all objects of the data class of the data node from the database.
 */
public class RetrieveKeyed extends BasicDataHandler {

    public Object executeHandler() {
        String dataClass = this.getDataNode().getTemplate().getDataClass();
        if (dataClass == null) {
            return null;
        }
        // The class name is turned into a Class through the shared cached loader, because the
        // object manager is looked up by class.
        Class<?> c = CachedClassLoader.getInstance().getClass(dataClass);
        ObjectManager objectManager = PCContext.getServerImpl().getObjectManager(c);
        if (objectManager == null) {
            return null;
        }
        try {
            // The cast selects the Filter overload of getObjects; no filter is passed, so no
            // search restriction is applied.
            return objectManager.getObjects((Filter) null);
        }
        catch (DatasweepException e) {
            // A failed query is reported as an unexpected problem and the method falls through to
            // return null.
            this.getExceptionHandler().handleUnexpectedProblem(e);
        }
        return null;
    }

}
