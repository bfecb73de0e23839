package com.talvaria.mes.apps.masterdata.ifc.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;

/**
 * An "ifc" interface for accessing specific features of {@link IMESStation}
 * instances in clients.
 */
public interface IWkcStationDataHolder extends IMasterDataHolder
{
   /**
    * Narrows the return type so clients get the station without a cast.
    */
   @Override
   public IMESStation getObject();
}
