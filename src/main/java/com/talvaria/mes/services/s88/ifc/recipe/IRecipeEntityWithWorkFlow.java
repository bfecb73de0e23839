package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

/**
 * Recipe entity interface type for all base objects being anchor of a workflow (activity set).
 */
public interface IRecipeEntityWithWorkFlow extends IRecipeEntity
{

	/**
	 * Binds the activity set that forms this entity's workflow.
	 */
	public void setActivitySet(ActivitySet value);

	public ActivitySet getActivitySet();

	/**
	 * marks a custom BB (used with FKSourceEntity)
	 */
	public void setIsCustomBB(Boolean value);

	/**
	 * Returns a primitive although setIsCustomBB accepts a Boolean, so the implementation decides
	 * what a null flag reads as.
	 */
	public boolean isCustomBuildingBlock();

	/**
	 * Unlike a plain delete, takes a time, a comment and an access privilege.
	 */
	public void Delete(Time time, String comment, AccessPrivilege granted) throws DatasweepException;

}
