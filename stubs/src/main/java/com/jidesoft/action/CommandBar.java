// Stand-in for com.jidesoft.action.CommandBar (commercial UI library, not in jide-oss): a JToolBar, only the members the project calls.
package com.jidesoft.action;


public class CommandBar extends DockableBar {
	private static final long serialVersionUID = 1L;

	private final DockableBarContext context = new DockableBarContext();
	private boolean stretch;
	private boolean hidable;
	private boolean paintBackground;
	private boolean chevronAlwaysVisible;

	public CommandBar(String key) {
		this(key, key);
	}

	public CommandBar(String key, String title) {
		super(title);
		setName(key);
	}

	public DockableBarContext getContext() {
		return context;
	}

	/**
	 * Only stores the flag, which nothing here reads, while the real CommandBar stretches to fill
	 * its row.
	 */
	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	public void setHidable(boolean hidable) {
		this.hidable = hidable;
	}

	public void setPaintBackground(boolean paintBackground) {
		this.paintBackground = paintBackground;
	}

	public void setChevronAlwaysVisible(boolean chevronAlwaysVisible) {
		this.chevronAlwaysVisible = chevronAlwaysVisible;
	}
}
