/*
 * Static entry points that obtain the administrative-task manager service from ServiceFactory,
 * either as the typed service or in PNuts form. Each first stores the given form environment in
 * PCContext, so the lookup runs with it already set.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

public class AdministrativeTaskManagerFactory {

    /**
     * Prevent instantiation.
     */
    private AdministrativeTaskManagerFactory() {
    }

    public static IAdministrativeTaskManager
            createAdministrativeTaskManager(final FormEnvironment pEnv) {
        PCContext.setEnvironment(pEnv);
        return ServiceFactory
                .getService(IAdministrativeTaskManager.class);
    }

    public static IMESServicePNuts
            createAdministrativeTaskManagerPNuts(final FormEnvironment pEnv) {
        PCContext.setEnvironment(pEnv);
        // Uses the same IAdministrativeTaskManager key, but through getServicePNuts, and returns
        // the result as IMESServicePNuts.
        return ServiceFactory.getServicePNuts(IAdministrativeTaskManager.class);
    }
}
