/*
 * A popup menu that only takes children through perspective registration: addComponent records a
 * component for a perspective in the support object, and applyPerspective lets the support clear
 * the menu and add that perspective's list, while any other add call is refused.
 */
package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwarePopupMenu;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;

/**
 * Perspective aware PopupMenu.
 * @see PerspectiveAwareContainerSupport
 */
public class PerspectiveAwareJPopupMenu extends ComponentOrientationAwarePopupMenu implements IPerspectiveAwareContainer<IMESPerspective> {

	/** Generated serial version UUID */
	private static final long serialVersionUID = -7812569166413165429L;

	private final PerspectiveAwareContainerSupport<IMESPerspective> perspectiveAwareContainerSupport;
	/**
	 * True only while applyPerspective runs; addImpl checks it, and the finally block resets it
	 * even if the support throws, so later direct adds fail again.
	 */
	private boolean allowAdd;

	/**
	 * Constructor
	 */
	public PerspectiveAwareJPopupMenu() {
		super();
		this.allowAdd = false;
		this.perspectiveAwareContainerSupport = new PerspectiveAwareContainerSupport<IMESPerspective>(this);
	}

	@Override
	public void addComponent(Component c, IMESPerspective perspective) {
		this.perspectiveAwareContainerSupport.addComponent(c, perspective);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// No exemption for UIResource children here, so every add outside applyPerspective throws.
		if (this.allowAdd) {
			super.addImpl(comp, constraints, index);
		} else {
			throw new MESRuntimeException("Do not directly add components to a perspective aware container. "
					+ "Instead, use addComponent() and register the component with the perspective manager to apply perspectives "
					+ "and add components.");
		}
	}

	@Override
	public void applyPerspective(IMESPerspective newPerspective) {
		this.allowAdd = true;
		try {
			this.perspectiveAwareContainerSupport.applyPerspective(newPerspective);
		} finally {
			this.allowAdd = false;
		}
	}

}
