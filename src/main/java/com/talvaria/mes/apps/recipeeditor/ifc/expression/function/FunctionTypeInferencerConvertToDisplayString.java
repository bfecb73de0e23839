/*
 * Infers the result type of a display-string conversion: always String, with nullability carried
 * over from argument 1.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

public class FunctionTypeInferencerConvertToDisplayString implements IExpressionFunctionTypeInferencer
{
   public IExpressionTypeDescriptor inferResultTypeForFunctionCall( IExpressionFunctionTypeInferenceSupport support )
   {
      // the result is nullable exactly when the argument is
      final boolean nullable = support.getArgumentType( 1 ).isNullable();
      // The argument's own type is never checked, so any argument type is accepted here.
      return support.createTypeDescriptor( String.class, nullable );
   }
}
