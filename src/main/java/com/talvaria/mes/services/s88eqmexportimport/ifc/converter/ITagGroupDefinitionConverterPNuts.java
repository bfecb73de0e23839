/*
 * Response-returning counterpart of the tag group definition converter, taking the same
 * IMESTagGroupDefinition input.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

public interface ITagGroupDefinitionConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESTagGroupDefinition tagGroupDefinition);
}
