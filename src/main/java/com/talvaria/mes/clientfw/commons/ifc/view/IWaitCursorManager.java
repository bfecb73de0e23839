package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.awt.Component;

/**
 * Defines methods for managing a functionality which can show a wait cursor without blocking the main GUI thread.
 */
public interface IWaitCursorManager extends IMESService {

    /**
     * Sets the currently active component for the application. The active component is used when a wait cursor should be shown.
     *
     * @param component Gui component
     * @param name name to identifier the component
     */
    void setActiveComponent(Component component, String name);

    /**
     * Sets the current wait cursor to the current active component
     */
    void startWaitCursor();

    /**
     * Stops the wait cursor
     */
    void stopWaitCursor();
}
