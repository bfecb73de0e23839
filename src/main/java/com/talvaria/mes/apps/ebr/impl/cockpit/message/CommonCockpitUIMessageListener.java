package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;

/**
 * Common base of the cockpit UI message listeners, giving access to the
 * cockpit controller and its model.
 */
abstract class CommonCockpitUIMessageListener<MT extends IPharmaSuiteMessage> extends PharmaSuiteUIMessageListener<MT> {

	/**
	 * Set once in the constructor and shared by all subclasses.
	 */
	protected final CockpitController cockpitController;

	protected CommonCockpitUIMessageListener(MT messageTemplate, final CockpitController controller) {
		super(messageTemplate);
		this.cockpitController = controller;
	}

	/**
	 * Fetched from the controller on every call rather than cached, so callers see its current
	 * model.
	 */
	protected ICockpitModel getCockpitModel() {
		return this.cockpitController.getModel();
	}

}
