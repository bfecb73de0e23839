/*
 * Response-returning counterparts of IS88Parameter's type, lock, lock-freeze and building-block
 * accessors, built on the AT-object variant.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IS88ParameterPNuts extends IMESATObjectPNuts
{

	public Response isLockFrozen();

	public Response isLocked();

	public Response getLevelAndDepthOfLockFreeze();

	public Response getParameterType();

	public Response getBuildingBlockKey();

	public Response getBuildingBlockType();

	public Response setLevelAndDepthOfLockFreeze(LockFreezeLevelAndDepth value);

	/**
	 * Takes a primitive boolean, as setLocked in IS88Parameter does.
	 */
	public Response setLocked(boolean value);

}
