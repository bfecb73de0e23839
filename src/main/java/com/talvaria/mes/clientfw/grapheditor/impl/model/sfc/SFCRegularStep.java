/*
 * Step whose type is always REGULAR, so SFCStep gives it both a predecessor and a successor
 * connection. The no-argument constructor uses an empty value.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;

/**
 * Representation of a regular step inside an S88 sequence.
 */
public class SFCRegularStep extends SFCStep implements ISFCRegularStep {
    
    private static final long serialVersionUID = -3727516078715138754L;

    public SFCRegularStep() {
        this("");
    }
    
    public SFCRegularStep(Object value) {
        super(StepType.REGULAR, value);
    }

}
