/*
 * Maps each context data type to a key-value parameter class and a numeric code from 0 to 6. Each
 * constant's three fields are set once in the constructor and only read after that. fromIdentifier
 * finds a constant by its data type name, and fromValue finds one by its numeric code. Both walk
 * values() in declaration order, stop at the first match, and throw MESRuntimeException when
 * nothing matches.
 */
package com.talvaria.mes.phase.writecontextdata;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.parameter.keyvaluebigdecimal.MESParamKeyValBigDec0100;
import com.talvaria.mes.commons.parameter.keyvalueboolean.MESParamKeyValBoolean0100;
import com.talvaria.mes.commons.parameter.keyvalueduration.MESParamKeyValDuration0100;
import com.talvaria.mes.commons.parameter.keyvaluelong.MESParamKeyValLong0100;
import com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue.MESParamKeyValMVal0100;
import com.talvaria.mes.commons.parameter.keyvaluestring.MESParamKeyValString0100;
import com.talvaria.mes.commons.parameter.keyvaluetimestamp.MESParamKeyValTimestam0100;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;

/**
 * Enum to obtain information for the Phase input data and output data types from IMESContextDataService objects.
 */
public enum PhaseDataTypeDefinition0100
{
    /**
     * Each constant has its own code, so fromValue can match at most one constant. Two constants
     * with the same code would make the later one unreachable by code.
     */
    BIGDECIMAL_TYPE(IMESContextDataService.DataType.TYPE_BIGDECIMAL, MESParamKeyValBigDec0100.class, 0l),
    BOOLEAN_TYPE(IMESContextDataService.DataType.TYPE_BOOLEAN, MESParamKeyValBoolean0100.class, 1l),
    DURATION_TYPE(IMESContextDataService.DataType.TYPE_DURATION, MESParamKeyValDuration0100.class, 2l),
    LONG_TYPE(IMESContextDataService.DataType.TYPE_LONG, MESParamKeyValLong0100.class, 3l),
    MEASUREDVALUE_TYPE(IMESContextDataService.DataType.TYPE_MEASURED_VALUE, MESParamKeyValMVal0100.class, 4l),
    STRING_TYPE(IMESContextDataService.DataType.TYPE_STRING, MESParamKeyValString0100.class, 5l),
    TIMESTAMP_TYPE(IMESContextDataService.DataType.TYPE_TIMESTAMP, MESParamKeyValTimestam0100.class, 6l);

    private IMESContextDataService.DataType dataType;
    private Class parameterClass;
    /**
     * A boxed Long, compared in fromValue with equals rather than ==. Because of this, a Long
     * built at runtime with the same number still matches, for example Long.valueOf(3) finds
     * LONG_TYPE.
     */
    private Long typeAsLong;

    private PhaseDataTypeDefinition0100(IMESContextDataService.DataType bundleDataType, Class theParameterClass, Long theLongType)
    {
        this.dataType = bundleDataType;
        this.parameterClass = theParameterClass;
        this.typeAsLong = theLongType;
    }

    /**
     * @return the context data type
     */
    public IMESContextDataService.DataType getDataType()
    {
        return this.dataType;
    }

    /**
     * @return parameter class for current data type
     */
    public Class getParameterClass()
    {
        return this.parameterClass;
    }

    /**
     * @return numeric representation of phase input or output data type
     */
    public Long getTypeAsLong()
    {
        return this.typeAsLong;
    }

    /**
     * @param theIdentifier phase data type identifier
     * @return PhaseDataTypeDefinition0100 corresponding to theIdentifier
     */
    public static PhaseDataTypeDefinition0100 fromIdentifier(String theIdentifier)
    {
    	PhaseDataTypeDefinition0100 returnValue = null;

        // Compares theIdentifier with getDataTypeName using equals. A null identifier never
        // matches, so it ends in the exception below.
        for(PhaseDataTypeDefinition0100 definition : PhaseDataTypeDefinition0100.values())
        {
            if(definition.getDataType().getDataTypeName().equals(theIdentifier))
            {
                returnValue = definition;
                break;
            }
        }
        // Throws instead of returning null, so callers never have to check the result for null.
        if(returnValue == null)
        {
            throw new MESRuntimeException("unknown internal bundle identifier " + theIdentifier);
        }

        return returnValue;
    }

    /**
     * @param value numeric type value
     * @return PhaseDataTypeDefinition0100 corresponding to value
     */
    public static PhaseDataTypeDefinition0100 fromValue(Long value)
    {
        PhaseDataTypeDefinition0100 definition = null;

        for(PhaseDataTypeDefinition0100 dataTypeDefinition : PhaseDataTypeDefinition0100.values())
        {
            // Example: a value of 4 matches MEASUREDVALUE_TYPE and stops the loop. A value of 7
            // matches no constant and reaches the exception.
            if(dataTypeDefinition.getTypeAsLong().equals(value))
            {
                definition = dataTypeDefinition;
                break;
            }
        }
        if(definition == null)
        {
            throw new MESRuntimeException("unknown internal bundle value " + value.toString());
        }
        return definition;
    }
}
