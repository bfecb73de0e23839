/*
 * Transition vertex with both a predecessor and a successor connection. The graph model keeps its
 * condition and description as attributes, not this object.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

/**
 * Representation of a transition inside an S88 sequence
 */
public class SFCTransition extends SFCVertex implements ISFCTransition {

    private static final long serialVersionUID = 1462389842741478113L;
    
    public SFCTransition() {
        this("");
    }

    public SFCTransition(Object value) {
        super(value);
    }

}
