/*
 * Ties a transition block to a try-with-resources scope. The constructor blocks transitions on the
 * step's own runtime activity set, and close releases that block for the same step. The
 * constructor throws IllegalArgumentException when that set is not blockable. It lets
 * blockTransition's exception pass when a block is already held, so no blocker exists to close.
 */
package com.talvaria.mes.services.s88.ifc.execution.ftpc;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;

public class TransitionBlocker implements AutoCloseable {

	private final RuntimeActivitySetStep rass;
	private final IBlockableRuntimeActivitySet blockedRuntimeActivitySet;

	public TransitionBlocker(RuntimeActivitySetStep runtimeActivitySetStep) {
		rass = runtimeActivitySetStep;
		RuntimeActivitySet runtimeActivitySet = rass.getRuntimeActivitySet();
		if (runtimeActivitySet instanceof IBlockableRuntimeActivitySet) {
			blockedRuntimeActivitySet = (IBlockableRuntimeActivitySet)runtimeActivitySet;
			blockedRuntimeActivitySet.blockTransition(rass);
		} else {
			throw new IllegalArgumentException(
					"RuntimeActivitySetStep must be of type: " + IBlockableRuntimeActivitySet.class + " but is: " + runtimeActivitySet);
		}
	}

	@Override
	public void close() {
		blockedRuntimeActivitySet.unblockTransition(rass);
	}
}
