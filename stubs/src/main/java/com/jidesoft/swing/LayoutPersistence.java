// Stand-in for com.jidesoft.swing.LayoutPersistence (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.swing;

import java.io.InputStream;

public class LayoutPersistence {
	private boolean useFrameBounds;
	private boolean useFrameState;
	private String profileKey;
	private byte[] layoutRawData;

	public void beginLoadLayoutData() {
	}

	public void loadLayoutData() {
	}

	public void loadInitialLayout(org.w3c.dom.Document layoutDocument) {
	}

	public void setUseFrameBounds(boolean useFrameBounds) {
		this.useFrameBounds = useFrameBounds;
	}

	public void setUseFrameState(boolean useFrameState) {
		this.useFrameState = useFrameState;
	}

	public void setProfileKey(String profileKey) {
		this.profileKey = profileKey;
	}

	public void resetToDefault() {
	}

	public byte[] getLayoutRawData() {
		return layoutRawData;
	}

	public void setLayoutRawData(byte[] layoutRawData) {
		this.layoutRawData = layoutRawData;
	}

	/**
	 * Always true here without reading the stream; JIDE's version loads the layout from it and
	 * reports success.
	 */
	public boolean loadLayoutFrom(InputStream in) {
		return true;
	}
}
