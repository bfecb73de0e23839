/*
 * Response-returning counterpart of the identifier converter, taking the same identifier string.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

public interface IIdentifierConverterForEQMPNuts extends IDataConverterPNuts
{
    Response convert(final String identifierString);
}
