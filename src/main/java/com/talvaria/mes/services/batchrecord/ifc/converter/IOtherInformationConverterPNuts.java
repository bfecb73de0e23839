package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.beans.PropertyDescriptor;

/**
 * Interface definition for a converter to convert other information types.
 */
public interface IOtherInformationConverterPNuts extends IDataConverterPNuts
{
    /**
     * This method can be used to convert the value of an entity into a {@link OtherInformationType}.
     *
     * @param objectToConvert   The object/DataSweep entity to be converted
     * @param property          The property to be converted
     * @return The converted other information
     */
    public Response convert(Object objectToConvert, PropertyDescriptor property);

    /**
     * This method converts the {@link IMESRtPhase} recipe element extension attributes into a corresponding
     * {@link OtherInformationType}.
     * The key used is an UDA or dynamic parameter key.
     * <b>Attention:</b> Only string parameters are considered
     *
     * @param phase The phase
     *
     * @return The {@link OtherInformationType} containing the dynamic parameters or UDAs
     */
    public Response convert(IMESRtPhase phase);
}
