package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;

/**
 * Interface for exception event user attribute ID data type converter.
 */
public interface IExceptionEventUserAttributeIDTypeConverterPNuts extends IDataConverterPNuts {

    /**
     * Converts given user attribute ID to a ExceptionRecordEventUserAttributeIDType.
     *
     * @param attrId User attribute ID
     * @return ExceptionRecordEventUserAttributeIDType instance
     */
    public Response convert(final IExceptionEventUserAttributeIDTypeConverter.Enum attrId);
}
