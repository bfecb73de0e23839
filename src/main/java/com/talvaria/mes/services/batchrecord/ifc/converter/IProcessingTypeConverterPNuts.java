/*
 * Mirrors IProcessingTypeConverter, taking the same runtime entity types but returning a Response
 * instead of a ProcessingTypeType.Enum.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * PNuts version of the processing type converter.
 * 
 *
 */
public interface IProcessingTypeConverterPNuts extends IDataConverterPNuts {
    /**
     * The overloads differ only by argument type, so passing a bare null is ambiguous and needs a
     * cast.
     */
    Response convert(IMESOperationRtTemplate runtimeOperationRuntimeTemplate);

    Response convert(IMESRtOperation runtimeOperation);

    Response convert(IMESRtPhase runtimePhase);

    Response convert(IMESRtUnitProcedure runtimeUnitProcedure);
}
