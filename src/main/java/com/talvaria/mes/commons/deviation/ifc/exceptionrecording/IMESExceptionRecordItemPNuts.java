package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Counterpart of IMESExceptionRecordItem in which every method returns a Response instead of the
 * plain value.
 */
public interface IMESExceptionRecordItemPNuts extends IMESATObjectPNuts {

  public Response getStatus();
  public Response getParentItem();
  public Response getIdentifier();

  /**
   * Initially set the status of an exception record item.
   *
   * @param pNewStatus The {@link IMESExceptionRecord.Status} to be set.
   * @return Response: FAILURE_RESPONSE, if the object does not exist, is inactive or when no state transition was found. SUCCESS_RESPONSE otherwise
   */
  public Response setStatus(IMESExceptionRecord.Status pNewStatus);
}
