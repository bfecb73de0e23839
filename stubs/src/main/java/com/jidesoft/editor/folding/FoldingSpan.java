// Stand-in for com.jidesoft.editor.folding.FoldingSpan (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.folding;

import com.jidesoft.editor.Span;

public class FoldingSpan implements Span {
	private final int startOffset;
	private final int endOffset;
	private final String description;
	private boolean expanded = true;

	public FoldingSpan(int startOffset, int endOffset, String description) {
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.description = description;
	}

	@Override
	public int getStartOffset() {
		return startOffset;
	}

	@Override
	public int getEndOffset() {
		return endOffset;
	}

	public boolean isValid() {
		return startOffset <= endOffset;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
