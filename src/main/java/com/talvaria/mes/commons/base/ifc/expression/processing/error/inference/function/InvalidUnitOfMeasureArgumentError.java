/*
 * Reports a function call whose constant unit-of-measure argument is not valid for a given value
 * type. The rejected unit text is held by the base class as the invalid argument value, and the
 * type it was checked against is kept here. Both, together with the function name, fill the
 * localized message; toString also adds the argument index.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class InvalidUnitOfMeasureArgumentError extends AbstractInvalidConstantArgumentError<String> {

    /**
     * Used by both getErrorMessage and toString; toString calls getSimpleName on it, so a null
     * type throws there.
     */
    private final Class<?> correspondingType;

    public InvalidUnitOfMeasureArgumentError(final IAnnotatedSyntaxTree functionCallSubTree,
                                             final int argIdx,
                                             final Class<?> type,
                                             final String uom) {
        super(functionCallSubTree, argIdx, uom);
        this.correspondingType = type;
    }

    private String getInvalidUnitOfMeasure() {
        return getValueOfInvalidArgument();
    }

    @Override
    public String getErrorMessage() {
        // The localized pattern receives the function name, then the type's display string, then
        // the rejected unit.
        return getLocalizedMessage("FunctionInvalidUoMArgument_ErrorMsg", getFunctionNameDisplayString(),
                getDisplayStringForType(correspondingType), getInvalidUnitOfMeasure());
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(getFunctionName());
        builder.append(" - idx: ").append(getIndexOfInvalidArgument());
        builder.append(" - type: ").append(correspondingType.getSimpleName());
        builder.append(" - uom: ").append(getInvalidUnitOfMeasure());
        return builder.toString();
    }
}
