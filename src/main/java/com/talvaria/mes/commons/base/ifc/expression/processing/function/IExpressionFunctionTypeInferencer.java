/*
 * Each method annotated with ExpressionFunction names an implementation of this, which works out a
 * call's result type through the given support object.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;

public interface IExpressionFunctionTypeInferencer {

    IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport support);

}
