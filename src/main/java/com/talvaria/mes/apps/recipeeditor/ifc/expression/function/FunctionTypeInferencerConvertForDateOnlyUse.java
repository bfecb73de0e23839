package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

/*
 * Expects a Time argument and yields a nullable Time result.
 */
public class FunctionTypeInferencerConvertForDateOnlyUse implements IExpressionFunctionTypeInferencer
{
   static final int ARG_INDEX_1 = 1;

   /**
    * Argument index 1 must be a Time. The result is always a nullable Time, regardless of whether
    * the argument is nullable.
    */
   public IExpressionTypeDescriptor inferResultTypeForFunctionCall( IExpressionFunctionTypeInferenceSupport support )
   {
      // check the argument type
      support.checkArgumentHasType( ARG_INDEX_1, Time.class );
      // result type call validation only
      return support.createTypeDescriptor( Time.class, true );
   }
}
