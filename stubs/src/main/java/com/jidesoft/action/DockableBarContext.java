// Stand-in for com.jidesoft.action.DockableBarContext (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.action;

public class DockableBarContext {
	private int initMode;
	private int initSide;

	public void setInitMode(int initMode) {
		this.initMode = initMode;
	}

	public int getInitMode() {
		return initMode;
	}

	public void setInitSide(int initSide) {
		this.initSide = initSide;
	}

	private int initIndex;
	private int initSubindex;

	public void setInitIndex(int initIndex) {
		this.initIndex = initIndex;
	}

	public void setInitSubindex(int initSubindex) {
		this.initSubindex = initSubindex;
	}
}
