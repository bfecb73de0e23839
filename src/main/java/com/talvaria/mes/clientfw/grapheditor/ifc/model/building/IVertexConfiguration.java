package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;

import java.awt.Color;
import java.awt.Font;

/**
 * Instances of this interface store the configuration data (e.g. font or colors), which are required to initially create a graph 
 * vertex. Additional attributes can be set besides the predefined properties of vertex configurations.
 * 
 * @see ICellConfiguration
 * 
 */
public interface IVertexConfiguration extends ICellConfiguration {

    Font getFont();
    void setFont(Font font);

    Color getTextColor();
    void setTextColor(Color textColor);

    Color getBackgroundColor();
    void setBackgroundColor(Color backgroundColor);

    Color getGradientColor();
    void setGradientColor(Color gradientColor);

    /**
     * Takes effect together with the gradient color; the background color is the start of the
     * blend.
     */
    IReadableGraphModel.GradientDirection getGradientDirection();
    void setGradientDirection(IReadableGraphModel.GradientDirection direction);

    /**
     * Sets all three gradient properties in one call so they stay consistent.
     */
    void setGradient(Color backgroundColor, Color gradientColor, IReadableGraphModel.GradientDirection direction);

}
