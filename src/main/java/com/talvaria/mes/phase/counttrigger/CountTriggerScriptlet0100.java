/*
 * Reads the interval and reading-cycle parameters of a counter-based trigger phase from the batch
 * production record and turns each into a display string after passing it through a
 * minimum-default helper.
 */
package com.talvaria.mes.phase.counttrigger;

import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.shared.trigger.ParameterHelper0100;
import com.talvaria.mes.shared.trigger.TriggerPhaseScriptlet0100;

public class CountTriggerScriptlet0100 extends TriggerPhaseScriptlet0100 {
    @Override
    protected String getMessageCatName() {
        return "PhaseCounterBasedTrigger0100";
    }

    public String getDelayCount(IBatchProductionRecordDocumentWrapper recordWrapper, String phaseLogicalName) {
        Long delayCount = ParameterHelper0100.getLongParameterAttributeValue(recordWrapper, phaseLogicalName,
                "Interval definition", "delayCount");
        // 0 is handed to the helper as the minimum default for the delay count, and the result is
        // rendered as an integer string.
        return BigDecimalUtilities.toStringAsInteger(ParameterHelper0100.getBigDecimalWithMinimumDefault(delayCount, 0L));
    }

    public String getCycleCount(IBatchProductionRecordDocumentWrapper recordWrapper, String phaseLogicalName) {
        Long cycleCount = ParameterHelper0100.getLongParameterAttributeValue(recordWrapper, phaseLogicalName,
                "Interval definition", "cycleCount");
        // The cycle count gets 1 instead of 0 as its minimum default.
        return BigDecimalUtilities.toStringAsInteger(ParameterHelper0100.getBigDecimalWithMinimumDefault(cycleCount, 1L));
    }

    public String getReadingCycle(IBatchProductionRecordDocumentWrapper recordWrapper, String phaseLogicalName) {
        MESDuration readingCycle = ParameterHelper0100.getDurationParameterAttributeValue(recordWrapper,
                phaseLogicalName, "Reading cycle", "value");
        // The floor comes from MIN_READING_CYCLE of the plug-in class.
        readingCycle = ParameterHelper0100.getDurationWithMinDefault(readingCycle,
                CounterBasedTriggerPhasePlugIn0100.MIN_READING_CYCLE);
        // If the helper still yields null, an empty string is returned rather than the text null.
        return readingCycle != null ? readingCycle.toString() : "";
    }
}
