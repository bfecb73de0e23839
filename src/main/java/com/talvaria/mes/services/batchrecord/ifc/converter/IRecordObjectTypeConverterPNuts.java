/*
 * Response-returning counterpart of IRecordObjectTypeConverter.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;

public interface IRecordObjectTypeConverterPNuts extends IDataConverterPNuts{
    /**
     * Takes the nested enum, such as ControlRecipe with text "Control Recipe".
     */
    Response convert(IRecordObjectTypeConverter.Enum entry);
}
