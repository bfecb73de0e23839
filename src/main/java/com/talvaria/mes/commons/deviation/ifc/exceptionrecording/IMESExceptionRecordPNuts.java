package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionRecordPNuts;

/**
 * Counterpart of IMESExceptionRecord in which every method returns a Response. The setters report
 * failed validation as FAILURE_RESPONSE instead of a plain void return.
 */
public interface IMESExceptionRecordPNuts extends IMESGeneratedExceptionRecordPNuts {

  /**
   * Determines if the exception record is system triggered.
   *
   * @return A Response object containing a boolean indicating if the exception record is system triggered.
   */
  public Response isSystemTriggered();

  /**
   * Get the related signature object
   *
   * @return the related signature of the exception.
   */
  public Response getESignature();

  /**
   * These getters have the same names as the IMESExceptionRecord methods, and each result is
   * carried in the returned Response.
   */
  public Response getExceptionComments();
  public Response getContextObjectsCount();
  public Response getExceptionCommentsCount();

  /**
   * Sets the ExceptionCategory
   *
   * @param pExceptionCategory
   * @return SUCCESS_RESPONSE if the value could be set. FAILURE_RESPONSE if validation fails.
   */
  public Response setExceptionCategory(IMESExceptionRecord.ExceptionCategory pExceptionCategory);

  /**
   * Sets the ExceptionCause
   *
   * @param pExceptionCause
   * @return SUCCESS_RESPONSE if the value could be set. FAILURE_RESPONSE if validation fails.
   */
  public Response setExceptionCause(IMESExceptionRecord.ExceptionCause pExceptionCause);

  /**
   * Sets the ExceptionClassification
   *
   * @param pExceptionClassification
   * @return  SUCCESS_RESPONSE if the value could be set. FAILURE_RESPONSE if validation fails.
   */
  public Response setExceptionClassification(IMESExceptionRecord.ExceptionClassification pExceptionClassification);

  /**
   * Sets the ExceptionResult
   *
   * @param pExceptionResult
   * @return SUCCESS_RESPONSE if the value could be set. FAILURE_RESPONSE if validation fails.
   */
  public Response setExceptionResult(IMESExceptionRecord.ExceptionResult pExceptionResult);

  /**
   * Sets the RiskClass. See also
   * {@link IMESExceptionRecord.RiskClass#getRiskClassWithoutMandatoryComment(IMESExceptionRecord.RiskClass)}
   *
   * @param pRiskClass
   * @return  SUCCESS_RESPONSE if the value could be set. FAILURE_RESPONSE if validation fails.
   */
  public Response setRiskClass(IMESExceptionRecord.RiskClass pRiskClass);

  /**
   * Sets the exception status
   *
   * @param pExceptionStatus
   * @return SUCCESS_RESPONSE if the value could be set. FAILURE_RESPONSE if validation fails.
   */
  public Response setStatus(IMESExceptionRecord.Status pExceptionStatus);
}
