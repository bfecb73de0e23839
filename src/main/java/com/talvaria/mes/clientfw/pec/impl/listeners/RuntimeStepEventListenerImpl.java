/*
 * Forwards runtime step state changes to the activity set controller, adding the step when it
 * becomes active and removing it otherwise. The work is posted to the Swing event thread, so this
 * listener touches the controller only there, after this method returns.
 */
package com.talvaria.mes.clientfw.pec.impl.listeners;

import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.mes.clientfw.pec.ifc.helper.RuntimeStepEventAdapter;
import com.talvaria.mes.clientfw.pec.impl.controller.ActivitySetController;

import javax.swing.SwingUtilities;

/**
 * RuntimeStepEvent listener. Need for instanced, opened and closed tasks apply to dashboard.
 *
 */
public class RuntimeStepEventListenerImpl extends RuntimeStepEventAdapter {

	private ActivitySetController activitySetController;


	public RuntimeStepEventListenerImpl(ActivitySetController activitySetController) {
		this.activitySetController = activitySetController;
	}


	@Override
	public void onStepStateChanged(final RuntimeStepEvent event) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// state 1: step activated, state 2: step completed normally
				if (event.getState() == 1) {
					RuntimeStepEventListenerImpl.this.activitySetController.addTaskStep(event.getRuntimeStep());
				} else {
					// Any state other than 1 removes the step and only state 2 counts as normal,
					// e.g. state 3 removes it with false.
					boolean isNormalComplete = (event.getState() == 2);
					RuntimeStepEventListenerImpl.this.activitySetController.removeTaskStep(event.getRuntimeStep(), isNormalComplete);
				}
			}
		});
	}

}
