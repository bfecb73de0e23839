/*
 * Reports a function call whose constant rounding-mode argument names no supported mode. The base
 * class holds the rejected text and the argument index. This class adds a prepared string of the
 * supported modes. getErrorMessage passes the function name, the bad mode and that string into one
 * localized message, and toString gives a short debug form.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

/**
 * Error encountered if {@link java.math.RoundingMode} for (rounding) function is not specified correctly (e.g. "Roundup"
 * instead of "RoundUp").
 */
public class InvalidRoundingModeArgumentError extends AbstractInvalidConstantArgumentError<String> {

    /**
     * Stored as given and inserted unchanged as the last message argument, with no sorting or
     * joining done here.
     */
    private final String supportedRoundingModes;

    public InvalidRoundingModeArgumentError(final IAnnotatedSyntaxTree functionCallSubTree,
                                            final int argIdx,
                                            final String invalidRoundingMode,
                                            final String availableRoundingModes) {
        super(functionCallSubTree, argIdx, invalidRoundingMode);
        this.supportedRoundingModes = availableRoundingModes;
    }

    private String getInvalidRoundingMode() {
        return getValueOfInvalidArgument();
    }

    @Override
    public String getErrorMessage() {
        return getLocalizedMessage("FunctionInvalidRoundingModeArgument_ErrorMsg",
                getFunctionNameDisplayString(), getInvalidRoundingMode(), supportedRoundingModes);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(getFunctionName());
        builder.append(" - idx: ").append(getIndexOfInvalidArgument());
        // Only the rejected mode appears in the debug form; the supported-mode string is left out.
        builder.append(" - mode: ").append(getInvalidRoundingMode());
        return builder.toString();
    }
}
