package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.mesa.xml.b2MMLV0600AllExtensions.ProcessingTypeType;

/**
 * Interface for the Processing type Converter.
 * 
 *
 */
public interface IProcessingTypeConverter extends IDataConverter {
    /**
     * Creates a ProcessingTypeType element from the specified
     * IMESRtUnitProcedure instance.
     * 
     * @param runtimeUnitProcedure
     *            IMESRtUnitProcedure instance
     * @return ProcessingType element
     */
    ProcessingTypeType.Enum convert(final IMESRtUnitProcedure runtimeUnitProcedure);

    /**
     * Creates a ProcessingTypeType element from the specified
     * IMESRtOperation instance.
     * 
     * @param runtimeOperation
     *            IMESRtOperation instance
     * @return ProcessingType element
     */
    ProcessingTypeType.Enum convert(final IMESRtOperation runtimeOperation);

    /**
     * Creates a ProcessingTypeType element from the specified
     * IMESOperationRtTemplate instance.
     * 
     * @param runtimeOperationRuntimeTemplate
     *            IMESOperationRtTemplate instance
     * @return ProcessingType element
     */
    ProcessingTypeType.Enum convert(
            final IMESOperationRtTemplate runtimeOperationRuntimeTemplate);

    /**
     * Creates a ProcessingTypeType element from the specified IMESRtPhase
     * instance.
     * 
     * @param runtimePhase
     *            IMESRtPhase instance
     * @return ProcessingType element
     */
    ProcessingTypeType.Enum convert(final IMESRtPhase runtimePhase);
}
