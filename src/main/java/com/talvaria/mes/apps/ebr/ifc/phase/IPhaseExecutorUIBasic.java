package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.CControl;

/**
 * UI part of an executor. One CControl holds all of its UI controls.
 */
public interface IPhaseExecutorUIBasic {

	/**
	 * Creates the CControl which manages all UI controls for an instance of the
	 * phase executor.
	 *
	 * @return the created CControl
	 */
	CControl createPhaseCControl();

	CControl getPhaseCControl();

	void setPhaseCControl(CControl phaseControl);
}
