package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.awt.Component;

/**
 * Service adhering interface of IWaitCursorManager.<br>
 * @see IWaitCursorManager
 */
public interface IWaitCursorManagerPNuts extends IMESServicePNuts {
    /**
     * Pipe call method for IWaitCursorManager.setActiveComponent()<br>.
     */
    Response setActiveComponent(Component component, String name);

    /**
     * Pipe call method for IWaitCursorManager.startWaitCursor()<br>.
     */
    Response startWaitCursor();

    /**
     * Pipe call method for IWaitCursorManager.stopWaitCursor()<br>.
     */
    Response stopWaitCursor();
}
