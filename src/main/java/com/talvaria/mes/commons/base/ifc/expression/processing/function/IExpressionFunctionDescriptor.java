/*
 * Extends the language-level function descriptor with var-args position, determinism, and the
 * inferencer and translator used for calls to the function.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;

public interface IExpressionFunctionDescriptor extends ILanguageFunctionDescriptor {

    int getIndexOfVarArgs();

    boolean isDeterministic();

    IExpressionFunctionTypeInferencer getTypeInferencer();

    IExpressionFunctionTranslator getTranslator();
}
