package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorMinimal;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorUIBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.clientfw.commons.ifc.helper.PCWorkaroundHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * {@link PhasePanelProxy} and {@link PhaseExecutorProxy}: Contain information about {@code CControl} regarding the UI implementation class of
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

class PhasePanelProxy {

	/**
	 * Each panel proxy owns its own executor proxy, which is never null after construction.
	 */
	private final PhaseExecutorProxy executor;

	/**
	 * Set by createPhaseCControl; null until then.
	 */
	private PhasePanel phasePanel;

	/**
	 * Constructor for runtime or preview proxy.
	 */
	PhasePanelProxy(final IMESRtPhase pRtPhase) {
		executor = new PhaseExecutorProxy(pRtPhase);
	}

	PhasePanelProxy(final IPhaseExecutorUIBasic pPhaseExecutor) {
		executor = new PhaseExecutorProxy(pPhaseExecutor);
	}

	/**
	 * Allows access to the {@link PhasePanel} to configure it.
	 *
	 * @return the {@link PhasePanel} wrapped by this {@link PhasePanelProxy}
	 */
	PhasePanel getWrappedPhasePanel() {
		return phasePanel;
	}

	/**
	 * {@return true if the {@link IPhaseExecutor} is in status {@link IPhaseExecutor.Status#PREVIEW} -> preview mode of phase}
	 */
	boolean isExecutorStatusPreview() {
		// The status comes from the executor proxy. Before the executor exists, a runtime phase
		// derives it from its completion.
		return getExecutorStatus() == IPhaseExecutor.Status.PREVIEW;
	}

	/**
	 * {@return true if the {@link IPhaseExecutor} is in status {@link IPhaseExecutor.Status#ACTIVE} -> phase is active}
	 */
	boolean isExecutorStatusActive() {
		return getExecutorStatus() == IPhaseExecutor.Status.ACTIVE;
	}

	/**
	 * {@return true if the {@link IPhaseExecutor} is in status {@link IPhaseExecutor.Status#COMPLETED} -> phase is completed}
	 */
	boolean isExecutorStatusCompleted() {
		return getExecutorStatus() == IPhaseExecutor.Status.COMPLETED;
	}

	/**
	 * {@link #getExecutorStatus()} != otherPhasePanel.getExecutorStatus()
	 *
	 * @param otherPhasePanel
	 * @return true if given PhasePanelProxy has a different status, else false
	 */
	boolean hasDifferentExecutorStatus(PhasePanelProxy otherPhasePanel) {
		// Identity comparison is enough because the statuses are enum constants.
		return getExecutorStatus() != otherPhasePanel.getExecutorStatus();
	}

	/**
	 * {@return the {@link IPhaseExecutor.Status} of the {@link IPhaseExecutor}}
	 */
	IPhaseExecutor.Status getExecutorStatus() {
		return executor.getStatus();
	}

	/**
	 * {@return the runtime phase given in the constructor, may be <code>null</code>} May be null for <code>PhasePanels</code>,
	 * that renders a preview of the {@link ActivitySetStep}
	 */
	IMESRtPhase getRtPhase() {
		return executor.getRtPhase();
	}

	/**
	 * {@return true if the {@link IMESRtPhase} was reactivated and false in all other cases}
	 */
	boolean hasReactivatedRtPhase() {
		final IMESRtPhase rtPhase = getRtPhase();
		// Preview proxies have no runtime phase and report false.
		return rtPhase != null && rtPhase.isReactivated();
	}

	/**
	 * {@return the phase execution editor step from the {@link IPhaseExecutor} or in case of a preview the step given in the constructor, must not be
	 * null}
	 */
	ActivitySetStep getActivitySetStep() {
		return executor.getActivitySetStep();
	}

	/**
	 * {@return the key of the phase execution editor step}
	 */
	long getActivitySetStepKey() {
		// A null step becomes MESRuntimeException instead of a NullPointerException from getKey.
		final ActivitySetStep step = getActivitySetStep();
		if (step == null) {
			throw new MESRuntimeException("ActivitySetStep must not be null");
		}
		return step.getKey();
	}

	/**
	 * {@return the content of the {@link IPhaseExecutor} or null if an {@link IPhaseExecutor} does not exist}
	 */
	IPhaseExecutor getPhaseExecutor() {
		// Creates the executor if needed, so this can throw IllegalStateException when none can be
		// resolved. Null is returned only when the executor is not a full IPhaseExecutor.
		final IPhaseExecutorUIBasic pe = executor.getPhaseExecutor();
		return pe instanceof IPhaseExecutor ? (IPhaseExecutor) pe : null;
	}

	/**
	 * Create the phase <code>PhasePanel</code> inside the {@link PhaseExecutorProxy}
	 *
	 * @param pSharedPrefixName the name which will be used as prefix for prefix name of shared components
	 */
	void createPhaseCControl(final String pSharedPrefixName) {
		// Assumes the created control is a PhasePanel. A null control is stored as null, so a
		// later call may still set a panel.
		final PhasePanel phsPanel = (PhasePanel) executor.createPhaseCControl();
		if (phsPanel != null) {
			phsPanel.setSharedPrefixName(pSharedPrefixName);
		}
		setPhasePanel(phsPanel);
	}

	private void setPhasePanel(final PhasePanel pPhsPanel) {
		// Once a panel is stored, a second one is rejected.
		if (phasePanel != null) {
			throw new IllegalArgumentException("PhasePanel is immutable");
		}
		phasePanel = pPhsPanel;
	}

	/**
	 * @return true the encapsulated <code>PhasePanel</code> is available and visible, else false is returned.
	 */
	public boolean isWrappedPhasePanelAvailable() {
		// A panel that exists but whose phase control is hidden counts as unavailable.
		return phasePanel != null && phasePanel.getPhaseControl().getVisible();
	}

	@Override
	public String toString() {
		if (executor == null) {
			return super.toString();
		}
		return executor.toString() + " " + getExecutorStatus();
	}

	/**
	 * Convenience method provide a human readable name to the phase. The name consists of the plain phase name, a status letter and, for active or
	 * completed phases, the instance count.
	 *
	 * @return the name of the phase included the status and the instance count, without version and area, or "null executor" when no executor is
	 *         available.
	 * @see PCWorkaroundHelper#createValidCComponentName(String)
	 */
	final String getName() {
		// Example: phase "Mix" gives "Mix.P" in preview and "Mix.C" when completed. For an ACTIVE
		// or COMPLETED IPhaseExecutorBasic, ".<instance count>" is appended. The result then
		// passes through createValidCComponentName.
		if (executor == null) {
			return "null executor";
		}
		final StringBuilder c = new StringBuilder();
		c.append(((IPhaseExecutorMinimal) executor).getPhase().getName());
		c.append(".");
		// Covers ACTIVE and COMPLETED. Every other status, including PREVIEW, gets "P" and no
		// count.
		boolean active = true;
		switch (((IPhaseExecutorMinimal) executor).getStatus()) {
			case ACTIVE:
				c.append("A");
				break;

			case COMPLETED:
				c.append("C");
				break;

			default:
				active = false;
				c.append("P");
		}
		if (active && executor instanceof IPhaseExecutorBasic) {
			final Long instanceCount = ((IPhaseExecutorBasic) executor).getRtPhase().getInstanceCount();
			c.append(".").append(instanceCount);
		}
		return PCWorkaroundHelper.createValidCComponentName(c.toString());
	}
}
