package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

/**
 * Counterpart of the IObjectRevision setters. Each returns a Response instead of void. This
 * interface does not extend IObjectRevision, so an instance cannot be used where an
 * IObjectRevision is required. The setter names and parameters match.
 */
public interface IObjectRevisionPNuts extends IMESObjectPNuts {

  /**
   * Sets variable, specifying if the revision is part of the revision trail.
   *
   * @param isUsed specified variable
   * @return called response
   */
  Response setActive(Boolean isUsed);

  /**
   * Sets audit transaction info.
   *
   * @param trxInfo specified audit transaction info
   * @return called response
   */
  Response setAuditTransactionInfo(TransactionInfo trxInfo);

  /**
   * Sets core object.
   *
   * @param obj specified core object
   * @return called response
   */
  Response setCoreObject(Keyed obj);

  /**
   * Sets core object.
   *
   * @param obj specified core object
   * @param trxInfo specified transaction info
   * @param auditTrxInfo specified audit transaction info
   * @return called response
   */
  Response setCoreObject(Keyed obj, TransactionInfo trxInfo, TransactionInfo auditTrxInfo);

  /**
   * Sets variable, specifying if this object is the object of the current revision.
   *
   * @param isCurrentRevision specified variable
   * @return called response
   */
  Response setCurrent(Boolean isCurrentRevision);

  /**
   * Sets last modification time.
   *
   * @param time - specified time
   * @return called response
   */
  Response setLastModificationTime(Time time);
  
}
