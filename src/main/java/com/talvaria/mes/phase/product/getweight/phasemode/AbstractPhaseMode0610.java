package com.talvaria.mes.phase.product.getweight.phasemode;

import com.talvaria.mes.phase.product.getweight.IPhaseModeHandler0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;

/**
 * The base {@link IPhaseModeHandler0610} which contains the common logic.
 */
public abstract class AbstractPhaseMode0610 implements IPhaseModeHandler0610
{
	protected static final String MSG_PACK_FTPS_WAD_EXCEPTIONS = "wad_ExceptionMessage";

	protected final RtPhaseExecutorGetWeight0610 executor;

	/**
	 * Package-private, so only handlers in this package can extend it. The executor is fixed for
	 * the handler's lifetime.
	 */
	AbstractPhaseMode0610(final RtPhaseExecutorGetWeight0610 aExecutor)
	{
		executor = aExecutor;
	}

	/**
	 * Does nothing by default. Subclasses override it to act when execution starts.
	 */
	@Override
	public void startPhaseExecution()
	{
		// Can be used to put phase mode specific logic there.
	}
}
