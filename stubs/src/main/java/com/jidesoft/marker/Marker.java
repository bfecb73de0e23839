// Stand-in for com.jidesoft.marker.Marker (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.marker;

public class Marker {
	private final int startOffset;
	private final int endOffset;
	private final int type;
	private final String toolTipText;

	public Marker(int startOffset, int endOffset, int type, String toolTipText) {
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.type = type;
		this.toolTipText = toolTipText;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public int getType() {
		return type;
	}

	public String getToolTipText() {
		return toolTipText;
	}
}
