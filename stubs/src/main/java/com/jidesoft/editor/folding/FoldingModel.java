// Stand-in for com.jidesoft.editor.folding.FoldingModel (commercial UI library, not in jide-oss): plain holder of folding spans, only the members the project calls.
package com.jidesoft.editor.folding;

import java.util.ArrayList;
import java.util.List;

public class FoldingModel {
	private final List<FoldingSpan> foldingSpans = new ArrayList<FoldingSpan>();
	private boolean adjusting;

	public FoldingSpan addFoldingSpan(int startOffset, int endOffset, String description) {
		FoldingSpan span = new FoldingSpan(startOffset, endOffset, description);
		foldingSpans.add(span);
		return span;
	}

	public FoldingSpan[] getFoldingSpans() {
		return foldingSpans.toArray(new FoldingSpan[0]);
	}

	public void removeAllFoldingSpans() {
		foldingSpans.clear();
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	public void setAdjusting(boolean adjusting) {
		this.adjusting = adjusting;
	}
}
