/*
 * Reports a function call with fewer arguments than the function requires, storing that minimum
 * next to the call subtree held by the base class. No mark hook is overridden, so the base class
 * decides what gets highlighted. The message names the function and the minimum.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class NotEnoughArgumentsError extends AbstractFunctionCallError {

    private final int minimumArgumentCount;

    public NotEnoughArgumentsError(final IAnnotatedSyntaxTree functionCallSubTree, final int minCount) {
        super(functionCallSubTree);
        this.minimumArgumentCount = minCount;
    }

    @Override
    public String getErrorMessage() {
        return getLocalizedMessage("FunctionNotEnoughArguments_ErrorMsg",
                getFunctionNameDisplayString(), minimumArgumentCount);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(getFunctionName());
        // The actual count comes from the call through the base class; a one-argument call to f
        // needing two prints "NotEnoughArgumentsError: f - actual 1 / min 2".
        builder.append(" - actual ").append(getArgumentCount());
        builder.append(" / min ").append(minimumArgumentCount);
        return builder.toString();
    }
}
