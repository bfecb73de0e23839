package com.talvaria.mes.services.s88.ifc.execution.ftpc;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;

/**
 * Blockable activity set that can also terminate and restart one of its steps.
 */
public interface IRuntimeActivitySetForReactivateStep extends IBlockableRuntimeActivitySet {

	/**
	 * Reactivate a step.
	 */
	public void reactivateStep(final RuntimeActivitySetStep runtimeActivitySetStep);

	/**
	 * Checks whether the given step is the one being reactivated.
	 */
	public boolean isReactivating(final ActivitySetStep activitySetStep);

}
