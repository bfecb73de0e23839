package com.talvaria.mes.clientfw.grapheditor.ifc.model;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

/**
 * A collection of attribute keys to change the style of graph elements.
 */
public class GraphConstantsEx extends GraphConstants {
    //
    // additional attribute keys
    //
    /** value of this attribute describes the width of the selection border of a cell */
    public static final String SELECTION_BORDER_WIDTH = "selectionBorderWidth";
    
    /** value of this attribute describes if a cell may be deleted or not */
    public static final String DELETABLE = "deletable"; 
    
    /** value of this attribute describes whether the element is deleted together with another one (no/yes) */
    public static final String CASCADE_DELETE = "cascadeDelete";

    /** value of this attribute describes if the value of a cell can be replaced or not */
    public static final String VALUE_REPLACEABLE = "value_replaceable";    

    
    
    /**
     * Only an explicit Boolean.FALSE blocks moving. A missing attribute (null) or any non-Boolean
     * value counts as moveable. The connectable, deletable and replaceable checks below use the
     * same default.
     */
    public static boolean isMoveable(final IReadableGraphModel graphModel, final Object cell) {
        return !Boolean.FALSE.equals(graphModel.getAttribute(cell, MOVEABLE));
    }
    
    public static boolean isConnectable(final IReadableGraphModel graphModel, final Object cell) {
        return !Boolean.FALSE.equals(graphModel.getAttribute(cell, CONNECTABLE));
    }
    
    public static boolean isDeletetable(final IReadableGraphModel graphModel, final Object cell) {
        return !Boolean.FALSE.equals(graphModel.getAttribute(cell, DELETABLE));
    }
    
    /**
     * The default is the other way round here: only an explicit Boolean.TRUE enables cascade
     * delete, so an absent attribute means no cascade.
     */
    public static boolean isCascadeDelete(final IReadableGraphModel graphModel, final Object cell) {
        return Boolean.TRUE.equals(graphModel.getAttribute(cell, CASCADE_DELETE));
    }
    
    /**
     * Reads a bare attribute map rather than a model, with the same rule as the model-based
     * overload: only Boolean.FALSE makes a cell non-deletable.
     */
    public static boolean isDeletetable(final AttributeMap attributesOfCell) {
        return ! Boolean.FALSE.equals(attributesOfCell.get(DELETABLE));
    }
    
    public static boolean canValueBeReplaced(final IReadableGraphModel graphModel, final Object cell) {
        return !Boolean.FALSE.equals(graphModel.getAttribute(cell, VALUE_REPLACEABLE));
    }
    
}
