package com.talvaria.mes.shared0400.product.ui.basics.impl;

import javax.swing.SwingConstants;

/**
 * Class contains relevant data for the columns of a grid of the SF/M material phases
 * 
 * 
 */
public class ColumnInfo {
    private String dataDictElement;
    private String headerMsg;
    /**
     * Joined by PhaseStandardGrid into its preferred column widths string.
     */
    private int width;
    /**
     * Holds a SwingConstants value. PhaseStandardGrid adds one to it before passing it to the
     * grid.
     */
    private int alignment;
    private boolean isMultiline;

    public String getDataDictElement() {
        return dataDictElement;
    }

    /**
     * Null means the grid keeps the default header for the data dictionary element.
     */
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

    public void setHeaderMsg(String headerMessage) {
        headerMsg = headerMessage;
    } 

    /**
     * c'tor for columns which do not need an extra header message
     * 
     */
    public ColumnInfo(String dataDictElementName, int columnWidth, boolean isMultilineCol) {
        // Defaults to left alignment.
        this(dataDictElementName, columnWidth, isMultilineCol, SwingConstants.LEFT);
    }
    
    public ColumnInfo(String dataDictElementName, int columnWidth, boolean isMultilineCol, int horizontalAlignment) {
        dataDictElement = dataDictElementName;
        width = columnWidth;
        alignment = horizontalAlignment;
        isMultiline = isMultilineCol;
    }
}
