package com.talvaria.mes.apps.ebr.impl.phase;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.commons.base.ifc.utility.DebugUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LayoutFocusTraversalPolicy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Focus walk through the {@link PhasePanel}. Only active phases are focusable.
 */
public class PhasePanelActivityFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

	private static final long serialVersionUID = -5351246419584865305L;
	private static final Log LOGGER = LogFactory.getLog(PhasePanelActivityFocusTraversalPolicy.class);

	private List<PhasePanelProxy> phasePanels;

	/**
	 * Creates the focus traversal policy and takes all phase panels of the operation.
	 *
	 * @param inPhasePanels
	 */
	public PhasePanelActivityFocusTraversalPolicy(List<PhasePanelProxy> inPhasePanels) {
		super();
		// The list is stored by reference, so changes the caller makes to it later change the
		// traversal. Its order is the traversal order.
		phasePanels = inPhasePanels;

		// Names are collected only with debug logging on, so getName is not called on every proxy
		// otherwise.
		if (LOGGER.isDebugEnabled()) {
			// Verbose
			final List<String> pps = new ArrayList<>();
			for (PhasePanelProxy proxy : phasePanels) {
				pps.add(proxy.getName());
			}
			LOGGER.debug(String.format("<focus> PhasePanelActivityFocusTraversalPolicy(List<Panels>) -> %s", String.join(", ", pps)));
		}
	}

	@Override
	public Component getFirstComponent(Container aContainer) {
		// Uses the same lookup as getDefaultComponent, so the first and the default component are
		// always the same.
		final Component component = getFirstFocusableComponent(aContainer);

		if (LOGGER.isDebugEnabled()) {
			final String name = DebugUtils.getNameOf(aContainer);
			final String compName = DebugUtils.getNameOf(component);
			LOGGER.debug(String.format("<focus> getFirstComponent(%s) -> %s", name, compName));
		}
		return component;
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {
		final Component component = getFirstFocusableComponent(aContainer);

		if (LOGGER.isDebugEnabled()) {
			final String name = DebugUtils.getNameOf(aContainer);
			final String compName = DebugUtils.getNameOf(component);
			LOGGER.debug(String.format("<focus> getDefaultComponent(%s) -> %s", name, compName));
		}
		return component;
	}

	@Override
	public Component getLastComponent(Container aContainer) {
		final Component component = getLastFocusableComponent(aContainer);

		if (LOGGER.isDebugEnabled()) {
			final String name = DebugUtils.getNameOf(aContainer);
			final String compName = DebugUtils.getNameOf(component);
			LOGGER.debug(String.format("<focus> getLastComponent(%s) -> %s", name, compName));
		}
		return component;
	}

	/**
	 * Traverses through phase panels and returns first focusable component.
	 *
	 * @param aContainer
	 * @return first focusable component or <code>null</code> if no component is focusable
	 */
	private Component getFirstFocusableComponent(Container aContainer) {
		// Skips panels not yet created and panels whose executor is not ACTIVE. The first matching
		// panel decides the result, even when its own policy returns null.
		for (PhasePanelProxy proxy : phasePanels) {
			final PhasePanel phasePanel = proxy.getWrappedPhasePanel();
			if (phasePanel != null && isFocusable(phasePanel)) {
				final FocusTraversalPolicy phaseFTP = phasePanel.getFocusTraversalPolicy();
				if (phaseFTP != null) {
					return phaseFTP.getDefaultComponent(aContainer);
				} else {
					return phasePanel.getJComponent();
				}
			}
		}
		return null;
	}

	/**
	 * Traverses through phase panels and returns last focusable component, which can be navigated.
	 *
	 * @param aContainer
	 * @return last focusable component or <code>null</code>, if no focusable component found.
	 */
	private Component getLastFocusableComponent(Container aContainer) {
		// Walks backwards so the last active panel is found first. An empty list gives null.
		for (int i = this.phasePanels.size() - 1; i >= 0; --i) {
			final PhasePanel phasePanel = this.phasePanels.get(i).getWrappedPhasePanel();
			if (phasePanel != null && isFocusable(phasePanel)) {
				final FocusTraversalPolicy phaseFTP = phasePanel.getFocusTraversalPolicy();
				if (phaseFTP != null) {
					return phaseFTP.getDefaultComponent(aContainer);
				} else {
					return phasePanel.getJComponent();
				}
			}
		}
		return null;
	}

	/**
	 * Checks if the given phase panel can be navigated. Only active phase panels can be navigated.
	 *
	 * @param phasePanel
	 * @return true, focus walk through can navigate for given phase panel
	 */
	private boolean isFocusable(PhasePanel phasePanel) {
		// Preview and completed phases never receive focus.
		return IPhaseExecutor.Status.ACTIVE.equals(phasePanel.getPhaseExecutor().getStatus());
	}
}
