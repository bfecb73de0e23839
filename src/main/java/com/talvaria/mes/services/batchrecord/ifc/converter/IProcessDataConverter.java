package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.beans.PropertyDescriptor;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.ProcessDataType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;

/**
 * Interface definition for a converter for a
 * {@link ProcessDataType}.
 *
 */
public interface IProcessDataConverter extends IDataConverter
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
    @Deprecated
    public ProcessValueType convert(Object source, PropertyDescriptor runtimeAttribute);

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
    public ProcessValueType convert(IMESRtPhaseData source, PropertyDescriptor runtimeAttribute);

    /**
     * Converts the attribute of the runtime process data entity.
     *
     * @param source
     *            The Objects to be converted
     *
     * @return The corresponding B2MML entity
     */
    public ProcessDataType convert(IMESRtPhaseData source);

    /**
     * Converts the process data of the given runtime phase.
     *
     * @param source The runtime phase
     *
     * @return The corresponding B2MML entities
     */
    public List<ProcessDataType> convert(IMESRtPhase source);
}
