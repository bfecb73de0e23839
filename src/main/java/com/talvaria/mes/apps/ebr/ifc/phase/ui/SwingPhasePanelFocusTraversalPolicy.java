/*
 * Sets the keyboard focus order for Swing phase panels. Traversal follows the layout order of
 * LayoutFocusTraversalPolicy, and the default component can be fixed to one JComponent, given at
 * construction or later through setFocusDefaultComponent. When debug logging is on, every lookup
 * logs the queried and resulting components by name, except a default lookup that falls back to
 * the layout.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.commons.base.ifc.utility.DebugUtils;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.LayoutFocusTraversalPolicy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PhaseFocusTraversalPolicy for Swing based phase panels.<br>
 */
public class SwingPhasePanelFocusTraversalPolicy extends LayoutFocusTraversalPolicy implements IPhasePanelFocusTraversalPolicy {

	/**
	 * Kept fixed because the superclass is serializable; changing it stops earlier serialized
	 * instances from being read back.
	 */
	private static final long serialVersionUID = -654634555909028568L;

	private static final Log LOGGER = LogFactory.getLog(SwingPhasePanelFocusTraversalPolicy.class);

	/**
	 * When this is null, the default component comes from the standard layout policy.
	 */
	private JComponent defaultComponent;

	/**
	 * Constructor.
	 *
	 * @param inDefaultComponent
	 *            Default component
	 */
	public SwingPhasePanelFocusTraversalPolicy(final JComponent inDefaultComponent) {
		// Null is accepted here, unlike in setFocusDefaultComponent, and leaves the layout-based
		// default in effect.
		this.defaultComponent = inDefaultComponent;
	}

	// ****************************************************************************************************************
	// Implements IPhasePanelFocusTraversalPolicy

	@Override
	public Component getDefaultComponent(final Container aContainer) {
		// A null component passed at construction falls back to the layout-based default.
		if (this.defaultComponent == null) {
			return super.getDefaultComponent(aContainer);
		}

		// Component names are only resolved when debug logging is on.
		if (LOGGER.isDebugEnabled()) {
			final String nameOf = DebugUtils.getNameOf(this.defaultComponent);
			LOGGER.debug("<focus> getDefaultComponent() -> " + nameOf);
		}
		// The stored component is returned as it is, with no check that it lies inside aContainer
		// or can take focus.
		return this.defaultComponent;
	}

	/**
	 * Once a component is set, the layout-based default cannot be restored on this instance,
	 * because null is rejected below.
	 */
	@Override
	public void setFocusDefaultComponent(final JComponent defaultJComponent) {

		if (defaultJComponent == null) {
			throw new IllegalArgumentException("defaultJComponent must not be null.");
		}

		this.defaultComponent = defaultJComponent;
	}

	// ****************************************************************************************************************
	// Overrides superclass methods

	@Override
	public Component getComponentAfter(final Container aContainer, final Component aComponent) {
		// The traversal order is the superclass layout order; these overrides only add debug
		// logging.
		final Component componentAfter = super.getComponentAfter(aContainer, aComponent);

		if (LOGGER.isDebugEnabled()) {
			final String nameOf = DebugUtils.getNameOf(aComponent);
			final String nameOfComponentAfter = DebugUtils.getNameOf(componentAfter);
			LOGGER.debug(String.format("<focus> getComponentAfter(%s) -> %s", nameOf, nameOfComponentAfter));
		}

		return componentAfter;
	}

	@Override
	public Component getComponentBefore(final Container aContainer, final Component aComponent) {
		// This is the backward counterpart of getComponentAfter, used for reverse traversal such
		// as Shift+Tab, and it also takes its order from the layout.
		final Component componentBefore = super.getComponentBefore(aContainer, aComponent);

		if (LOGGER.isDebugEnabled()) {
			final String nameOf = DebugUtils.getNameOf(aComponent);
			final String nameOfComponentBefore = DebugUtils.getNameOf(componentBefore);
			LOGGER.debug(String.format("<focus> getComponentBefore(%s) -> %s", nameOf, nameOfComponentBefore));
		}

		return componentBefore;
	}

	@Override
	public Component getFirstComponent(final Container aContainer) {
		final Component firstComponent = super.getFirstComponent(aContainer);

		if (LOGGER.isDebugEnabled()) {
			// The container is logged here, not a component, because first and last lookups get no
			// starting component.
			final String nameOf = DebugUtils.getNameOf(aContainer);
			final String nameOfFirstComponent = DebugUtils.getNameOf(firstComponent);
			LOGGER.debug(String.format("<focus> getFirstComponent(%s) -> %s", nameOf, nameOfFirstComponent));
		}

		return firstComponent;
	}

	@Override
	public Component getLastComponent(final Container aContainer) {
		// The superclass picks the last focusable component in layout order, so it is the
		// wrap-around target when backward traversal passes the first component.
		final Component lastComponent = super.getLastComponent(aContainer);

		if (LOGGER.isDebugEnabled()) {
			final String nameOf = DebugUtils.getNameOf(aContainer);
			final String nameOfLastComponent = DebugUtils.getNameOf(lastComponent);
			LOGGER.debug(String.format("<focus> getLastComponent(%s) -> %s", nameOf, nameOfLastComponent));
		}

		return lastComponent;
	}
}
