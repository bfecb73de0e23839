/*
 * Capability children table that draws a progress-style underlay in one duration column, scaled
 * against the longest duration in that column, and repaints the whole column whenever one of its
 * cells is set.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.util.concurrent.TimeUnit;

class CapabilityParameterChildrenTableModelWithDurationProgressBar extends CapabilityParameterChildrenTableModel {

    /**
     * One style instance is shared by every table of this class, and its maximum is overwritten on
     * each style lookup for the duration column.
     */
    private static final DurationProgressUnderlayCellStyle DURATION_UNDERLAY_CELL_STYLE = new DurationProgressUnderlayCellStyle();

    private final int durationColumnIndex;

    protected CapabilityParameterChildrenTableModelWithDurationProgressBar(ICapabilityParameter capabilityParameter,
            String durationPropertyName) {
        super(capabilityParameter);
        this.durationColumnIndex = getColumnIndexOfProperty(durationPropertyName);
    }

    @Override
    public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
        if (columnIndex == durationColumnIndex) {
            // Every row is scanned on each call, starting from zero minutes, so an empty or
            // all-null column yields a zero maximum; durations of 5 and 12 minutes, for example,
            // set 12 minutes as the maximum.
            MESDuration maxDuration = MESDuration.create(0L, TimeUnit.MINUTES);
            for (int row = 0; row < getRowCount(); row++) {
                MESDuration duration = (MESDuration) getValueAt(row, columnIndex);
                if (duration!=null){
                maxDuration = MESDuration.max(duration, maxDuration);
                }
            }
            DURATION_UNDERLAY_CELL_STYLE.setMaxDuration(maxDuration);
            return DURATION_UNDERLAY_CELL_STYLE;
        } else {
            return super.getCellStyleAt(rowIndex, columnIndex);
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        super.setValueAt(aValue, rowIndex, columnIndex);
        // A new value may change the column maximum that scales every row's bar, so all cells of
        // the column are reported as updated, not only the edited one.
        if (columnIndex == durationColumnIndex) {
            refreshColumnInAllRows(columnIndex);
        }
    }

    /**
     * Fires a cell update for each row through the wrapped model.
     */
    private void refreshColumnInAllRows(final int columnIndex) {
        for (int row = 0; row < getRowCount(); row++) {
            ((BasicTableModelEx<?>) getWrappedTableModel()).fireTableCellUpdated(row, columnIndex);
        }
    }
}
