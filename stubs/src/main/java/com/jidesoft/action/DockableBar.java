// Stand-in for com.jidesoft.action.DockableBar (commercial UI library, not in jide-oss): a JToolBar, only the members the project calls.
package com.jidesoft.action;

import javax.swing.JToolBar;

public class DockableBar extends JToolBar {
	private static final long serialVersionUID = 1L;

	private final DockableBarContext dockableBarContext = new DockableBarContext();
	private boolean stretch;
	private boolean hidable;
	private boolean rearrangable;
	private boolean paintBackground;
	private boolean chevronAlwaysVisible;

	public DockableBar() {
		super();
	}

	public DockableBar(String title) {
		super(title);
	}

	public String getKey() {
		return getName();
	}

	public DockableBarContext getContext() {
		return dockableBarContext;
	}

	/**
	 * These flags are only stored in this stub and change nothing; in JIDE, stretch, for example,
	 * makes the bar fill its whole row.
	 */
	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	public void setHidable(boolean hidable) {
		this.hidable = hidable;
	}

	public void setRearrangable(boolean rearrangable) {
		this.rearrangable = rearrangable;
	}

	public void setPaintBackground(boolean paintBackground) {
		this.paintBackground = paintBackground;
	}

	public void setChevronAlwaysVisible(boolean chevronAlwaysVisible) {
		this.chevronAlwaysVisible = chevronAlwaysVisible;
	}

	public void removeAllHiddenComponents() {
	}

	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	public int getInitMode() {
		return getContext().getInitMode();
	}

	public int getMenuCount() {
		return getComponentCount();
	}

	public javax.swing.JMenu getMenu(int index) {
		java.awt.Component component = getComponent(index);
		return component instanceof javax.swing.JMenu ? (javax.swing.JMenu) component : null;
	}
}
