package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionCommentPNuts;

/**
 * Counterpart of IMESExceptionComment in which the methods return a Response instead of the plain
 * value.
 */
public interface IMESExceptionCommentPNuts extends IMESGeneratedExceptionCommentPNuts {

  /**
   * Get the signature for the exception comment.
   * @return The signature of the exception comment
   */
  public Response getESignature();

  /**
   * Set the status for the comment.
   *
   * @param pNewStatus
   * @return Response with a SUCCESS or an FAILURE Response.
   */
  public Response setStatus(IMESExceptionRecord.Status pNewStatus);
}
