/*
 * Reports a function call with more arguments than the function accepts. Besides the message and
 * the debug text, it overrides the base class hook that computes the marked region, so that only
 * the surplus arguments are added to the mark.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class TooManyArgumentsError extends AbstractFunctionCallError {

    private final int maximumArgumentCount;

    public TooManyArgumentsError(final IAnnotatedSyntaxTree functionCallSubTree, final int maxCount) {
        super(functionCallSubTree);
        this.maximumArgumentCount = maxCount;
    }

    @Override
    protected void calculateExtendToMark() {
        final int argumentCount = getArgumentCount();
        // With a maximum of 2 and 4 arguments, indices 3 and 4 are included. When the count does
        // not exceed the maximum, the loop body never runs and nothing is added.
        for (int i = maximumArgumentCount + 1; i <= argumentCount; i++) {
            includeArgumentInExtendToMark(i);
        }
    }

    @Override
    public String getErrorMessage() {
        return getLocalizedMessage("FunctionTooManyArguments_ErrorMsg",
                getFunctionNameDisplayString(), maximumArgumentCount);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(getFunctionName());
        builder.append(" - actual ").append(getArgumentCount());
        builder.append(" / max ").append(maximumArgumentCount);
        return builder.toString();
    }
}
