package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/**
 * Class revision that retrieves the audit and creation time directly from the categorical.
 *
 */
public class CategoricalObjectRevision extends ObjectRevision {

  @Override
  protected IMESObject createBaseObject() {
    // This revision has no separate base object.
    return null;
  }

  @Override
  public Time getAuditTimeCoreObject() {
    return ((Categorical) coreObject).getAuditTime();
  }

  @Override
  public Time getCreationTimeCoreObject() {
    return ((Categorical) coreObject).getCreationTime();
  }

  @Override
  public Time getModificationTimeCoreObject() {
    // Assumption: If the last modification time has a value then so does the transaction info
    Time lastModifiedTime = ((Categorical) coreObject).getLastModifiedTime();

    // Once a last modification time exists, the transaction time is preferred, and the core
    // object's time is used only if the transaction time is null. Without a modification time the
    // result stays null.
    if (lastModifiedTime != null) {
      Time time = getTransactionInfo().getTime();
      lastModifiedTime = (time != null) ? time : lastModifiedTime;
    }

    return lastModifiedTime;
  }

}
