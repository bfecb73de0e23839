/*
 * S88 parameter contract joining recipe-component and AT-object behaviour. It exposes the
 * parameter type, a lock flag with lock-freeze level and depth, and the building block's key and
 * type.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.IRecipeComponent;

public interface IS88Parameter extends IRecipeComponent, IMESATObject
{
	public ParameterType getParameterType();

	public boolean isLocked();

	public void setLocked(boolean value);

	public boolean isLockFrozen();

	public LockFreezeLevelAndDepth getLevelAndDepthOfLockFreeze();

	public void setLevelAndDepthOfLockFreeze(LockFreezeLevelAndDepth value);

	public Long getBuildingBlockKey();

	public String getBuildingBlockType();

	/**
	 * Names the locked property read by isLocked and written by setLocked.
	 */
	public static final String PROPERTY_LOCKED = "locked";

}
