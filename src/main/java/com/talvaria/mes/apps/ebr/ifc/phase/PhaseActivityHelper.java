/*
 * Creates runtime phases for runtime activity set steps and binds each one to the
 * PhaseExecutorActivity held in the step's activity container. It also finds the phase executor
 * for a runtime phase. New phases are built and saved before their activity is prepared, and
 * resumed phases are refreshed first. For completed phases, the container comes from the phase's
 * step if it has one, else from the operation's runtime activity set, else a new container is
 * built. The phase always reaches the activity through the container's "rtPhase" configuration
 * item before the activity prepares its execution.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.apps.ebr.ifc.activities.PhaseExecutorActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.ftpc.IRuntimeActivitySetForReactivateStep;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides helper methods supporting creation of phase activities and getting
 * a corresponding phase activity created for an rtPhase and initializes its
 * phase executor.
 *
 */
public class PhaseActivityHelper {

	/**
	 * Static helpers only; not instantiated.
	 */
	private PhaseActivityHelper() {
	}

	/**
	 * Validates the step first, so a step whose activity is not a PhaseExecutorActivity fails
	 * before anything is created. The phase is resolved by the container's "phase" name and is
	 * null when no name is configured.
	 */
	public static IMESRtPhase createRtPhase(final RuntimeActivitySetStep rass,
			final IMESRtOperation rtOperation,
			final IPhaseCompletionListener phaseCompletionListener) {
		validateRass(rass);
		final IMESRtPhase phase = ServiceFactory.getService(IS88ExecutionService.class)
				.createRtPhase(getPhase(rass, rtOperation), rtOperation);
		// One more than the step's "instanceCount" input item, e.g. 3 gives 4, or 1 when the item
		// is missing.
		phase.setInstanceCount(getInstanceCount(rass));
		phase.setRuntimeActivitySetStep(rass);
		phase.setReactivated(isReactivating(rass));
		phase.setRtOpStationRef(rtOperation.getRtOpStation().getKey());
		phase.createParameters();
		// Saved once after all fields and parameters are set; a DatasweepException becomes
		// MESRuntimeException, and the activity is then not prepared.
		try {
			phase.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("Error when saving runtime phase of runtime activity set step", e);
		}
		// A newly created phase is never prepared as resuming.
		initializePhaseActivity(phase, rass, phaseCompletionListener, false);
		return phase;
	}

	/**
	 * On resume the phase is refreshed first so preparation sees its stored state; a failed
	 * refresh throws before the activity is touched.
	 */
	private static void initializePhaseActivity(final IMESRtPhase rtPhase,
			final RuntimeActivitySetStep rass,
			final IPhaseCompletionListener phaseCompletionListener, final boolean isResuming) {
		if (isResuming) {
			assertRefresh(rtPhase);
		}
		preparePhaseExecution(rtPhase, rass, phaseCompletionListener, isResuming);
	}

	private static void preparePhaseExecution(final IMESRtPhase rtPhase, final RuntimeActivitySetStep rass,
			final IPhaseCompletionListener phaseCompletionListener, final boolean isResuming) {
		final IActivity activityContainer = rass.getActivityContainer();
		// Set before prepareNewPhaseExecution so the activity can read the phase while preparing;
		// the casts rely on the container wrapping a PhaseExecutorActivity, which validateRass
		// checks on the public paths.
		activityContainer.setConfigurationItem("rtPhase", rtPhase);
		((PhaseExecutorActivity) ((ActivityContainer) activityContainer).getActivity())
				.prepareNewPhaseExecution(phaseCompletionListener, isResuming);
	}

	/**
	 * Refreshes only when the in-memory phase is not yet completed; a failed refresh or a phase
	 * still incomplete after refreshing throws MESRuntimeException.
	 */
	private static void assertRtPhaseIsCompleted(final IMESRtPhase rtPhase) {
		if (!rtPhase.isCompleted()) {
			assertRefresh(rtPhase);
		}
		if (!rtPhase.isCompleted()) {
			throw new MESRuntimeException("Completed rtPhase: " + rtPhase + " has no completion time set.");
		}
	}

	private static void assertRefresh(final IMESRtPhase rtPhase) {
		// refresh reports failure through its return value, which is turned into an exception
		// here.
		if (!rtPhase.refresh()) {
			throw new MESRuntimeException("Refresh of rtPhase: " + rtPhase + " failed.");
		}
	}

	public static void initializeActivePhaseOnResume(final IMESRtPhase rtPhase,
			final IPhaseCompletionListener phaseCompletionListener) {
		// The phase must already carry its runtime activity set step; the step is validated before
		// resume preparation.
		final RuntimeActivitySetStep runtimeActivitySetStep = rtPhase.getRuntimeActivitySetStep();
		validateRass(runtimeActivitySetStep);
		initializePhaseActivity(rtPhase, runtimeActivitySetStep, phaseCompletionListener, true);
	}

	/**
	 * Completion is checked first; an activity is prepared only when no executor exists yet for
	 * the phase, so repeated calls do not prepare it again.
	 */
	public static void initializeCompletedPhase(final IMESRtPhase rtPhase) {
		assertRtPhaseIsCompleted(rtPhase);
		if (getPhaseExecutor(rtPhase) == null) {
			initializeCompletedPhaseActivity(getOrCreateActivitySetContainerForCompleted(rtPhase), rtPhase);
		}
	}

	private static PhaseExecutorActivity initializeCompletedPhaseActivity(
			final IActivity container, final IMESRtPhase rtPhase) {
		final PhaseExecutorActivity activity = (PhaseExecutorActivity)
				((ActivityContainer) container).getActivity();
		setRtPhase(container, rtPhase);
		activity.prepareNewPhaseExecution(rtPhase, null, true);
		return activity;
	}

	/**
	 * Replaces the container's phase only when it has none or the new one has a higher instance
	 * count, e.g. a stored count of 2 and a new count of 2 keeps the stored phase.
	 */
	private static void setRtPhase(final IActivity container, final IMESRtPhase rtPhase) {
		if (isYounger(((PhaseExecutorActivity)((ActivityContainer) container).getActivity()).getRtPhase(), rtPhase)) {
			container.setConfigurationItem("rtPhase", rtPhase);
		}
	}

	private static boolean isYounger(final IMESRtPhase lhs, final IMESRtPhase rhs) {
		// True when rhs should replace lhs: lhs is missing or its count is strictly below rhs's,
		// with null counts taken as 0.
		return lhs == null || nvl(lhs.getInstanceCount()) < nvl(rhs.getInstanceCount());
	}

	private static long nvl(final Long l) {
		return l != null ? l : 0L;
	}

	/**
	 * The activity container for the rtPhase, possibly being already completed.
	 *
	 * @param rtPhase phase runtime for which corresponding activity should be returned
	 * @return the activity container for rtPhase
	 */
	private static IActivity getOrCreateActivitySetContainerForCompleted(final IMESRtPhase rtPhase) {
		final RuntimeActivitySetStep runtimeActivitySetStep = rtPhase.getRuntimeActivitySetStep();
		final IActivity activityContainer;
		// A phase with a step uses that step's container as is; only a phase without one falls
		// back to the operation or a new container.
		if (runtimeActivitySetStep != null) {
			activityContainer = runtimeActivitySetStep.getActivityContainer();
		} else {
			activityContainer = createActivitySetContainer(rtPhase);
		}
		return activityContainer;
	}

	private static IActivity createActivitySetContainer(final IMESRtPhase rtPhase) {
		// Creates a container from the activity set step only when the operation's runtime
		// activity set yields none, copying the step's "classNameOfExecutor" item into the new
		// container.
		IActivity activitySetContainerFromOperation = getActivitySetContainerFromOperation(rtPhase);
		if (activitySetContainerFromOperation == null) {
			final ActivitySetStep activitySetStep = rtPhase.getActivitySetStep();
			try {
				activitySetContainerFromOperation = ActivitySetUtility.createContainer(
						activitySetStep, true, 2);
				activitySetContainerFromOperation.setConfigurationItem("classNameOfExecutor",
						(String)activitySetStep.getConfigurationItem("classNameOfExecutor"));
			} catch (final ClassNotFoundException e) {
				throw new MESRuntimeException("Cannot initialize activity container for completed " +
						"runtime phase: " + rtPhase, e);
			}
		}
		return activitySetContainerFromOperation;
	}

	private static IActivity getActivitySetContainerFromOperation(final IMESRtPhase rtPhase) {
		final ActivitySetStep activitySetStep = rtPhase.getActivitySetStep();
		// Null when the parent operation has no runtime activity set; a ClassNotFoundException
		// while getting the container becomes MESRuntimeException.
		final RuntimeActivitySet runtimeActivitySet = rtPhase.getParent().getRuntimeActivitySet();
		try {
			return runtimeActivitySet != null ? runtimeActivitySet
					.getActivityContainer(activitySetStep, 2) : null;
		} catch (final ClassNotFoundException e) {
			throw new MESRuntimeException("Cannot initialize activity container for completed " +
					"runtime phase: " + rtPhase, e);
		}
	}

	private static IMESPhase getPhase(final RuntimeActivitySetStep rass, final IMESRtOperation rtOperation) {
		validateRass(rass);
		final String phaseName = getPhaseName(rass);
		// An empty or missing phase name skips the lookup; otherwise the phase is looked up by
		// name within the runtime operation's operation.
		if (!StringUtils.isEmpty(phaseName)) {
			final IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);
			try {
				return service.getPhaseByName(phaseName, rtOperation.getOperation());
			} catch (final DatasweepException e) {
				throw new MESRuntimeException("Error when reading phase by name: " +
						phaseName, e);
			}
		}
		return null; // no phase name configured
	}

	public static String getPhaseName(final RuntimeActivitySetStep rass) {
		final IActivity activityContainer = rass.getActivityContainer();
		// Null when the step has no activity container; the cast assumes the "phase" item holds a
		// String.
		return (String)(activityContainer != null ? activityContainer.getConfigurationItem("phase") : null);
	}

	private static Long getInstanceCount(final RuntimeActivitySetStep rass) {
		validateRass(rass);
		final Long inc = (Long) rass.getInputItemsMap().get("instanceCount");
		return inc != null ? inc + 1 : 1; // initial count = 1 when missing
	}

	private static boolean isReactivating(final RuntimeActivitySetStep rass) {
		final RuntimeActivitySet runtimeActivitySet = rass.getRuntimeActivitySet();
		// Only activity sets that support reactivation can report it; any other set, or null,
		// means not reactivating.
		if (runtimeActivitySet instanceof IRuntimeActivitySetForReactivateStep) {
			return ((IRuntimeActivitySetForReactivateStep) runtimeActivitySet).isReactivating(rass.getActivitySetStep());
		}
		return false;
	}

	private static void validateRass(final RuntimeActivitySetStep rass) {
		// Throws MESRuntimeException unless the container wraps a PhaseExecutorActivity; a
		// container that is not an ActivityContainer fails at the cast instead.
		if (!(((ActivityContainer) rass.getActivityContainer()).getActivity() instanceof PhaseExecutorActivity)) {
			throw new MESRuntimeException("Activity not instance of " +
					PhaseExecutorActivity.class.getName());
		}
	}

	public static boolean isStepAPhase(final RuntimeActivitySetStep rass) {
		// Non-throwing counterpart of validateRass: a missing container or one that is not an
		// ActivityContainer yields false.
		if (!(rass.getActivityContainer() instanceof ActivityContainer)) {
			return false;
		}
		return ((ActivityContainer) rass.getActivityContainer()).getActivity() instanceof PhaseExecutorActivity;
	}

	public static PhaseExecutorActivity getActivity(final IMESRtPhase rtPhase) {
		// Uses the step's container when the phase has a step, else the operation's runtime
		// activity set; null when neither yields a container.
		final RuntimeActivitySetStep runtimeActivitySetStep = rtPhase.getRuntimeActivitySetStep();
		final ActivityContainer container = (ActivityContainer) (
				runtimeActivitySetStep != null ? runtimeActivitySetStep.getActivityContainer() :
						getActivitySetContainerFromOperation(rtPhase));
		if (container != null) {
			return (PhaseExecutorActivity) container.getActivity();
		}
		return null;
	}

	public static IPhaseExecutorBasic getPhaseExecutor(final IMESRtPhase rtPhase) {
		final PhaseExecutorActivity activity = getActivity(rtPhase);
		// The activity picks the executor matching this phase; null when no activity is found.
		if (activity != null) {
			return activity.getPhaseExecutor(rtPhase);
		}
		return null;
	}

	public static IPhaseExecutor getClientSidePhaseExecutor(final IMESRtPhase rtPhase) {
		IPhaseExecutor phaseExecutor = (IPhaseExecutor) getPhaseExecutor(rtPhase);
		// Only on this fallback path must the phase be completed; an executor that already exists
		// is returned without that check.
		if (phaseExecutor == null) {
			assertRtPhaseIsCompleted(rtPhase);
			phaseExecutor = (IPhaseExecutor) initializeCompletedPhaseActivity(
					getOrCreateActivitySetContainerForCompleted(rtPhase), rtPhase)
					.getPhaseExecutor(rtPhase);
		}
		return phaseExecutor;
	}

	public static IServerSidePhaseExecutor getServerSidePhaseExecutor(final IMESRtPhase rtPhase) {
		// No fallback here: null when no executor exists, and the cast throws if the executor does
		// not implement IServerSidePhaseExecutor.
		return (IServerSidePhaseExecutor) getPhaseExecutor(rtPhase);
	}

	public static ItemDescriptor createPhaseSelectionItemDescriptor(
			final Class<? extends IActivity> activity, final String propertyName,
			final String displayName, final String shortDescription) {
		// Describes a String property of the activity, with display name and short description
		// given as alternating key and value entries.
		return ItemDescriptor.createItemDescriptor(activity, propertyName,
				String.class, new Object[] {
				"displayName", displayName, "shortDescription", shortDescription});
	}
}
