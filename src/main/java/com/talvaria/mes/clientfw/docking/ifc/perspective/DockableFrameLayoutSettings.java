package com.talvaria.mes.clientfw.docking.ifc.perspective;

/**
 * Settings that are used to initialize the layout position of a dockable frame.
 */
public class DockableFrameLayoutSettings {

	/**
	 * Passed unchanged to setInitIndex, setInitMode and setInitSide of a DockableFrame in
	 * LayoutConfiguration.apply; no range check is done here, so the values must suit those
	 * setters.
	 */
	private int initialIndex;
	private int initialMode;
	private int initialSide;

	/**
	 * Constructor.
	 *
	 * @param initIndex
	 *            the initial index of the dockable frame
	 * @param initMode
	 *            the initial mode of the dockable frame
	 * @param initSide
	 *            the initial side of the dockable frame
	 */
	public DockableFrameLayoutSettings(int initIndex, int initMode, int initSide) {
		initialIndex = initIndex;
		initialMode = initMode;
		initialSide = initSide;
	}

	/**
	 * @return the initialIndex
	 */
	public int getInitialIndex() {
		return initialIndex;
	}

	/**
	 * @return the initialMode
	 */
	public int getInitialMode() {
		return initialMode;
	}

	/**
	 * @return the initialSide
	 */
	public int getInitialSide() {
		return initialSide;
	}



}
