/*
 * Supplies report text for the time trigger phase: the "Delay time" and "Cycle time" parameters of
 * a recipe phase, read from the batch document and returned as strings, with messages from the
 * "PhaseTimeBasedTrigger0110" category.
 */
package com.talvaria.mes.phase.timetrigger;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.shared.trigger.ParameterHelper0110;
import com.talvaria.mes.shared.trigger.TriggerPhaseScriptlet0110;

import org.mesa.xml.b2MMLV0600.RecipeElementType;

public class TimeTriggerScriptlet0110 extends TriggerPhaseScriptlet0110 {

	protected String getMessageCatName() {
		return "PhaseTimeBasedTrigger0110";
	}

	public String getDelayTime(final IBatchProductionRecordDocumentWrapper batch, final RecipeElementType rtPhase) {
		final MESDuration delayTime = ParameterHelper0110.getDurationWithDefault(
				ParameterHelper0110.getDurationParameterAttributeValue(batch, rtPhase, "Delay time", "value"),
						CyclicTimeBasedTriggerPhasePlugIn0110.MIN_DELAY_TIME);
		// A null duration from the helper becomes an empty string, so the report never shows
		// "null".
		return delayTime != null ? delayTime.toString() : "";
	}

	public String getCycleTime(final IBatchProductionRecordDocumentWrapper batch, final RecipeElementType rtPhase) {
		// The cycle value gets the same 30 second minimum that the plug-in applies at startup.
		final MESDuration cycleTime = ParameterHelper0110.getDurationWithMinDefault(
				ParameterHelper0110.getDurationParameterAttributeValue(batch, rtPhase, "Cycle time", "value"),
						CyclicTimeBasedTriggerPhasePlugIn0110.MIN_CYCLE_TIME);
		return cycleTime != null ? cycleTime.toString() : "";
	}
}
