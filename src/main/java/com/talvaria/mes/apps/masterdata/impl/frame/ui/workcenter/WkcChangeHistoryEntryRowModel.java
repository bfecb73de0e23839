package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryEntryRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;

/**
 * Row model for work center and station history entries.
 */
public class WkcChangeHistoryEntryRowModel extends AbstractChangeHistoryEntryRowModel implements INamedMESObject {

  /**
   * Create a new WkcChangeHistoryEntryRowModel.
   *
   * @param ebi
   *          the EBI managing the entries
   * @param beanToWrap
   *          the bean to wrap
   */

  public WkcChangeHistoryEntryRowModel(IMESExtendedBeanIntrospector ebi, IMESChangeHistoryEntryBean beanToWrap) {
    super(ebi, beanToWrap);
  }

  /**
   * {@inheritDoc}
   */

  @Override
  protected String getOldValue() {
    // Always null, so this model supplies no old value text of its own.
    return null;
  }

  /**
   * {@inheritDoc}
   */

  @Override
  protected String getNewValue() {
    // Always null, like getOldValue.
    return null;
  }

}
