/*
 * Step whose type is not REGULAR, for example START or END. The base class sets its connection
 * flags from that type.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTerminalStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;

/**
 * Representation of a terminal step inside an S88 sequence
 */
public class SFCTerminalStep extends SFCStep implements ISFCTerminalStep {

    private static final long serialVersionUID = -8453732727979117374L;

    public SFCTerminalStep(StepType stepType) {
        this("", stepType);
    }
    
    public SFCTerminalStep(Object value, StepType stepType) {
        super(stepType, value);
        // This check runs after the superclass constructor, so a REGULAR type passes SFCStep and
        // then fails here with IllegalArgumentException. A null type fails earlier, inside
        // SFCStep.
        if (stepType == StepType.REGULAR) {
            throw new IllegalArgumentException("Cannot create a regular terminal step!");
        }
    }
}
