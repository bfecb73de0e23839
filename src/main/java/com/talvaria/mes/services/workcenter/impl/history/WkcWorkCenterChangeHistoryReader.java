package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcWorkCenterChangeHistoryReader;

/**
 * Der Applikationsservice zum Abruf von WkC-Historieneinträgen für einen Owner des Typs WkC.WorkCenter
 */

public class WkcWorkCenterChangeHistoryReader 
       extends AbstractWkcChangeHistoryReader <IMESWorkCenter> 
    implements IWkcWorkCenterChangeHistoryReader {

   public WkcWorkCenterChangeHistoryReader() {
        // Uses the ref type that WkcWorkCenterChangeHistoryCreator and the station assignment
        // entries write for work centers.
        super(WkcChangeHistoryOwnerRefType.REF_TYPE_WORKCENTER);
   }
}
