package com.talvaria.mes.clientfw.docking.ifc.perspective;

import com.jidesoft.action.CommandBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Component;

import javax.swing.plaf.UIResource;

/**
 * CommandBar which also by its API (no accidently adding of components) allows to be only being populated
 * by means of the perspective-aware API e.g. for moving buttons between different perspectives.
 */
public class PerspectiveAwareCommandBar extends CommandBar implements IPerspectiveAwareContainer<IMESPerspective> {

	/** Serial version UID */
	private static final long serialVersionUID = 1L;

	private final PerspectiveAwareContainerSupport<IMESPerspective> perspectiveAwareContainerSupport;
	/**
	 * True only while applyPerspective or removeAllHiddenComponents runs. At all other times
	 * addImpl rejects any component that is not a UIResource.
	 */
	private boolean allowAdd;

	/**
	 * Constructor
	 * @param key Key of the commandbar
	 * @param title Title of the commandbar
	 */
	public PerspectiveAwareCommandBar(String key, String title) {
		super(key, title);
		this.allowAdd = false;
		this.perspectiveAwareContainerSupport = new PerspectiveAwareContainerSupport<IMESPerspective>(this);
	}

	@Override
	public void addComponent(Component c, IMESPerspective perspective) {
		this.perspectiveAwareContainerSupport.addComponent(c, perspective);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// UIResource components are those installed by the Swing look and feel, so they are let
		// through at any time.
		if (this.allowAdd || (comp instanceof UIResource)) {
			super.addImpl(comp, constraints, index);
		} else {
			throw new MESRuntimeException("Do not directly add components to a perspective aware container. "
					+ "Instead, use addComponent() and register the component with the perspective manager to apply perspectives "
					+ "and add components.");
		}
	}

	@Override
	public void applyPerspective(IMESPerspective newPerspective) {
		// Reset in finally so that an exception while applying does not leave direct adding
		// enabled.
		this.allowAdd = true;
		try {
			this.perspectiveAwareContainerSupport.applyPerspective(newPerspective);
		} finally {
			this.allowAdd = false;
		}
	}

	@Override
	public void removeAllHiddenComponents() {
		// Adding is allowed while the superclass method runs, so any add it makes through addImpl
		// is not rejected.
		this.allowAdd = true;
		try {
			super.removeAllHiddenComponents();
		} finally {
			this.allowAdd = false;
		}
	}

}
