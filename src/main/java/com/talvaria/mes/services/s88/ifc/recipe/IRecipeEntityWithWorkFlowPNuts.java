/*
 * Response-returning counterparts of IRecipeEntityWithWorkFlow's activity-set accessors, custom
 * building block flag and Delete. None of them declares DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.IRecipeEntityPNuts;

public interface IRecipeEntityWithWorkFlowPNuts extends IRecipeEntityPNuts
{

	public Response isCustomBuildingBlock();

	public Response getActivitySet();

	/**
	 * Keeps the capitalised name and the time, comment and privilege arguments of the Delete it
	 * mirrors.
	 */
	public Response Delete(Time t, String purposeOfChange, AccessPrivilege granted);

	public Response setActivitySet(ActivitySet set);

	public Response setIsCustomBB(Boolean isCustomBB);

}
