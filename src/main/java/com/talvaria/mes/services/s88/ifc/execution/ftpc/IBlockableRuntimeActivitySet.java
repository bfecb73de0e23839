/*
 * Lets a caller hold back transitions for a runtime step and release them later. blockTransition
 * declares IllegalStateException for a refused block.
 */
package com.talvaria.mes.services.s88.ifc.execution.ftpc;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

public interface IBlockableRuntimeActivitySet {

	/**
	 * Blocks a transition.
	 */
	public void blockTransition(final RuntimeActivitySetStep runtimeActivitySetStep) throws IllegalStateException;

	/**
	 * Unblocks a transition.
	 */
	public void unblockTransition(final RuntimeActivitySetStep runtimeActivitySetStep);

}
