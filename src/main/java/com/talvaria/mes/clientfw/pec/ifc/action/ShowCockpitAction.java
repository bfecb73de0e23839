/*
 * Toggles the cockpit each time the action fires. If the current cockpit is showing its embedded
 * form, that form is closed; otherwise the cockpit is displayed. The client given to the
 * constructor is the only state the action keeps.
 */
package com.talvaria.mes.clientfw.pec.ifc.action;

import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows Cockpit action.
 */
public class ShowCockpitAction extends AbstractAction {
    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = 2293483296943639220L;
    
    /**
     * Production execution client
     */
    private IProductionExecutionClient productionExecutionClient = null;

    /**
     * Constructor.
     * 
     * @param inProductionExecutionClient The production execution client.
     *  
     */
    public ShowCockpitAction(final IProductionExecutionClient inProductionExecutionClient) {
        // The client must be non-null, because actionPerformed dereferences it without a check.
        productionExecutionClient = inProductionExecutionClient;
    }

    public void actionPerformed(final ActionEvent ev) {
        // Fetches the current cockpit on every event, so the toggle acts on whichever cockpit is
        // current at that moment.
        if (productionExecutionClient.getCurrentCockpit().isCockpitEmbeddedFormDisplayed()) {
            productionExecutionClient.closeCockpitEmbeddedForm();
        } else {
            productionExecutionClient.displayCockpit();
        }
    }
}
