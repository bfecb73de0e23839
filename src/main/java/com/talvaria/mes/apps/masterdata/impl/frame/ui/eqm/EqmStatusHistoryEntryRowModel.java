/*
 * Adapts a status history entry bean into a table row: every getter passes straight through to the
 * wrapped bean, so the row holds no values of its own and shows whatever the bean returns when it
 * is read.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryEntryBean;

/**
 * Wrapper around a MESStatusHistoryEntryBean for showing it in the "Status History" tab of the Equipment Entity editor.
 */
public class EqmStatusHistoryEntryRowModel implements INamedMESObject {

  private final IMESStatusHistoryEntryBean wrappedBean;

  public EqmStatusHistoryEntryRowModel(IMESStatusHistoryEntryBean beanToWrap) {
    this.wrappedBean = beanToWrap;
  }

  public Time getTimestamp() {
    return wrappedBean.getTimestamp();
  }

  public String getAction() {
    return wrappedBean.getAction();
  }

  public String getLocalizedNewStatus() {
    return wrappedBean.getLocalizedNewStatus();
  }

  public String getSignature() {
    return wrappedBean.getSignature();
  }

  public String getComment() {
    return wrappedBean.getComment();
  }

  @Override
  public String getUniqueDisplayName() {
    // The unique display name is the wrapped bean's toString, and toString below returns this
    // name, so both texts are always the same.
    return wrappedBean.toString();
  }

  @Override
  public String toString() {
    return getUniqueDisplayName();
  }

}
