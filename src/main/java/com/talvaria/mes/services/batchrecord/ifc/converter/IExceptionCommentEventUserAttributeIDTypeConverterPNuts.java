package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;

/**
 * Interface for exception comment event user attribute ID data type converter.
 */
public interface IExceptionCommentEventUserAttributeIDTypeConverterPNuts extends IDataConverterPNuts {

    /**
     * Converts given user attribute ID to a ExceptionCommentEventUserAttributeIDType.
     *
     * @param attrId User attribute ID
     * @return ExceptionCommentEventUserAttributeIDType instance
     */
    public Response convert(final IExceptionCommentEventUserAttributeIDTypeConverter.Enum attrId);
}
