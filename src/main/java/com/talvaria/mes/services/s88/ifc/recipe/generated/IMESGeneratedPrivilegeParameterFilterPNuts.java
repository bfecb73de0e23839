/*
 * Declares a Response-returning filter over privilege-parameter objects. Each for… method pairs
 * one of nine properties with one comparison. addOrderByCreationTime adds a sort by creation time,
 * and getFilteredObjects hands back the result as a Response rather than a typed list. The nine
 * properties are the same ones that IMESGeneratedPrivilegeParameterPNuts reads and writes. String
 * properties support equal, containing, starting-with and not-equal. Long properties support
 * equal, less-than, greater-than-or-equal and not-equal.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedPrivilegeParameterFilterPNuts extends IMESATObjectFilterPNuts {

	Response forUsageNameEqualTo(String paramUsageName);
	
	Response forUsageNameContaining(String paramUsageName);
	
	Response forUsageNameStartingWith(String paramUsageName);
	
	Response forUsageNameNotEqualTo(String paramUsageName);
	
	Response forUsageDescriptionEqualTo(String paramUsageDescription);
	
	Response forUsageDescriptionContaining(String paramUsageDescription);
	
	Response forUsageDescriptionStartingWith(String paramUsageDescription);
	
	Response forUsageDescriptionNotEqualTo(String paramUsageDescription);
	
	/**
	 * Only LessThan and GreaterThanOrEqualTo bound a Long, so for whole numbers "greater than 5"
	 * is written as GreaterThanOrEqualTo(6) and "at most 5" as LessThan(6).
	 */
	Response forUsageTypeEqualTo(Long paramUsageType);
	
	Response forUsageTypeLessThan(Long paramUsageType);
	
	Response forUsageTypeGreaterThanOrEqualTo(Long paramUsageType);
	
	Response forUsageTypeNotEqualTo(Long paramUsageType);
	
	Response forSortIndexEqualTo(Long paramSortIndex);
	
	Response forSortIndexLessThan(Long paramSortIndex);
	
	Response forSortIndexGreaterThanOrEqualTo(Long paramSortIndex);
	
	Response forSortIndexNotEqualTo(Long paramSortIndex);
	
	Response forBuildingBlockTypeEqualTo(String paramBuildingBlockType);
	
	Response forBuildingBlockTypeContaining(String paramBuildingBlockType);
	
	Response forBuildingBlockTypeStartingWith(String paramBuildingBlockType);
	
	Response forBuildingBlockTypeNotEqualTo(String paramBuildingBlockType);
	
	Response forBuildingBlockKeyEqualTo(Long paramBuildingBlockKey);
	
	Response forBuildingBlockKeyLessThan(Long paramBuildingBlockKey);
	
	Response forBuildingBlockKeyGreaterThanOrEqualTo(Long paramBuildingBlockKey);
	
	Response forBuildingBlockKeyNotEqualTo(Long paramBuildingBlockKey);
	
	/**
	 * Locked and AccessPrivilege have no range or text forms: a value can only be matched or
	 * excluded.
	 */
	Response forLockedEqualTo(Boolean paramLocked);
	
	Response forLockedNotEqualTo(Boolean paramLocked);
	
	Response forAccessPrivilegeEqualTo(AccessPrivilege paramAccessPrivilege);
	
	Response forAccessPrivilegeNotEqualTo(AccessPrivilege paramAccessPrivilege);
	
	Response forLockFrozenEqualTo(Long paramLockFrozen);
	
	Response forLockFrozenLessThan(Long paramLockFrozen);
	
	Response forLockFrozenGreaterThanOrEqualTo(Long paramLockFrozen);
	
	Response forLockFrozenNotEqualTo(Long paramLockFrozen);

	/**
	 * The direction is a raw short, and this interface does not fix which values it accepts.
	 */
	Response addOrderByCreationTime(short direction);

	/**
	 * No checked exception is declared, so a failure can reach the caller only through the
	 * returned Response or an unchecked exception.
	 */
	Response getFilteredObjects();
	
 }
