/*
 * Drives the release-scale weighing step on top of the shared weigh model. A release check is
 * recorded in three places: a Boolean on the runtime phase data, a PASSED/FAILED/SKIPPED string on
 * the phase output, and the inherited last-check-failed flag. The release weight is kept in the
 * operation context, and it can be read or written only while the phase is active.
 */
package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;

/**
 * Model of the brick 'Release on Weigh and Release Scale' (RS) for output weighing.
 */
public class OWReleaseScaleModel0610 extends OWAbstractWeighModel0610<MESRtPhaseDataOWReleaseScale0610>
		implements IOWReleaseScaleModel0610
{
	/** Value for passed release check. */
	private static final String RESULT_PASSED = "PASSED";

	/** Value for failed release check. */
	private static final String RESULT_FAILED = "FAILED";

	/** Value for skipped release check. */
	private static final String RESULT_SKIPPED = "SKIPPED";

	/**
	 * @param theExecutor
	 *            the executor
	 */
	OWReleaseScaleModel0610(final RtPhaseExecutorOWReleaseScale0610 theExecutor)
	{
		super(theExecutor);
	}

	@Override
	public boolean didScaleReleaseCheckFail()
	{
		// A null flag means not checked yet and yields false.
		return getRtPhaseData().getScaleReleased() != null && !getRtPhaseData().getScaleReleased().booleanValue();
	}

	@Override
	public void setScaleReleased(final boolean scaleReleased)
	{
		getRtPhaseData().setScaleReleased(scaleReleased);
		// The output keeps a readable result string, while the phase data keeps the Boolean that
		// didScaleReleaseCheckFail reads.
		getRtPhaseOutput().setReleaseResult(scaleReleased ? RESULT_PASSED : RESULT_FAILED);
		// The inherited flag is set to the inverse of the check result, so a passed check clears
		// an earlier failure.
		setLastReleaseCheckFailed(!scaleReleased);
	}

	@Override
	public void setScaleReleaseSkipped()
	{
		// Skipping leaves the phase data flag null, unlike a passed or failed check.
		getRtPhaseOutput().setReleaseResult(RESULT_SKIPPED);
	}

	@Override
	public MeasuredValue getReleaseScaleWeight()
	{
		// Outside the active state the getter throws instead of returning null. Callers such as
		// the view must call it only while building the active UI.
		if (isPhaseActive())
		{
			return (MeasuredValue) OperationContext0610.getReleaseScaleWeight(executor);
		}
		throw new IllegalStateException("ReleaseScale Weight only available in active.");
	}

	@Override
	public void setReleaseScaleWeight(final MeasuredValue weight)
	{
		if (isPhaseActive())
		{
			OperationContext0610.setReleaseScaleWeight(executor, weight);
			// The weight is saved right after it is set, so it persists without a separate save
			// call.
			OperationContext0610.save(executor);
		}
		else
		{
			throw new IllegalStateException("ReleaseScale Weight only available in active.");
		}
	}

	/**
	 * @return the runtime phase output
	 */
	final MESRtPhaseOutputOWReleaseScale0610 getRtPhaseOutput()
	{
		// The cast expects this phase's output to be a MESRtPhaseOutputOWReleaseScale0610, and it
		// fails with ClassCastException otherwise.
		return (MESRtPhaseOutputOWReleaseScale0610) getRtPhase().getRtPhaseOutput();
	}
}
