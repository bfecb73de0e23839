/*
 * Response-returning counterpart of IApprovalHistoryConverter, for version history retrieval and
 * approval history conversion of a Keyed object.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;

public interface IApprovalHistoryConverterPNuts extends IDataConverterPNuts
{

  public Response retrieveVersionHistory(Keyed paramKeyed);

  public Response convert(Keyed paramKeyed);

}
