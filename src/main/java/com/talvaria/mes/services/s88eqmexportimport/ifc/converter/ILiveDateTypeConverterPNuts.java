/*
 * Response-returning counterpart of the live data type converter, with the same two overloads for
 * a choice element and a boxed Long.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

public interface ILiveDateTypeConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESChoiceElement liveDataType);

    Response convert (final Long liveDataType);
}
