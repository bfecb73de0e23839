package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorMinimal;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorPreview;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorUIBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.concurrent.atomic.AtomicReference;

/**
 * {@link PhasePanelProxy} and {@link PhaseExecutorProxy}: Contain information about {@link CControl} regarding the UI implementation class of
 * {@link IPhaseExecutor} for the correct phase step. They are required for dynamic phase layouting. These objects could be used for two use cases:
 *
 * <ul>
 * <li>Normal view: A {@link PhaseExecutorProxy} or {@link PhasePanelProxy} with valid references contains full information for the phase
 * {@code phase_Panel} given in the constructor.</li>
 * <li>Preview: Special {@link PhaseExecutorProxy} and {@link PhasePanelProxy} exist, that contain all information about the phase of the current
 * {@link ActivitySetStep}. Furthermore the {@link ActivitySetStep} is contained for computation of the current values.</li>
 * </ul>
 *
 * Furthermore the status of the {@link IPhaseExecutor} ({@link IPhaseExecutor.Status}) is contained in this class.
 *
 */
class PhaseExecutorProxy implements IPhaseExecutorPreview {

	/**
	 * Holds the executor. It starts empty unless a ready executor is passed in, and
	 * getPhaseExecutor fills it at most once.
	 */
	private final AtomicReference<IPhaseExecutorUIBasic> phaseExecutor = new AtomicReference<>();
	private final IMESRtOperation rtOperation;
	private final IMESRtPhase rtPhase;
	private final IMESPhase phase;
	private final ActivitySetStep activitySetStep;

	private PhaseExecutorProxy(final IPhaseExecutorUIBasic pPhaseExecutor, final IMESRtOperation pRtOperation,
			final IMESRtPhase pRtPhase, final IMESPhase pPhase, final ActivitySetStep pActivitySetStep) {
		// A null argument leaves the reference empty, so getPhaseExecutor creates the executor on
		// first use.
		if (pPhaseExecutor != null) {
			phaseExecutor.set(pPhaseExecutor);
		}
		rtOperation = pRtOperation;
		rtPhase = pRtPhase;
		phase = pPhase;
		activitySetStep = pActivitySetStep;
	}

	PhaseExecutorProxy(final IMESRtPhase pRtPhase) {
		this(null, null, pRtPhase, null, null);
	}

	/**
	 * Wraps an existing executor and keeps no operation, runtime phase or phase. getRtOperation
	 * therefore throws, and getPhase relies on the executor.
	 */
	PhaseExecutorProxy(final IPhaseExecutorUIBasic pPhaseExecutor) {
		this(pPhaseExecutor, null, null, null, null);
	}

	/**
	 * Preview = RtOperation and Phase and optionally ActivitySetStep
	 */
	PhaseExecutorProxy(final IMESRtOperation pRtOperation, final IMESPhase pPhase, final ActivitySetStep pActivitySetStep) {
		this(null, pRtOperation, null, pPhase, pActivitySetStep);
	}

	@Override
	public CControl createPhaseCControl() {
		return getPhaseExecutor().createPhaseCControl();
	}

	@Override
	public CControl getPhaseCControl() {
		return getPhaseExecutor().getPhaseCControl();
	}

	@Override
	public void setPhaseCControl(final CControl pCtrl) {
		getPhaseExecutor().setPhaseCControl(pCtrl);
	}

	/**
	 * Resolves the executor on the first call, and a runtime phase takes precedence over a phase.
	 * With neither and no executor given, this throws IllegalStateException.
	 */
	IPhaseExecutorUIBasic getPhaseExecutor() {
		if (phaseExecutor.get() == null) {
			if (rtPhase != null) {
				final IPhaseExecutor clientSidePhaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
				// compareAndSet keeps whichever executor was stored first when two threads race.
				// The losing thread's executor is dropped, and both callers get the same instance.
				phaseExecutor.compareAndSet(null, clientSidePhaseExecutor);
			} else if (phase != null) {
				// Preview path: the phase library names the executor class, which is created for
				// the operation and the optional step.
				final String executorClassName = phase.getPhaseLib().getExecutorClassName();
				final IPhaseExecutorPreview exec = SandBoxPhaseExecutor.createPhaseExecutorPreview(rtOperation, executorClassName, phase,
						activitySetStep, true);
				phaseExecutor.compareAndSet(null, exec);
			}
		}

		// Read again because another thread may have stored the executor. It is still null if the
		// helper or the factory returned null.
		final IPhaseExecutorUIBasic executor = phaseExecutor.get();
		if (executor == null) {
			throw new IllegalStateException("No executor");
		}
		return executor;
	}

	@Override
	public ActivitySetStep getActivitySetStep() {
		// Order: the step given to the constructor, then an executor already created, then the
		// runtime phase. This never creates the executor.
		if (activitySetStep != null) {
			return activitySetStep;
		}

		final IPhaseExecutorUIBasic pe = phaseExecutor.get();
		if (pe instanceof IPhaseExecutorBasic) {
			return ((IPhaseExecutorBasic) pe).getActivitySetStep();
		} else if (pe instanceof IPhaseExecutorPreview) {
			return ((IPhaseExecutorPreview) pe).getActivitySetStep();
		} else if (rtPhase != null) {
			return rtPhase.getActivitySetStep();
		}
		throw new IllegalStateException("No information about ActivitySetStep available");
	}

	@Override
	public IPhaseExecutor.Status getStatus() {
		// Never creates the executor. Without a basic executor, a runtime phase gives ACTIVE while
		// getCompleted is null and COMPLETED otherwise; a pure preview proxy gives PREVIEW.
		final IPhaseExecutorUIBasic pe = phaseExecutor.get();
		if (pe instanceof IPhaseExecutorBasic) {
			return ((IPhaseExecutorBasic) pe).getStatus();
		} else if (rtPhase != null) {
			return rtPhase.getCompleted() == null ? IPhaseExecutor.Status.ACTIVE : IPhaseExecutor.Status.COMPLETED;
		}
		return IPhaseExecutor.Status.PREVIEW;
	}

	public IMESRtPhase getRtPhase() {
		return rtPhase;
	}

	@Override
	public IMESPhase getPhase() {
		// The explicit phase wins over the runtime phase. The executor is consulted only when
		// neither was given, and only if it already exists.
		if (phase != null) {
			return phase;
		} else if (rtPhase != null) {
			return rtPhase.getPhase();
		}

		final IPhaseExecutorUIBasic pe = phaseExecutor.get();
		if (pe instanceof IPhaseExecutorMinimal) {
			return ((IPhaseExecutorMinimal) pe).getPhase();
		}

		throw new UnsupportedOperationException("getPhase not supported");
	}

	public IMESRtOperation getRtOperation() {
		// Only preview proxies carry an operation.
		if (rtOperation != null) {
			return rtOperation;
		}
		throw new UnsupportedOperationException("getRtOperation not supported");
	}

	public OrderStep getOrderStep() {
		// Works only after a basic executor has been stored. A runtime proxy whose executor has
		// not been resolved yet throws.
		final IPhaseExecutorUIBasic pe = phaseExecutor.get();
		if (pe instanceof IPhaseExecutorBasic) {
			return ((IPhaseExecutorBasic) pe).getOrderStep();
		}
		throw new UnsupportedOperationException("getOrderStep not supported");
	}
}
