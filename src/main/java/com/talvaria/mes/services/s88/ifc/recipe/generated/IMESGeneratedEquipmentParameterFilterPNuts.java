package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Holds the same conditions as IMESGeneratedEquipmentParameterFilter, but each returns a Response
 * and declares no checked exception, so callers inspect each Response.
 */
public interface IMESGeneratedEquipmentParameterFilterPNuts extends IMESATObjectFilterPNuts 
{

    /**
     * Returns a list of results after the filter object has executed its filtering.
     *
     * @return Response - List of filtered artifacts.
     */
    Response getFilteredObjects();

    /*
    * Methods for accessing properties buildingBlockKey
    */
    Response forBuildingBlockKeyEqualTo(Long paramBuildingBlockKey);

    Response forBuildingBlockKeyNotEqualTo(Long paramBuildingBlockKey);

    /**
     * The lower bound is inclusive and the upper exclusive, as in the typed filter:
     * GreaterThanOrEqualTo(5) keeps 5, LessThan(5) drops it.
     */
    Response forBuildingBlockKeyGreaterThanOrEqualTo(Long paramBuildingBlockKey);

    Response forBuildingBlockKeyLessThan(Long paramBuildingBlockKey);

    /*
    * Methods for accessing properties buildingBlockType
    */
    Response forBuildingBlockTypeEqualTo(String paramBuildingBlockType);

    Response forBuildingBlockTypeNotEqualTo(String paramBuildingBlockType);

    Response forBuildingBlockTypeStartingWith(String paramBuildingBlockType);

    Response forBuildingBlockTypeContaining(String paramBuildingBlockType);

    /*
    * Methods for accessing properties lockFrozen
    */
    Response forLockFrozenEqualTo(Long paramLockFrozen);

    Response forLockFrozenNotEqualTo(Long paramLockFrozen);

    Response forLockFrozenGreaterThanOrEqualTo(Long paramLockFrozen);

    Response forLockFrozenLessThan(Long paramLockFrozen);

    /*
    * Methods for accessing properties locked
    */
    Response forLockedEqualTo(Boolean paramLocked);

    Response forLockedNotEqualTo(Boolean paramLocked);

    /*
    * Methods for accessing properties sortIndex
    */
    Response forSortIndexEqualTo(Long paramSortIndex);

    Response forSortIndexNotEqualTo(Long paramSortIndex);

    Response forSortIndexGreaterThanOrEqualTo(Long paramSortIndex);

    Response forSortIndexLessThan(Long paramSortIndex);

    /*
    * Methods for accessing properties station
    */
    Response forStationEqualTo(Station paramStation);

    Response forStationNotEqualTo(Station paramStation);

    /*
    * Methods for accessing properties usageDescription
    */
    Response forUsageDescriptionEqualTo(String paramUsageDescription);

    Response forUsageDescriptionNotEqualTo(String paramUsageDescription);

    Response forUsageDescriptionStartingWith(String paramUsageDescription);

    Response forUsageDescriptionContaining(String paramUsageDescription);

    /*
    * Methods for accessing properties usageName
    */
    Response forUsageNameEqualTo(String paramUsageName);

    Response forUsageNameNotEqualTo(String paramUsageName);

    Response forUsageNameStartingWith(String paramUsageName);

    Response forUsageNameContaining(String paramUsageName);

    /*
    * Methods for accessing properties usageType
    */
    Response forUsageTypeEqualTo(Long paramUsageType);

    Response forUsageTypeNotEqualTo(Long paramUsageType);

    Response forUsageTypeGreaterThanOrEqualTo(Long paramUsageType);

    Response forUsageTypeLessThan(Long paramUsageType);

    /*
    * Methods for accessing properties workCenter
    */
    Response forWorkCenterEqualTo(WorkCenter paramWorkCenter);

    Response forWorkCenterNotEqualTo(WorkCenter paramWorkCenter);
}
