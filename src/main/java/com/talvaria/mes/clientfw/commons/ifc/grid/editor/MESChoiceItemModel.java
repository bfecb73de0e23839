/*
 * Holds choice items as table rows, with the key in one column and the value in column 1.
 * setLineItems clears the table and reloads it from a map in its iteration order. getLineItems
 * rebuilds an ordered map from the rows. Instances come only from createTableModel, which runs
 * init right after construction.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class MESChoiceItemModel extends AbstractMESLineItemModel<Map<String, String>> {
    private static final long serialVersionUID = 1L;
    private static final int COLUMN_VALUE = 1;

    private MESChoiceItemModel(boolean readOnly, String keyColumnLabel, String valueColumnLabel) {
        super(readOnly, keyColumnLabel, valueColumnLabel);
    }

    @Override
    protected boolean isLineItemIncomplete(int lineItemIndex) {
        // A row counts as incomplete exactly when the supertype does not report it complete.
        return !isLineItemComplete(lineItemIndex);
    }

    private String getValueCellString(int lineItemIndex) {
        return (String) getValueAt(lineItemIndex, COLUMN_VALUE);
    }

    @Override
    void setLineItems(final Map<String, String> choiceItems) {
        deleteAllLineItems();

        // Even an empty map leaves one blank row for the user to type into.
        if (choiceItems.size() == 0) {
            appendEmptyRow();
        } else {
            int i = 0;
            for (final Map.Entry<String, String> entry : choiceItems.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                // Rows are inserted at indexes 0, 1, 2 and so on, which keeps the map's entry
                // order in the table.
                insertRow(i++, new Object[] { key, value });
            }
        }
    }

    @Override
    Map<String, String> getLineItems() {
        final Map<String, String> result = new LinkedHashMap<String, String>();
        for (int i = 0; i < getRowCount(); i++) {
            final String key = getKeyCellString(i);
            final String value = getValueCellString(i);
            // Rows with a blank key or value are skipped; if two rows share a key, the later value
            // replaces the earlier one but keeps the first row's position.
            if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(value)) {
                result.put(key, value);
            }
        }
        return result;
    }

    boolean isDuplicateValueCell(final int lineItemIndex) {
        return isDuplicateCellInColumn(getValueCellString(lineItemIndex), COLUMN_VALUE);
    }

    static MESChoiceItemModel createTableModel(
        final boolean readOnly,
        final String keyColLabel,
        final String textColLabel) {

        final MESChoiceItemModel result = new MESChoiceItemModel(readOnly, keyColLabel, textColLabel);
        // init must run after construction, and this factory is what guarantees it.
        result.init();
        return result;
    }

}
