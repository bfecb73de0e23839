/*
 * Exception view of the alarm phase, typed to its model, that hands the model to the shared base
 * view and builds no override-values panel.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExceptionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.ui.AITableRowModel0100;
import com.talvaria.mes.shared.ai.ui.OverrideValuePanel0100;

public class RtPhaseExceptionViewEqAIGetAlarms0100 extends AbstractPhaseEqAIExceptionView0100<RtPhaseModelEqAIGetAlarms0100> {
	private static final long serialVersionUID = 1L;

	public RtPhaseExceptionViewEqAIGetAlarms0100(AbstractPhaseEqAIModel0100 model) {
		super(model);
	}

	/**
	 * Returns null for every completion level and row, so this phase supplies no override-values
	 * panel; getParameterNameOverrideValue in the executor also returns null.
	 */
	@Override
	protected OverrideValuePanel0100 createOverrideValuesPanel(final int overrideDataIndexCompletionLevel, final AITableRowModel0100 rowModel) {
		return null;
	}

}
