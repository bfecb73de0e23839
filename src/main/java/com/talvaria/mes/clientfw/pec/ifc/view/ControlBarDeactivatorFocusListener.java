package com.talvaria.mes.clientfw.pec.ifc.view;

import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Disables the control bar buttons when a component gains focus
 * and restores their previous state when the focus is lost.
 */
public class ControlBarDeactivatorFocusListener implements FocusListener {
	private ControlBar.ControlBarButtonsEnableState oldControlBarState;

	@Override
	public void focusGained(FocusEvent e) {
		IProductionExecutionClient instance = ServiceFactory.getService(IProductionExecutionClient.class);
		ControlBar controlBar = instance.getControlBar();
		// Keeps the button state from before disabling, so focusLost can put it back.
		oldControlBarState = controlBar.disableButtonsAndLockState();
	}

	@Override
	public void focusLost(FocusEvent e) {
		IProductionExecutionClient instance = ServiceFactory.getService(IProductionExecutionClient.class);
		ControlBar controlBar = instance.getControlBar();
		// Unlocks before restoring. Relies on an earlier focusGained on this listener, because
		// oldControlBarState is null until then.
		controlBar.unLockState();
		oldControlBarState.restoreState(controlBar);
	}
}
