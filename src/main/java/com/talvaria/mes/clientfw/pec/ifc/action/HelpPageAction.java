/*
 * Hands AbstractPECHelpAction a production execution client, either looked up through
 * ServiceFactory or passed in by the caller; the help behaviour itself lives in that parent class.
 */
package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Build help page 
 */
public class HelpPageAction extends AbstractPECHelpAction {
    private static final long serialVersionUID = -4918448797150703359L;

    /** Default constructor */
    public HelpPageAction() {
        // Resolves the client by its interface type when the action is constructed, not when it is
        // used.
        super(ServiceFactory.getService(IProductionExecutionClient.class));
    }

    /**
     * @param productionExecutionClient the production execution client.
     */
    public HelpPageAction(final IProductionExecutionClient productionExecutionClient) {
        super(productionExecutionClient);
    }
}
