package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import java.awt.Insets;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only interface for graph models, which can be read by various external algorithms.
 * On the other side during graph construction typically rather editable sub-interfaces of the framework like IEditableGraphModel are used.
 * 
 * @see IGraphModel
 */
public interface IReadableGraphModel<V, E> extends IExplorableEmbeddedGraphModel<V, E> {
    /**
     * Attribute keys stored per cell and read through getAttribute.
     */
    String ATTRIBUTE_VALUE_NAME = "valueName";
    String ATTRIBUTE_SELECTION_BORDER = "selectionBorder";
    /**
     * Has the same string as GraphConstantsEx.SELECTION_BORDER_WIDTH, so both constants address
     * the same attribute entry.
     */
    String ATTRIBUTE_SELECTION_BORDER_WIDTH = "selectionBorderWidth";
    String ATTRIBUTE_IMAGE_SIZE = "imageSize";
    String ATTRIBUTE_GRADIENT_DIRECTION = "gradientDirection";
    String ATTRIBUTE_TOOL_TIP_PROVIDER = "toolTipProvider";
    String ATTRIBUTE_TOOL_TIP_TEXT = "toolTipText";

    /**
     * Direction in which a vertex background blends from its background color into its gradient
     * color.
     */
    enum GradientDirection {TOP_DOWN, LEFT_RIGHT, DIAGONAL}

    /**
     * getName belongs to the cell, while getNameOfCellValue belongs to the value the cell holds.
     */
    String getName(Object cell);
    String getNameOfCellValue(Object cell);
    Object getValue(Object cell);
    /**
     * The GraphConstantsEx helpers treat a null result as the attribute's default.
     */
    Object getAttribute(Object cell, String key);

    List<Point2D> getControlPointsOfEdge(E edge);


    Insets getSelectionBorder(V vertex);
    Float getSelectionBorderWidth(V vertex);


    Iterator roots();
    Object getParent(Object cell);
    Iterator children(Object cell);
    boolean isGroup(Object cell);
    boolean isVertex(Object cell);
    boolean isEdge(Object cell);
    boolean isPort(Object cell);
    Iterator ports(Object cell);
    /**
     * Maps a port to the vertex that owns it.
     */
    Object getVertex(Object cellPort);
    Object getSource(E edge);
    Object getTarget(E edge);
    Iterator<E> edges(Object cell);

    boolean contains(Object cell);

}
