/*
 * Table contract for setting the auto-resize mode and reaching the actual model behind any
 * wrappers.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import javax.swing.table.TableModel;

public interface IMESSortableTable {
    int AUTO_RESIZE_OFF = 0x0000;
    int AUTO_RESIZE_NEXT_COLUMN = 0x0001;
    int AUTO_RESIZE_SUBSEQUENT_COLUMNS = 0x0002;
    int AUTO_RESIZE_LAST_COLUMN = 0x0003;
    int AUTO_RESIZE_ALL_COLUMNS = 0x0004;
    /**
     * Values 0 to 4 equal JTable's AUTO_RESIZE constants; 0x0100 lies outside that range.
     */
    int AUTO_RESIZE_FILL = 0x0100;

    void setAutoResizeMode(int mode);

    TableModel getActualModel();
}
