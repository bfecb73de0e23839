package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Configures a standard grid column.
 *
 */
public class StandardColumnConfig {

    private String accessCode;
    private String dataDictElement;
    private String dataDictClass;
    private String headerMsg;
    private int width;
    private int horizontalAlignment;
    /**
     * Stays -1 until setHorizontalHeaderAlignment is called, so an unset header alignment can be
     * told apart from the SwingConstants values, which are all non-negative.
     */
    private int horizontalHeaderAlignment = -1;
    private LineType lineType;

    /**
     * Creates an instance of the class.
     *
     * @param dataDictElementName Name of the data dictionary element within the data dictionary of the bound object class.
     *                                    e.g. DD_OPERATION_NAME
     * @param columnWidth    Column width
     * @param isMultilineCol An enumerator, indicating whether grid cell should be single or multi line.
     */
    public StandardColumnConfig(String dataDictElementName, int columnWidth, LineType isMultilineCol) {
        // Content defaults to left alignment; the header alignment keeps its -1 default.
        this(dataDictElementName, columnWidth, isMultilineCol, SwingConstants.LEFT);
    }

    /**
     * Creates an instance of the class.
     *
     * @param dataDictElementName          Name of the data dictionary element within the data dictionary of the bound object class.
     *                                             e.g. DD_OPERATION_NAME
     * @param columnWidth         Column width
     * @param isMultilineCol      An enumerator, indicating whether grid cell should be single or multi line.
     * @param inHorizontalAlignment current alignment factors for content of the table cells.
     */
    public StandardColumnConfig(String dataDictElementName, int columnWidth, LineType isMultilineCol, int inHorizontalAlignment) {
        super();
        dataDictElement = dataDictElementName;
        width = columnWidth;
        horizontalAlignment = inHorizontalAlignment;
        // The line type may be null; isMultiline then returns false, so the column is treated as
        // single line.
        lineType = isMultilineCol;
    }


    public String getDataDictElement() {
        return dataDictElement;
    }



    public String getHeaderMsg() {
        return headerMsg;
    }

    public int getWidth() {
        return width;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * @param horizontalAlignment the horizontalAlignment to set
     */
    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public boolean isMultiline() {
        // Comparing from the constant side means a null lineType gives false instead of throwing.
        return LineType.MULTI_LINE.equals(lineType);
    }

    public void setHeaderMsg(String theHeaderMsg) {
        // Access code and header message exclude each other. StringUtils.isEmpty treats null and
        // "" as unset, so an empty access code does not block a header message, and setting the
        // same field again is allowed.
        if (!StringUtils.isEmpty(accessCode)) {
            throw new IllegalStateException("AccessCode has been set. It is either possible to set AccessCode or HeaderMsg.");
        }
        headerMsg = theHeaderMsg;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String theAccessCode) {
        // Mirror rule of setHeaderMsg: once a non-empty header message is set, an access code is
        // rejected with IllegalStateException.
        if (!StringUtils.isEmpty(headerMsg)) {
            throw new IllegalStateException("HeaderMsg has been set. It is either possible to set AccessCode or HeaderMsg.");
        }
        accessCode = theAccessCode;
    }

    /**
     * @return the dataDictClass
     */
    public String getDataDictClass() {
        return dataDictClass;
    }

    /**
     * @param dataDictClass the dataDictClass to set
     */
    public void setDataDictClass(String dataDictClass) {
        this.dataDictClass = dataDictClass;
    }

    /**
     * Returns the horizontal header cell alignment.
     *
     * @return alignment for content of the table header of this column.
     */
    public int getHorizontalHeaderAlignment() {
        return horizontalHeaderAlignment;
    }

    /**
     * @param horizontalHeaderAlignment the horizontalHeaderAlignment to set
     */
    public void setHorizontalHeaderAlignment(final int horizontalHeaderAlignment) {
        this.horizontalHeaderAlignment = horizontalHeaderAlignment;
    }

    @Override
    public String toString() {
        return "GridColumnConfiguration: accessCode=" + accessCode + " ddClass="+ dataDictClass +" ddElem=" + dataDictElement + " width=" + width + " lineType=" + lineType + " headerMsg=" + headerMsg + " horizontalAlignment=" + horizontalAlignment + " horizontalHeaderAlignment=" + horizontalHeaderAlignment;
    }

    /**
     * Indicates whether grid should be single or multi line.
     */
    public enum LineType {
        /**
         * Grid with one line.
         */
        SINGLE_LINE,
        /**
         * Grid with multiple lines.
         */
        MULTI_LINE
    }
}
