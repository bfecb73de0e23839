/*
 * Gives a function's type inferencer a view of the call being typed: its syntax tree, name,
 * argument count, argument subtrees, types and constant values. It also offers checks of argument
 * types, constness and literalness, factories for type descriptors, and a way to report errors and
 * ask whether any were reported. The type checks return a type descriptor rather than a boolean.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractFunctionCallError;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

import java.util.Collection;

public interface IExpressionFunctionTypeInferenceSupport {

    IExpressionTypeDescriptor checkAllArgumentsHaveSameType(NullableCalcStrategy calcStrategy);

    IExpressionTypeDescriptor checkArgumentsInRangeHaveSameType(
            int fromArgIndex,
            int toArgIndex,
            NullableCalcStrategy calcStrategy
    );

    IExpressionTypeDescriptor checkArgumentsInRangeHaveType(
            int fromArgIndex, int toArgIndex, Class<?> expectedType, NullableCalcStrategy calcStrategy
    );

    IExpressionTypeDescriptor checkArgumentHasType(int argIndex, Class<?> expectedType);

    /**
     * Overload that takes a collection of acceptable classes instead of a single expected class.
     */
    IExpressionTypeDescriptor checkArgumentHasType(int argIndex, Collection<Class<?>> expectedTypes);

    boolean checkArgumentIsConstant(int argIndex);

    boolean checkArgumentIsLiteral(int argIndex);

    IAnnotatedSyntaxTree getFunctionCallTree();

    String getFunctionName();

    int getArgumentCount();

    IAnnotatedSyntaxTree getArgumentSubTree(int argIndex);

    IExpressionTypeDescriptor getArgumentType(int argIndex);

    <T> T getConstantArgumentValue(int argIndex, Class<T> type);

    IExpressionTypeDescriptor createTypeDescriptorForUnknownType();

    IExpressionTypeDescriptor createTypeDescriptor(Class<?> type, boolean nullable);

    void reportError(AbstractFunctionCallError error);

    boolean hasErrors();
}
