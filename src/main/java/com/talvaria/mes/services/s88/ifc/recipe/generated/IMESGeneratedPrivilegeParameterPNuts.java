/*
 * Declares a Response-returning getter and setter for each of the nine privilege-parameter
 * properties that IMESGeneratedPrivilegeParameterFilterPNuts filters on. Each setter takes the
 * property's own type (String, Long, Boolean or AccessPrivilege), while every method returns a
 * Response, so the typed value does not appear in any signature.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
* Automatically generated code
* 
*/
public interface IMESGeneratedPrivilegeParameterPNuts extends IMESATObjectPNuts {
	
	Response getUsageName();

	Response getUsageDescription();

	Response getUsageType();

	Response getSortIndex();

	Response getBuildingBlockType();

	Response getBuildingBlockKey();

	Response getLocked();

	Response getAccessPrivilege();

	Response getLockFrozen();

	Response setUsageName(String paramUsageName);

	Response setUsageDescription(String paramUsageDescription);

	Response setUsageType(Long paramUsageType);

	Response setSortIndex(Long paramSortIndex);

	Response setBuildingBlockType(String paramBuildingBlockType);

	Response setBuildingBlockKey(Long paramBuildingBlockKey);

	Response setLocked(Boolean paramLocked);

	Response setAccessPrivilege(AccessPrivilege paramAccessPrivilege);

	Response setLockFrozen(Long paramLockFrozen);

}
