/*
 * Keeps a work area's activity controls in line with runtime steps, registering a control after
 * its step activates and unregistering and removing it before the step deactivates. Both handlers
 * defer to the Swing event thread, so the work area changes later on that thread rather than
 * inside the event callback.
 */
package com.talvaria.mes.clientfw.pec.impl.listeners;

import com.datasweep.compatibility.ui.ActivityControl;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.mes.clientfw.pec.ifc.helper.RuntimeStepEventAdapter;
import com.talvaria.mes.clientfw.pec.ifc.view.IWorkAreaActivity;

import javax.swing.SwingUtilities;

/**
 * RuntimeStepEvent listener. Need for instanced, opened and closed tasks apply to dashboard.
 *
 */
public class RuntimeStepEventListenerImpl4PEC extends RuntimeStepEventAdapter {

	private IWorkAreaActivity workArea;

	public RuntimeStepEventListenerImpl4PEC(IWorkAreaActivity workArea) {
		this.workArea = workArea;

	}

	@Override
	public void onBeforeStepDeactivated(final RuntimeStepEvent event) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// The container is read when the deferred task runs, not when the event fires.
				IActivity activityContainer = event.getRuntimeStep().getActivityContainer();
				// Null containers and IActivity types other than ActivityControl are skipped.
				if (activityContainer != null && activityContainer instanceof ActivityControl) {
					RuntimeStepEventListenerImpl4PEC.this.workArea.unregisterAndRemoveActivityControl((ActivityControl) activityContainer);
				}
			}
		});
	}

	@Override
	public void onAfterStepActivated(final RuntimeStepEvent event) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				IActivity activityContainer = event.getRuntimeStep().getActivityContainer();
				if (activityContainer != null && activityContainer instanceof ActivityControl) {
					RuntimeStepEventListenerImpl4PEC.this.workArea.registerActivityControl((ActivityControl) activityContainer);
				}
			}
		});
	}

}
