/*
 * Supplies the work-center version of the shared change-history pane. The constructor hands the
 * base the row-model class and a fixed key string, and the base calls createRowModel once per
 * history entry bean to build a table row. Subclasses choose the data-holder type T and still
 * supply the history reader and the history owner.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryEntryRowModel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryPane;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcChangeHistoryEntryBean;

public abstract class AbstractWkcChangeHistoryPane<T extends IMasterDataHolder>
    extends AbstractChangeHistoryPane<T, IWkcChangeHistoryEntryBean> {
  private static final long serialVersionUID = 1L;


  /**
   * Create a new a WkcChangeHistoryPane.
   *
   * @param marathonIDToUse
   *          the Marathon ID
   * @param workcenterHolder
   *          the work center data holder
   * @param helpIdentifier
   *          the Help ID
   */

  public AbstractWkcChangeHistoryPane(String marathonIDToUse, T workcenterHolder, String helpIdentifier) {
    // Every subclass shares this row-model class and key string; only the holder, the Marathon ID
    // and the help identifier vary.
    super(marathonIDToUse, workcenterHolder, WkcChangeHistoryEntryRowModel.class, helpIdentifier,
        "WKCChangeHistory");
  }



  /**
   * {@inheritDoc}
   */

  @Override
  protected AbstractChangeHistoryEntryRowModel createRowModel(IMESExtendedBeanIntrospector ebi,
      IWkcChangeHistoryEntryBean entryBean) {
    return new WkcChangeHistoryEntryRowModel(ebi, entryBean);
  }

}
