/*
 * Reports that one argument, or a run of arguments, in a function call has a type the function
 * does not accept. The class keeps the first and last argument index, the actual type descriptor
 * and the accepted types. The single-type constructor sets both indices to the same value and
 * wraps the expected type in a one-element set. The index range decides what part of the call gets
 * marked. The number of accepted types picks one of two localized messages: one names a single
 * type, the other lists several.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UnsupportedArgumentTypeError extends AbstractFunctionCallError {

    /**
     * Together with indexOfLastArgument this gives the run of arguments passed to the mark; both
     * are equal when one argument is affected.
     */
    private final int indexOfFirstArgument;
    private final int indexOfLastArgument;
    private final IExpressionTypeDescriptor actualArgumentTypeDescr;
    private final Collection<Class<?>> supportedArgumentTypes;

    public UnsupportedArgumentTypeError(final IAnnotatedSyntaxTree functionCallSubTree,
                                        final int argIdx, final IExpressionTypeDescriptor actualTypeDescr,
                                        final Class<?> expectedType) {
        super(functionCallSubTree);
        this.indexOfFirstArgument = argIdx;
        this.indexOfLastArgument = argIdx;
        this.actualArgumentTypeDescr = actualTypeDescr;
        // A one-element immutable set, so getErrorMessage always takes the single-type branch for
        // this constructor.
        this.supportedArgumentTypes = Collections.<Class<?>>singleton(expectedType);
    }

    public UnsupportedArgumentTypeError(final IAnnotatedSyntaxTree functionCallSubTree,
                                        final int firstArgIdx, final int lastArgIdx,
                                        final IExpressionTypeDescriptor actualTypeDescr,
                                        final Collection<Class<?>> supportedTypes) {
        super(functionCallSubTree);
        this.indexOfFirstArgument = firstArgIdx;
        this.indexOfLastArgument = lastArgIdx;
        this.actualArgumentTypeDescr = actualTypeDescr;
        // Goes through the utility's unmodifiable wrapper. A collection holding one type still
        // yields the single-type message.
        this.supportedArgumentTypes = CollectionUtility.createUnmodifiableCollection(supportedTypes);
    }

    @Override
    protected void calculateExtendToMark() {
        includeRangeOfArgumentsInExtendToMark(indexOfFirstArgument, indexOfLastArgument);
    }

    @Override
    public String getErrorMessage() {
        // The message form depends only on the number of types; any other size, including zero,
        // goes to the list branch.
        if (supportedArgumentTypes.size() == 1) {
            return getLocalizedMessage("FunctionUnsupportedArgumentType1_ErrorMsg",
                    getFunctionNameDisplayString(), actualArgumentTypeDescr.getDisplayString(),
                    getDisplayStringForType(CollectionUtility.getFirstElement(supportedArgumentTypes)));
        } else {
            final List<String> list = new ArrayList<>();
            for (final Class<?> c : supportedArgumentTypes) {
                list.add(getDisplayStringForType(c));
            }
            // Sorting is done on the display strings rather than the classes, so the order the
            // user reads does not depend on collection iteration order; for example, "Text" and
            // "Number" come out with "Number" first.
            Collections.sort(list);
            final String s = StringUtilsEx.buildCommaSeparatedListForUI(list);
            return getLocalizedMessage("FunctionUnsupportedArgumentType2_ErrorMsg",
                    getFunctionNameDisplayString(), actualArgumentTypeDescr.getDisplayString(), s);
        }
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append(getFunctionName());
        // A single-argument error at index 2 prints " [2, 2]".
        builder.append(" [").append(indexOfFirstArgument).append(", ").append(indexOfLastArgument).append("]");
        builder.append(" - actual: ").append(actualArgumentTypeDescr);
        builder.append(" - expected: ").append(supportedArgumentTypes);
        return builder.toString();
    }
}
