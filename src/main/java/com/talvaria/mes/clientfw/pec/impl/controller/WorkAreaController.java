package com.talvaria.mes.clientfw.pec.impl.controller;

import com.talvaria.mes.clientfw.commons.ifc.concurrent.ThreadPoolUtil;
import com.talvaria.mes.clientfw.pec.ifc.model.WorkAreaModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Controller which keeps the work area model in sync with the current runtime step.
 */
public class WorkAreaController implements PropertyChangeListener {

	/**
	 * Milliseconds to wait after the latest change before the model is updated.
	 */
	protected static final long UPDATE_GUI_DELAY = 200;
	private Runnable delayedUpdate;
	private ActivitySetController activitySetController;
	private WorkAreaModel workAreaModel;

	/**
	 * Constructor.
	 * 
	 * @param activitySetController
	 *            the activitySetController used to view relevant properties
	 * @param workAreaModel
	 *            model to be updated
	 */
	public WorkAreaController(
		ActivitySetController activitySetController,
		WorkAreaModel workAreaModel) {
		this.activitySetController = activitySetController;
		this.workAreaModel = workAreaModel;

		// Reads the current step only when it runs, so the newest state wins whichever event
		// scheduled it.
		delayedUpdate = new Runnable() {
			@Override
			public void run() {
				updateModel();
			}
		};

		this.activitySetController.addPropertyChangeListener(this);
	}

	/**
	 * Handle the PropertyChangeEvents of the activitySetController and update the
	 * work area model.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Event details are ignored. Any controller property change triggers a refresh.
		updateModelDelayed();
	}


	public void updateModelDelayed() {
		// drop a pending update so that rapid changes trigger only one refresh
		ThreadPoolUtil.removeFromEDT(delayedUpdate);
		// A steady stream of changes keeps postponing the refresh until 200 ms pass without one.
		ThreadPoolUtil.scheduleInEDT(delayedUpdate, UPDATE_GUI_DELAY);
	}

	private void updateModel() {
		workAreaModel.setCurrentRuntimeActivitySetStep(activitySetController.getCurrentRuntimeStep());
	}
}
