package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewUIListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * @MBean INavExtEventListener
 * @MBeanDescription Handle navigator events from external UI elements.
 */
public interface INavigatorExternalEventListener extends IEmbeddedViewUIListener {

	/**
	 * @MBeanOperation
	 * @MBeanOperationDescription Proceed if current phase has been clicked.
	 * @MBeanOperationParameter currentRtPhase The current phase.
	 */
	void currentPhaseClicked(IMESRtPhase currentRtPhase);
	
} // eof interface INavigatorExternalEventListener
