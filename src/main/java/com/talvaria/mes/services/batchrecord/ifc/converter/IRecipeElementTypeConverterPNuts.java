/*
 * Response-returning counterpart of IRecipeElementTypeConverter for runtime entities, ATRow rows
 * and type strings.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

public interface IRecipeElementTypeConverterPNuts extends
        IDataConverterPNuts {
    /**
     * The typed version returns this element type as a String.
     */
    Response getRuntimeRecipeElementType(IRuntimeEntity runtimeEntity);

    Response convert(ATRow row);

    Response convert(IRuntimeEntity runtimeEntity);

    Response convert(String runtimeRecipeElementType);
}
