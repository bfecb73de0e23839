/*
 * Abstract step vertex whose type is set at construction and decides its connection flags. A START
 * step gets no predecessor, an END step gets no successor, and every other type gets both. The
 * factory picks the concrete subclass from the type.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;

/**
 * Base type for implementations of all types of {@link ISFCStep}.
 */
public abstract class SFCStep extends SFCVertex implements ISFCStep {

    private static final long serialVersionUID = -7088722199288104906L;
    
    private final StepType type;
    

    /**
     * Factory method to create the correct step for the given {@link StepType}.
     */
    public static SFCStep createStep(StepType stepType, Object value) {
        // REGULAR gives an SFCRegularStep. Every other type, null included, goes to
        // SFCTerminalStep, and there the constructor chain rejects null with
        // IllegalArgumentException.
        if (stepType == StepType.REGULAR) {
            return new SFCRegularStep(value);
        } else {
            return new SFCTerminalStep(value, stepType);
        }
    }
    
    public SFCStep() {
        this("");
    }

    public SFCStep(Object value) {
        this(StepType.REGULAR, value);
    }

    public SFCStep(StepType stepType) {
        this(stepType, "");
    }

    public SFCStep(StepType stepType, Object value) {
        // For a null type both comparisons give true, and the null check just after then throws.
        super(value, stepType != StepType.START, stepType != StepType.END);
        if (null == stepType) {
            throw new IllegalArgumentException("stepType must not be null!");
        }
        this.type = stepType;
    }

    @Override
    public StepType getType() {
        return type;
    }
    
    @Override
    public boolean isRegular() {
        return getType() == StepType.REGULAR;
    }
    
    public boolean isTerminal() {
        return !isRegular();
    }
}
