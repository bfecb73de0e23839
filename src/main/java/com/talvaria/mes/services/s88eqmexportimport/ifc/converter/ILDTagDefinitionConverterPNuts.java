/*
 * Response-returning counterpart of the tag definition converter, taking the same
 * IMESLDTagDefinition input.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

public interface ILDTagDefinitionConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESLDTagDefinition ldTagDefinition);
}
