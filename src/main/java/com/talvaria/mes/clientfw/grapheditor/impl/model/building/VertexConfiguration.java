/*
 * Describes how vertices are drawn: font, text colour, background and gradient colours and
 * gradient direction, plus the inherited extra attributes. GraphBuilder copies an instance in and
 * out and writes these values as JGraph attributes onto each vertex. Only the font has a fallback
 * on null. copy gives an independent instance through the copy constructor.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICellConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IVertexConfiguration;

import java.awt.Color;
import java.awt.Font;

import org.jgraph.graph.GraphConstants;

public class VertexConfiguration extends AbstractCellConfiguration implements IVertexConfiguration {

    /**
     * Defaults for new instances. Text colour and gradient direction have none and start out null.
     */
    private static final Font DEFAULT_FONT = GraphConstants.DEFAULTFONT;
    private static final Color DEFAULT_VERTEX_GRADIENT_COLOR = new Color(96, 164, 211);
    private static final Color DEFAULT_VERTEX_BACKGROUND_COLOR = new Color(169, 211, 255);

    private Font font = DEFAULT_FONT;
    private Color textColor;
    private Color backgroundColor = DEFAULT_VERTEX_BACKGROUND_COLOR;
    private Color gradientColor = DEFAULT_VERTEX_GRADIENT_COLOR;
    private IReadableGraphModel.GradientDirection gradientDirection;

    public VertexConfiguration() {
    }

    /**
     * Copies field by field without going through the setters, so a null font on the source stays
     * null here instead of falling back to DEFAULT_FONT.
     */
    public VertexConfiguration(IVertexConfiguration vertexConfiguration) {
        super(vertexConfiguration.getAdditionalAttributes());
        this.font = vertexConfiguration.getFont();
        this.textColor = vertexConfiguration.getTextColor();
        this.backgroundColor = vertexConfiguration.getBackgroundColor();
        this.gradientColor = vertexConfiguration.getGradientColor();
        this.gradientDirection = vertexConfiguration.getGradientDirection();
    }

    @Override
    public Font getFont() {
        return font;
    }

    /**
     * Passing null restores DEFAULT_FONT, while the colour and direction setters store null as
     * given.
     */
    public void setFont(final Font font) {
        if (font != null) {
            this.font = font;
        } else {
            this.font = DEFAULT_FONT;
        }
    }

    @Override
    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(final Color textColor) {
        this.textColor = textColor;
    }

    @Override
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(final Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Color getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(final Color gradientColor) {
        this.gradientColor = gradientColor;
    }

    @Override
    public IReadableGraphModel.GradientDirection getGradientDirection() {
        return gradientDirection;
    }

    public void setGradientDirection(final IReadableGraphModel.GradientDirection gradientDirection) {
        this.gradientDirection = gradientDirection;
    }

    /**
     * Each value goes through its own setter, so a null argument is stored as null for that field.
     */
    public void setGradient(final Color backgroundColor, final Color gradientColor, final IReadableGraphModel.GradientDirection gradientDirection) {
        setBackgroundColor(backgroundColor);
        setGradientColor(gradientColor);
        setGradientDirection(gradientDirection);
    }

    @Override
    public ICellConfiguration copy() {
        return new VertexConfiguration(this);
    }
}
