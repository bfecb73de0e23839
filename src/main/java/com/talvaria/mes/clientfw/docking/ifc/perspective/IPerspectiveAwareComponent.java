package com.talvaria.mes.clientfw.docking.ifc.perspective;

/**
 * Provides basic functionality for awareness of a specific {@link IMESPerspective} type.
 */
public interface IPerspectiveAwareComponent<PerspectiveType extends IMESPerspective> {
	/**
	 * Applies given {@link IMESPerspective} to the component.
	 *
	 * @param perspective
	 *            the perspective to be applied
	 */
	void applyPerspective(PerspectiveType perspective);
}
