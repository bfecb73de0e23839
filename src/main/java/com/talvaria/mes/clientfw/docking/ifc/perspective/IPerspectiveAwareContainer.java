package com.talvaria.mes.clientfw.docking.ifc.perspective;

import java.awt.Component;

/**
 * A dockable component of an {@link IMESDockableContainer} that is contained by a {@link MESAbstractDockableCompoundComponent}
 * and is shown, hidden or removed from the tree according to the application of a {@link MESAbstractPerspectiveManager}.
 *
 * @see IPerspectiveAwareComponent
 */
public interface IPerspectiveAwareContainer<PerspectiveType extends IMESPerspective> extends IPerspectiveAwareComponent<PerspectiveType> {

	/**
	 * Add a Component that needs to be tied to this container so that it is visible after the container is visible and not
	 * visible if the container is not visible.
	 *
	 * @param component
	 *            the Component
	 * @param perspective
	 *            The perspective under which this component should be used
	 */
	void addComponent(Component component, PerspectiveType perspective);

	/**
	 * Redeclared with the container's type parameter; components added with addComponent are meant
	 * to follow the container's visibility when a perspective is applied.
	 */
	@Override
	void applyPerspective(PerspectiveType perspective);
}
