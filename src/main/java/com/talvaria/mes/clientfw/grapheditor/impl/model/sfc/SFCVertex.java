/*
 * Base vertex of the chart. It passes a value and two flags, one for a predecessor connection and
 * one for a successor connection, on to VertexBase. The shorter constructors default to an empty
 * value with both flags true.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.impl.model.VertexBase;

/**
 * Simple implementation of a vertex in a sequential function chart.
 */
public class SFCVertex extends VertexBase implements ISFCVertex {

    private static final long serialVersionUID = -8868374140484202683L;

    
    public SFCVertex() {
        this("");
    }
    
    public SFCVertex(Object value) {
        this(value, true, true);
    }

    public SFCVertex(Object value, boolean hasPredecessor, boolean hasSuccessor) {
        super(value, hasPredecessor, hasSuccessor);
    }
    
}
