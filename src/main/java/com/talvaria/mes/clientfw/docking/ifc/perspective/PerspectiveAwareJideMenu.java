/*
 * A menu whose items are assigned per perspective: applyPerspective swaps in the items registered
 * for the new perspective through the support object, then has the editor factory relabel the
 * buttons, which happens again each time the menu joins a component hierarchy. Direct add calls
 * outside applyPerspective throw.
 */
package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareMenu;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;

/**
 * Allows to assign menu items to a specific perspective.
 * @see PerspectiveAwareContainerSupport
 */
public class PerspectiveAwareJideMenu extends ComponentOrientationAwareMenu implements IPerspectiveAwareContainer<IMESPerspective> {

	/** Generated serial version UUID */
	private static final long serialVersionUID = 9143353640005052029L;

	private final PerspectiveAwareContainerSupport<IMESPerspective> perspectiveAwareContainerSupport;
	/**
	 * Set only during applyPerspective, so the support's removeAll and add calls get through
	 * addImpl.
	 */
	private boolean allowAdd;

	/**
	 * Constructor
	 */
	public PerspectiveAwareJideMenu() {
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
			// Runs even when the perspective is unchanged and the support skipped the rebuild; it
			// does nothing if the menu belongs to no editor instance.
			this.perspectiveAwareContainerSupport.reconfigureButtonComponents(this.getMenuComponents());
		} finally {
			this.allowAdd = false;
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Reconfigure the button labels each time the menu is added to a hierarchy
		this.perspectiveAwareContainerSupport.reconfigureButtonComponents(this.getMenuComponents());
	}

}
