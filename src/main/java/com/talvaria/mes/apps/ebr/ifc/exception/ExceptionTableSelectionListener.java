/*
 * A Swing list selection listener that forwards completed selection changes in an exception table
 * to an ExceptionViewTableActivity. An empty selection calls fireUnSelected, and any other
 * selection calls fireSelected with the lowest selected index. When debug logging is on, it also
 * logs every event, including intermediate ones, with the changed index range and all selected
 * indexes.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionTableSelectionListener implements ListSelectionListener {

    private static final Log LOGGER = LogFactory.getLog(ExceptionTableSelectionListener.class);

    private ExceptionViewTableActivity exceptionViewTableActivity = null;

    public ExceptionTableSelectionListener(ExceptionViewTableActivity exceptionViewTableActivityIn) {
        this.exceptionViewTableActivity = exceptionViewTableActivityIn;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // The event source is cast directly, so this listener must be registered on a
        // ListSelectionModel and not on a table; otherwise the cast throws ClassCastException.
        ListSelectionModel lsm = (ListSelectionModel) event.getSource();

        // ignore intermediate events while the selection is still adjusting
        if (!event.getValueIsAdjusting()) {
            if (lsm.isSelectionEmpty()) {
                exceptionViewTableActivity.fireUnSelected();
            } else {
                // With several rows selected, only the lowest index is reported; for example, with
                // rows 2, 5 and 7 selected, fireSelected(2) is called.
                int selectedRow = lsm.getMinSelectionIndex();
                exceptionViewTableActivity.fireSelected(selectedRow);
            }
        }

        // This block also runs for adjusting events. The guard keeps the string building from
        // running when debug output is off.
        if (LOGGER.isDebugEnabled()) {
            StringBuilder builder = new StringBuilder();
            int firstIndex = event.getFirstIndex();
            int lastIndex = event.getLastIndex();
            boolean isAdjusting = event.getValueIsAdjusting();

            builder.append("Event for indexes " + firstIndex + " - " + lastIndex + "; isAdjusting is " + isAdjusting + "; selected indexes:");

            if (lsm.isSelectionEmpty()) {
                builder.append(" <none>");
            } else {
                // Find out which indexes are selected.
                int i = lsm.getMinSelectionIndex();
                int j = lsm.getMaxSelectionIndex();

                // Every index from min to max is tested because a selection can have gaps; for
                // example, with only 2 and 5 selected, the log reads " 2 5".
                for (int k = i; k <= j; k++) {
                    if (lsm.isSelectedIndex(k)) {
                        builder.append(" ");
                        builder.append(k);
                    }
                }
            }
            LOGGER.debug("SELECTION IN GRID CHANGED BY USER" + StringConstants.LINE_BREAK + builder);
        }
    }
}
