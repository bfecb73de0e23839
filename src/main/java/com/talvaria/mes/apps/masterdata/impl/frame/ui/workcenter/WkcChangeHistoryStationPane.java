/*
 * Binds the change-history pane to a single station. The reader is the ObjectFactory singleton
 * registered for the station history-reader interface, and the owner whose history is listed is
 * the object held by the station holder. Both are looked up on each call rather than stored.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.workcenter.IWkcStationDataHolder;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcStationChangeHistoryReader;

public class WkcChangeHistoryStationPane extends AbstractWkcChangeHistoryPane<IWkcStationDataHolder> {
  private static final long serialVersionUID = 1L;


  /**
   * Create a new a WkcChangeHistoryStationPane.
   *
   * @param marathonIDToUse
   *          the Marathon ID
   * @param stationHolder
   *          the station data holder
   * @param helpIdentifier
   *          the Help ID
   */

  public WkcChangeHistoryStationPane(String marathonIDToUse, IWkcStationDataHolder stationHolder, String helpIdentifier) {
    super(marathonIDToUse, stationHolder, helpIdentifier);
  }


  /**
   * {@inheritDoc}
   */

  @Override
  protected IMESChangeHistoryReader getReader() {
    // The cast throws ClassCastException if the registered singleton does not implement
    // IMESChangeHistoryReader.
    return (IMESChangeHistoryReader) ObjectFactory.getInstance()
        .getSingletonInstance(IWkcStationChangeHistoryReader.class);
  }

  /**
   * {@inheritDoc}
   */

  @Override
  protected IMESChangeHistoryOwner getHistoryOwner() {
    return this.objectToEdit.getObject();
  }



}
