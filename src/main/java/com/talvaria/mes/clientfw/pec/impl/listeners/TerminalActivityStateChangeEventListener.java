/*
 * Removes an activity set container from the controller once its state is terminal or equals 4,
 * doing the work on the Swing event thread. State 10 also reports a localized error naming the
 * activity set through the exception handler service before removal. The event source is cast to
 * ActivitySetContainer, so a source of another type would throw ClassCastException on the event
 * thread.
 */
package com.talvaria.mes.clientfw.pec.impl.listeners;

import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.impl.controller.ActivitySetController;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import javax.swing.SwingUtilities;

/**
 * Activity state / state change event listener. Need for cleanup opened, closed tasks and object structures.
 *
 */
public class TerminalActivityStateChangeEventListener implements ActivityStateChangeEventListener {

	private ActivitySetController activitySetController;


	public TerminalActivityStateChangeEventListener(ActivitySetController activitySetController) {
		this.activitySetController = activitySetController;
	}


	/**
	* {@inheritDoc}
	*/
	@Override
	public void stateChanged(final ActivityStateChangeEvent evt) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// remove all ActivitySets that reached a terminal state (or state 4: context change)
				if (ActivitySetUtility.isTerminalState(evt.getState())
				|| evt.getState() == 4) {
					// state 10: error
					if (evt.getState() == 10) {
						// The error is built first, so the set's name is read while the container
						// is still registered.
						String name = ((ActivitySetContainer) evt.getSource()).getActivitySet().getName();
						String uiExceptionMessage = I18NHelper.getUIExceptionMessage("activitySetStateError_Msg", new Object[] { name });
						ServiceFactory.getService(IExceptionHandler.class).handleError(uiExceptionMessage, null, null, -1, null);
					}
					TerminalActivityStateChangeEventListener.this.activitySetController.removeActivitySetContainer((ActivitySetContainer) evt.getSource());
				}
			}
		});
	}
}
