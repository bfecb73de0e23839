package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/**
 * Interface to represent a revision of an object, which has been changed at least once.
 *
 */
public interface IObjectRevision extends IObjectRevisionInfo, IMESObject {

  /**
   * Sets the core object, which this object is the alternate revision of, to a provided object.
   *
   * @param coreObject
   *          The core object.
   */
  void setCoreObject(Keyed coreObject);

  /**
   * Sets the core object, which this object is the alternate revision of, to a provided object.
   *
   * @param coreObject
   *          The core object.
   * @param trxInfo
   *          the transaction info of the revision
   * @param auditTrxInfo
   *          the audit transaction info of the revision
   */
  void setCoreObject(Keyed coreObject, TransactionInfo trxInfo, TransactionInfo auditTrxInfo);

  /**
   * Sets the last modification time of an alternate revision.
   *
   * @param time
   *          the last modification time to be stored on this object.
   */
  void setLastModificationTime(Time time);

  /**
   * Setting the audit transaction info of the (revision) info, which can be changed, as it becomes clear afterwards
   * with which subsequent transaction this revision is associated with.
   *
   * @param trxInfo
   *          the new, changed audit transaction info
   */

  void setAuditTransactionInfo(TransactionInfo trxInfo);

  /** Variable specifying if this object is the object of the current revision. */
  void setCurrent(Boolean isCurrentRevision);

  /** Variable specifying if the revision is part of the revision trail. */
  void setActive(java.lang.Boolean isUsed);

}
