/*
 * Supplies JasperReports one record per chart plot; next() advances a counter that never resets,
 * and getFieldValue reports it as plotIndex.
 */
package com.talvaria.mes.phase.showhistoricaldatachart.report;

import com.talvaria.mes.phase.showhistoricaldatachart.RtPhaseExecutorShwHstDatChrt0100;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Data source for batch production records providing the plot indices from 1
 * up to {@link RtPhaseExecutorShwHstDatChrt0100#MAX_CHART_PLOT}.
 *
 * */
public class PlotIndexJRDataSource implements JRDataSource {

    private static final String FIELD_NAME_PLOT_INDEX = "plotIndex";

    private int currentPlotIndex = 0;

    @Override
    public boolean next() throws JRException {
        if (currentPlotIndex < RtPhaseExecutorShwHstDatChrt0100.MAX_CHART_PLOT) {
            // Incrementing before returning true gives the first record index 1, so with
            // MAX_CHART_PLOT of 3 the records carry 1, 2 and 3.
            ++currentPlotIndex;
            return true;
        }
        return false;
    }

    @Override
    public Object getFieldValue(JRField jrField) throws JRException {
        // Any field other than plotIndex yields null.
        Integer value = null;

        if ((FIELD_NAME_PLOT_INDEX).equals(jrField.getName())) {
            value = this.currentPlotIndex;
        }

        return value;
    }

}
