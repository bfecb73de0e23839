// Stand-in for com.jidesoft.editor.DefaultSpan (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

public class DefaultSpan implements Span {
	private final int startOffset;
	private final int endOffset;

	public DefaultSpan(int startOffset, int endOffset) {
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	@Override
	public int getStartOffset() {
		return startOffset;
	}

	@Override
	public int getEndOffset() {
		return endOffset;
	}
}
