package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.beans.PropertyDescriptor;

/**
 * Interface definition for a converter for a
 * {@link ProcessDataType}.
 *
 */
public interface IProcessDataConverterPNuts extends IDataConverterPNuts
{
    /**
     * Converts the attribute of the runtime operation.
     *
     * @param source
     *            The Objects to be converted
     * @param runtimeAttribute
     *            Runtime attribute
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(Object source, PropertyDescriptor runtimeAttribute);

    /**
     * Converts the attribute of the runtime process data entity.
     *
     * @param source
     *            The Objects to be converted
     * @param runtimeAttribute
     *            Runtime process data entity
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(IMESRtPhaseData source, PropertyDescriptor runtimeAttribute);

    /**
     * Converts the attribute of the runtime process data entity.
     *
     * @param source
     *            The Objects to be converted
     *
     * @return The corresponding B2MML entity
     */
    public Response convert(IMESRtPhaseData source);

    /**
     * Converts the process data of the given runtime phase.
     *
     * @param source The runtime phase
     *
     * @return The corresponding B2MML entities
     */
    public Response convert(IMESRtPhase source);
}
