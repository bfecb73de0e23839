/*
 * Reads change-history entries whose owner is a station, typed to IMESStation; all reading
 * behaviour comes from the base class.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcStationChangeHistoryReader;

public class WkcStationChangeHistoryReader 
       extends AbstractWkcChangeHistoryReader <IMESStation> 
    implements IWkcStationChangeHistoryReader {

   public WkcStationChangeHistoryReader() {
        // Same ref type that WkcStationChangeHistoryCreator passes when writing station entries.
        super(WkcChangeHistoryOwnerRefType.REF_TYPE_STATION);
   }
}
