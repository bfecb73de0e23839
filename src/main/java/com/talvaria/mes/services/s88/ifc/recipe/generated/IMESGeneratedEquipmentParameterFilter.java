/*
 * Declares the query contract for equipment parameter records. Each for... method adds a condition
 * on one stored property and may throw DatasweepException, and getFilteredObjects yields the
 * matching IMESEquipmentParameter records after the internal filter runs. Every condition method
 * returns IMESEquipmentParameterFilter, so calls can be chained before the results are read.
 * Long-valued properties also offer range bounds, text properties offer prefix and substring
 * matches, and Boolean and object-valued properties offer only equality and inequality.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameterFilter;

import java.util.List;

public interface IMESGeneratedEquipmentParameterFilter extends IMESATObjectFilter 
{

    /**
     * Returns the list of objects after the internal DS filter has executed.
     */
    List<IMESEquipmentParameter> getFilteredObjects();

    /*
    * Methods for accessing properties buildingBlockKey
    */
    IMESEquipmentParameterFilter forBuildingBlockKeyEqualTo(Long paramBuildingBlockKey) throws DatasweepException;

    IMESEquipmentParameterFilter forBuildingBlockKeyNotEqualTo(Long paramBuildingBlockKey) throws DatasweepException;

    /**
     * The lower bound is inclusive: forBuildingBlockKeyGreaterThanOrEqualTo(100) keeps a key of
     * 100.
     */
    IMESEquipmentParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long paramBuildingBlockKey) throws DatasweepException;

    /**
     * The upper bound is exclusive, unlike the lower one: forBuildingBlockKeyLessThan(100) drops a
     * key of 100 and keeps 99.
     */
    IMESEquipmentParameterFilter forBuildingBlockKeyLessThan(Long paramBuildingBlockKey) throws DatasweepException;

    /*
    * Methods for accessing properties buildingBlockType
    */
    IMESEquipmentParameterFilter forBuildingBlockTypeEqualTo(String paramBuildingBlockType) throws DatasweepException;

    IMESEquipmentParameterFilter forBuildingBlockTypeNotEqualTo(String paramBuildingBlockType) throws DatasweepException;

    /**
     * A prefix match: "Phase" as the argument matches "PhaseA" but not "MyPhase".
     */
    IMESEquipmentParameterFilter forBuildingBlockTypeStartingWith(String paramBuildingBlockType) throws DatasweepException;

    /**
     * A substring match anywhere in the value: "Phase" matches both "PhaseA" and "MyPhase".
     */
    IMESEquipmentParameterFilter forBuildingBlockTypeContaining(String paramBuildingBlockType) throws DatasweepException;

    /*
    * Methods for accessing properties lockFrozen
    */
    IMESEquipmentParameterFilter forLockFrozenEqualTo(Long paramLockFrozen) throws DatasweepException;

    IMESEquipmentParameterFilter forLockFrozenNotEqualTo(Long paramLockFrozen) throws DatasweepException;

    /**
     * Same inclusive lower bound as the other Long properties, so lockFrozen values equal to the
     * argument are kept.
     */
    IMESEquipmentParameterFilter forLockFrozenGreaterThanOrEqualTo(Long paramLockFrozen) throws DatasweepException;

    IMESEquipmentParameterFilter forLockFrozenLessThan(Long paramLockFrozen) throws DatasweepException;

    /*
    * Methods for accessing properties locked
    */
    IMESEquipmentParameterFilter forLockedEqualTo(Boolean paramLocked) throws DatasweepException;

    /**
     * Boolean properties get only equality tests; for a stored true or false,
     * forLockedNotEqualTo(true) selects the same records as forLockedEqualTo(false).
     */
    IMESEquipmentParameterFilter forLockedNotEqualTo(Boolean paramLocked) throws DatasweepException;

    /*
    * Methods for accessing properties sortIndex
    */
    IMESEquipmentParameterFilter forSortIndexEqualTo(Long paramSortIndex) throws DatasweepException;

    IMESEquipmentParameterFilter forSortIndexNotEqualTo(Long paramSortIndex) throws DatasweepException;

    IMESEquipmentParameterFilter forSortIndexGreaterThanOrEqualTo(Long paramSortIndex) throws DatasweepException;

    /**
     * Exclusive bound: with forSortIndexLessThan(3), sort indexes 0, 1 and 2 pass and 3 does not.
     */
    IMESEquipmentParameterFilter forSortIndexLessThan(Long paramSortIndex) throws DatasweepException;

    /*
    * Methods for accessing properties station
    */
    IMESEquipmentParameterFilter forStationEqualTo(Station paramStation) throws DatasweepException;

    /**
     * Station and work center conditions take whole platform objects, so only equality and
     * inequality are offered.
     */
    IMESEquipmentParameterFilter forStationNotEqualTo(Station paramStation) throws DatasweepException;

    /*
    * Methods for accessing properties usageDescription
    */
    IMESEquipmentParameterFilter forUsageDescriptionEqualTo(String paramUsageDescription) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageDescriptionNotEqualTo(String paramUsageDescription) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageDescriptionStartingWith(String paramUsageDescription) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageDescriptionContaining(String paramUsageDescription) throws DatasweepException;

    /*
    * Methods for accessing properties usageName
    */
    IMESEquipmentParameterFilter forUsageNameEqualTo(String paramUsageName) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageNameNotEqualTo(String paramUsageName) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageNameStartingWith(String paramUsageName) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageNameContaining(String paramUsageName) throws DatasweepException;

    /*
    * Methods for accessing properties usageType
    */
    IMESEquipmentParameterFilter forUsageTypeEqualTo(Long paramUsageType) throws DatasweepException;

    /**
     * Takes the Long value form of the usageType choice, matching getUsageTypeAsValue in
     * IMESGeneratedEquipmentParameter, not the IMESChoiceElement or its meaning string.
     */
    IMESEquipmentParameterFilter forUsageTypeNotEqualTo(Long paramUsageType) throws DatasweepException;

    /**
     * The range bounds here compare the stored choice values numerically, not their meanings.
     */
    IMESEquipmentParameterFilter forUsageTypeGreaterThanOrEqualTo(Long paramUsageType) throws DatasweepException;

    IMESEquipmentParameterFilter forUsageTypeLessThan(Long paramUsageType) throws DatasweepException;

    /*
    * Methods for accessing properties workCenter
    */
    IMESEquipmentParameterFilter forWorkCenterEqualTo(WorkCenter paramWorkCenter) throws DatasweepException;

    IMESEquipmentParameterFilter forWorkCenterNotEqualTo(WorkCenter paramWorkCenter) throws DatasweepException;
}
