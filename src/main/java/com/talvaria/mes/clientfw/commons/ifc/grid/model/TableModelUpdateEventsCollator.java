/*
 * Merges row-update notifications raised between begin() and end() into one UPDATE event, so
 * listeners get a single call instead of many. begin() and end() keep a nesting count, and
 * handleTableModelChangedEvent either adds an update to the pending row range or fires it at once.
 * When the outermost end() brings the count back to zero, flushCollatedEvents fires one event for
 * the merged range. The same listener collection is passed in on each call rather than held here.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Collection;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Collates table model update events between {@link #begin()} and {@link #end(Collection)} into a
 * single update event covering all affected rows.
 */
public class TableModelUpdateEventsCollator {

    private final TableModel source;

    /**
     * Calls to begin() and end() must pair up; only the end() that returns this count to zero
     * triggers the flush, so nested begin/end blocks produce one event at the outermost end.
     */
    private int collationNestingCount;

    /**
     * A null value means nothing is pending; collationColumnIndex is only meaningful while this is
     * non-null.
     */
    private IntRange1D collationRowIndexRange;

    private int collationColumnIndex;

    public TableModelUpdateEventsCollator(TableModel eventSource) {
        source = eventSource;
    }

    public void begin() {
        collationNestingCount++;
    }

    public void end(Collection<TableModelListener> listeners) {
        collationNestingCount--;
        if (collationNestingCount == 0) {
            flushCollatedEvents(listeners);
        }
    }

    public void handleTableModelChangedEvent(
            int firstRowIndex,
            int lastRowIndex,
            int columnIndex,
            int eventType,
            Collection<TableModelListener> listeners) {

        // Outside a begin/end block every event is fired immediately, whatever its type.
        if (isCollatingUpdateEvents()) {
            if (eventType == TableModelEvent.UPDATE) {
                collateUpdateEvent(firstRowIndex, lastRowIndex, columnIndex);
                return;
            }
            else if (hasPendingCollatedUpdateEvents()) {
                // there are collated update events pending with a different event type!
                throw new MESRuntimeException("Cannot collate update event(s) with a change event of type " + eventType + ", maybe call flush first!");
            }
        }

        fireTableModelChanged(firstRowIndex, lastRowIndex, columnIndex, eventType, listeners);
    }

    private boolean isCollatingUpdateEvents() {
        return collationNestingCount > 0;
    }

    private boolean hasPendingCollatedUpdateEvents() {
        return collationRowIndexRange != null;
    }

    private void collateUpdateEvent(
            int firstRowIndex,
            int lastRowIndex,
            int columnIndex) {

        final IntRange1D range = new IntRange1D(firstRowIndex, lastRowIndex);
        if (collationRowIndexRange == null) {
            collationRowIndexRange = range;
            collationColumnIndex = columnIndex;
        }
        else {
            // For example, rows 2..4 followed by rows 7..9 give a united range whose getMin() and
            // getMax() become the first and last row of the flushed event.
            collationRowIndexRange = collationRowIndexRange.uniteWith(range);
            if (columnIndex != collationColumnIndex) {
                // Updates to column 3 and then column 3 again keep column 3; a later update to
                // column 5 widens the event to all columns, and it stays that way until the flush.
                collationColumnIndex = TableModelEvent.ALL_COLUMNS;
            }
        }
    }

    private void fireTableModelChanged(
            int firstRowIndex,
            int lastRowIndex,
            int columnIndex,
            int eventType,
            Collection<TableModelListener> listeners) {

        final TableModelEvent event = new TableModelEvent(
                source,
                firstRowIndex,
                lastRowIndex,
                columnIndex,
                eventType);

        for (final TableModelListener listener : listeners) {
            listener.tableChanged(event);
        }
    }

    public void flushCollatedEvents(Collection<TableModelListener> listeners) {
        if (hasPendingCollatedUpdateEvents()) {
            final int min = collationRowIndexRange.getMin();
            final int max = collationRowIndexRange.getMax();
            final int column = collationColumnIndex;
            // Pending state is cleared before firing, so a listener that changes the model during
            // the callback starts a new range rather than seeing or re-firing this one.
            clearCollatatedUpdateEvents();
            fireTableModelChanged(min, max, column, TableModelEvent.UPDATE, listeners);
        }
    }

    private void clearCollatatedUpdateEvents() {
        collationRowIndexRange = null;
    }

}
