/*
 * Client-side holder of a work center that narrows getObject to the work center and adds
 * operations to list, refresh, check, assign and remove its stations, each handled as a station
 * holder.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.List;

/**
 * An "ifc" interface for accessing specific features of {@link IMESWorkCenter}
 * instances in clients.
 */
public interface IWkcWorkCenterDataHolder extends IMasterDataHolder
{
   /**
    * Covariant override, so callers get the work center without a cast.
    */
   @Override
   public IMESWorkCenter getObject();

   public List<IWkcStationDataHolder> getAssignedStations();

   public void refreshAssignedStations();

   public boolean hasAssignedStation(IWkcStationDataHolder pMaterialDataHolder);

   public boolean isStationAssignable(IWkcStationDataHolder pMaterialDataHolder);

   public void assignStation(IWkcStationDataHolder pMaterialDataHolder);

   public void removeAssignedStation(IWkcStationDataHolder pMaterialDataHolder);

}
