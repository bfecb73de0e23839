package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import java.awt.Color;

/**
 * Interface for values to be used for the visual aspect of SFC groups.
 */
public interface ISFCGroupConfiguration {

    /**
     * @return the default background color for groups
     */
    Color getBackgroundColor();

    /**
     * Changes the default background color for groups.
     *
     * @param background the new background color
     */
    void setBackgroundColor(Color background);

    /**
     * @return the default border color for groups
     */
    Color getBorderColor();

    /**
     * Changes the default border color for groups.
     *
     * @param borderColor the new border color
     */
    void setBorderColor(Color borderColor);

    /**
     * @return the default border width for groups
     */
    float getBorderWidth();

    /**
     * Changes the default group border width
     *
     * @param borderWidth the new border width
     */
    void setBorderWidth(float borderWidth);

    /**
     * @return the default selection border width for groups
     */
    float getSelectionBorderWidth();

    /**
     * Changes the default group selection border width
     *
     * @param borderWidth the new selection border width
     */
    void setSelectionBorderWidth(float borderWidth);
}
