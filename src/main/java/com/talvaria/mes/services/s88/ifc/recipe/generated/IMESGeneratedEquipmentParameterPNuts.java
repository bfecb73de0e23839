package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Mirror of IMESGeneratedEquipmentParameter in which every getter and setter returns a Response.
 * Listing order differs from the typed interface and has no effect.
 */
public interface IMESGeneratedEquipmentParameterPNuts extends IMESATObjectPNuts 
{

    /*
    * Methods for reading the properties
    */
    Response getStation();


    Response getWorkCenter();


    Response getUsageType();


    Response getLocked();


    Response getBuildingBlockKey();


    Response getLockFrozen();


    Response getSortIndex();


    /**
     * usageType is readable three ways: as the element, its value and its meaning. All three read
     * the one usageType property.
     */
    Response getUsageTypeAsValue();


    Response getBuildingBlockType();


    Response getUsageDescription();


    Response getUsageName();


    Response getUsageTypeAsMeaning();

    /*
    * Methods for accessing properties buildingBlockKey
    */
    Response setBuildingBlockKey(Long paramBuildingBlockKey);

    /*
    * Methods for accessing properties buildingBlockType
    */
    Response setBuildingBlockType(String paramBuildingBlockType);

    /*
    * Methods for accessing properties lockFrozen
    */
    Response setLockFrozen(Long paramLockFrozen);

    /*
    * Methods for accessing properties locked
    */
    Response setLocked(Boolean paramLocked);

    /*
    * Methods for accessing properties sortIndex
    */
    Response setSortIndex(Long paramSortIndex);

    /*
    * Methods for accessing properties station
    */
    Response setStation(Station paramStation);

    /*
    * Methods for accessing properties usageDescription
    */
    Response setUsageDescription(String paramUsageDescription);

    /*
    * Methods for accessing properties usageName
    */
    Response setUsageName(String paramUsageName);

    /*
    * Methods for accessing properties usageType
    */
    Response setUsageType(IMESChoiceElement paramUsageType);

    /**
     * These two setters and setUsageType all write the same usageType property; the last call
     * wins.
     */
    Response setUsageTypeAsMeaning(String paramUsageTypeAsMeaning);

    Response setUsageTypeAsValue(Long paramUsageTypeAsValue);

    /*
    * Methods for accessing properties workCenter
    */
    Response setWorkCenter(WorkCenter paramWorkCenter);
}
