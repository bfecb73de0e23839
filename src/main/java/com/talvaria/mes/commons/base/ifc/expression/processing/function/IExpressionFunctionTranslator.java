/*
 * Builds the text for one function call from its descriptor and argument strings.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import java.util.List;

public interface IExpressionFunctionTranslator {

    String translateFunctionCall(IExpressionFunctionDescriptor descriptor, List<String> arguments);
}
