/*
 * Describes one column of a phase grid by its data dictionary element, width, alignment and
 * multiline flag, all fixed by a constructor; only the header text can change afterwards.
 */
package com.talvaria.mes.shared0200.product.ui.basics.impl;

import javax.swing.SwingConstants;

/**
 * Helper class for defining a column in a grid in phases.
 * 
 */
public class ColumnInfo {

    private String dataDictElement;
    /**
     * Stays null unless setHeaderMsg is called; PhaseStandardGrid changes the column identifier
     * only when this is non-null.
     */
    private String headerMsg;
    private int width;
    /**
     * A SwingConstants value; PhaseStandardGrid passes it plus one to the column descriptor.
     */
    private int alignment;
    private boolean isMultiline;

    public String getDataDictElement() {
        return dataDictElement;
    }

    public String getHeaderMsg() {
        return headerMsg;
    }

    public int getWidth() {
        return width;
    }

    public int getAlignment() {
        return alignment;
    }

    public boolean isMultiline() {
        return isMultiline;
    }

    /**
     * Sets the header for this column.
     * @param headerMsg the header message
     */
    public void setHeaderMsg(String headerMsg) {
        this.headerMsg = headerMsg;
    }

    public ColumnInfo(String dataDictElement, int width, boolean isMultiline) {
        // Uses SwingConstants.LEFT as the default alignment.
        this(dataDictElement, width, isMultiline, SwingConstants.LEFT);
    }

    public ColumnInfo(String dataDictElement, int width, boolean isMultiline, int alignment) {
        this.dataDictElement = dataDictElement;
        this.width = width;
        this.alignment = alignment;
        this.isMultiline = isMultiline;
    }

}
