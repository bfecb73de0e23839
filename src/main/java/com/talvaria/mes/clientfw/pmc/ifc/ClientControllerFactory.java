package com.talvaria.mes.clientfw.pmc.ifc;

import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * This class is just inserted to ease the use of the ServiceFactory.
 * 
 */
public class ClientControllerFactory {

    /**
     * Constructor
     */
    private ClientControllerFactory() {

    }

    /**
     * Creates and returns an {@link IClientController}.
     * 
     * @param formEnv
     * @return The controller
     */
    public static IClientController createClientController(FormEnvironment formEnv) {
        // The environment goes into PCContext before the lookup; keep this order so the returned
        // controller is bound to this form's environment.
        PCContext.setEnvironment(formEnv);
        return ServiceFactory.getService(IClientController.class);
    }

    /**
     * Returns an PNuts service.
     * 
     * @param formEnv
     * @return The controller
     */
    public static IMESServicePNuts createClientControllerPNuts(FormEnvironment formEnv) {
        // Same order as the plain factory method: set the environment first, then look up the
        // PNuts wrapper.
        PCContext.setEnvironment(formEnv);
        return ServiceFactory.getServicePNuts(IClientController.class);
    }
}
