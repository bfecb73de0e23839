package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Interface for the exception record requestors, either 
 * {@link com.talvaria.mes.s88.runtime.cockpit.model.WeightingCockpitItemForMultipleRtPhases}
 * or {@link com.talvaria.mes.apps.ebr.rfc.validation.model.ValidationModelForEBR}
 *
 */
public interface IExceptionRecordRequestor extends IDependentOnRuntimeEntity
{

  /**
   * Text shown for the exception to be recorded.
   */
  public String getExceptionText();

  public IMESExceptionRecord.RiskClass getRiskClass();

  /**
   * The default is null, so callers must accept a missing cause. Only implementations that have a
   * cause override this.
   */
  public default IMESExceptionRecord.ExceptionCause getExceptionCause()
  {
    return null;
  }

  public IS88ExceptionRecordContext getExceptionRecordContext();

  public IExceptionRecordCreationHandler getExceptionRecordCreationHandler();

  public OrderStep getOrderStep();

  /**
   * Name of the signature under which the exception is signed.
   */
  public String getSignatureName();

  /**
   * Will be executed after successful signing of the excpetion.
   */
  public void exceptionSigned();

  /**
   * Will be executed after cancel or failed authentication during signing of the excpetion.
   */
  public void exceptionCanceled();

}
