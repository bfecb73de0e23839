/*
 * Phase panel for exception handling. It installs PhaseExceptionPanelUI on its wrapper panel and
 * takes its shared name prefix from the unique name of the phase's parent operation.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Implements special PhasePanel for specific exception panel.
 */
public class PhaseExceptionPanel extends PhasePanel {

	private static final long serialVersionUID = 7276311855018761839L;

	/**
	 * Constructor.
	 *
	 * @param inPhaseExceptionControl
	 * @param inPhaseExecutor
	 */
	public PhaseExceptionPanel(final CControl inPhaseExceptionControl, final IPhaseExecutor inPhaseExecutor) {
		super(inPhaseExceptionControl, inPhaseExecutor, true);

		// The UI receives the inner component, whose enabled state then decides how the wrapper is
		// painted.
		this.getWrapperJPanel().setUI(new PhaseExceptionPanelUI(this.getJComponent()));

		this.setupPanelNamePrefix(inPhaseExecutor.getRtPhase().getParent());
	}

	private void setupPanelNamePrefix(IMESRtOperation rtOperation) {

		setSharedPrefixName(PhaseUIHelper.getUniqueName(rtOperation));

	}
}
