/*
 * Infers the result type of a context-value read from its data-type argument. Argument 1 must be a
 * constant string naming an IMESContextDataService data type, which getType maps to a Java class.
 * The key and context ID are only checked to be strings. An unrecognised data type name reports an
 * error listing all valid names, and in that case, or whenever no class is found, the unknown type
 * is returned.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.InvalidDataTypeConstantError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Type inferencer for reading a context value; the result type is given by the data type argument.
 */
public class FunctionTypeInferencerGetContextValue implements IExpressionFunctionTypeInferencer
{
    static final int ARG_INDEX_DATATYPE = 1;

    private static final int ARG_INDEX_KEY = 2;

    static final int ARG_INDEX_CONTEXT_ID = 3;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport funcSupport)
    {
        funcSupport.checkArgumentHasType(ARG_INDEX_CONTEXT_ID, String.class);
        funcSupport.checkArgumentHasType(ARG_INDEX_DATATYPE, String.class);
        funcSupport.checkArgumentHasType(ARG_INDEX_KEY, String.class);
        // The result of the constant check is not used; the outcome depends only on whether
        // getConstantArgumentValue below yields a value.
        funcSupport.checkArgumentIsConstant(ARG_INDEX_DATATYPE);
        Class returnType = null;
        IAnnotatedSyntaxTree argumentSubTree = funcSupport.getArgumentSubTree(ARG_INDEX_DATATYPE);
        if (argumentSubTree != null)
        {
            String constantArgumentValue = funcSupport.getConstantArgumentValue(ARG_INDEX_DATATYPE, String.class);
            // A null value leaves returnType null, so the unknown type is returned without a
            // data-type error.
            if (constantArgumentValue != null)
            {
                IMESContextDataService.DataType dataType = IMESContextDataService.DataType.getDataType(constantArgumentValue);
                if (dataType != null)
                {
                    returnType = getType(dataType);
                }
                // Covers two cases: a name DataType does not recognise, and a recognised type that
                // getType has no class for. The error lists every DataType name.
                if (returnType == null)
                {
                    funcSupport.reportError(new InvalidDataTypeConstantError(funcSupport.getFunctionCallTree(), ARG_INDEX_DATATYPE, argumentSubTree
                        .getText(), Arrays.asList(IMESContextDataService.DataType.values()).stream().map(IMESContextDataService.DataType::getDataTypeName)
                        .collect(Collectors.toList())));
                }
            }
        }
        if (returnType == null)
        {
            return funcSupport.createTypeDescriptorForUnknownType();
        }
        else
        {
            return funcSupport.createTypeDescriptor(returnType, true);
        }
    }

    /**
     * Maps a data type to the class that expressions see; for example, a timestamp becomes Time
     * and a duration becomes MESDuration. A constant with no case falls through to null, which the
     * caller reports as invalid.
     */
    private Class<?> getType(IMESContextDataService.DataType dataType)
    {
        switch (dataType)
        {

            case TYPE_BIGDECIMAL:
                return BigDecimal.class;
            case TYPE_BOOLEAN:
                return Boolean.class;
            case TYPE_DURATION:
                return MESDuration.class;
            case TYPE_LONG:
                return Long.class;
            case TYPE_MEASURED_VALUE:
                return MeasuredValue.class;
            case TYPE_STRING:
                return String.class;
            case TYPE_TIMESTAMP:
                return Time.class;
        }
        return null;
    }

}
