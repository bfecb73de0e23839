/*
 * Exception view for this phase that reuses the shared equipment exception view for its model type
 * and picks the numeric panel for overriding values.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExceptionView0200;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0200;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0200;
import com.talvaria.mes.shared.ai.ui.OverrideNumericValuePanel0200;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0200;

public class RtPhaseExceptionViewEqAISetOPCVals0100 extends AbstractPhaseEqAIExceptionView0200<RtPhaseModelEqAISetOPCVals0100> {

	private static final long serialVersionUID = 1L;

	public RtPhaseExceptionViewEqAISetOPCVals0100(AbstractPhaseEqAIModel0200 model) {
		super(model);
	}

	@Override
	protected OverrideValuePanel0200 createOverrideNumericValuePanel(AITableRowModel0200 parentModel, IPhaseExecutor.Status phaseStatus) {
		// Each call builds a new numeric panel for the given row and phase status.
		return new OverrideNumericValuePanel0200(parentModel, phaseStatus);
	}

}
