// Stand-in for com.jidesoft.editor.tokenmarker.CTokenMarker (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.tokenmarker;

import com.jidesoft.editor.KeywordMap;

import javax.swing.text.Segment;

public class CTokenMarker extends TokenMarker {
	private final boolean cpp;
	private final KeywordMap keywords;

	public CTokenMarker(boolean cpp, KeywordMap keywords) {
		this.cpp = cpp;
		this.keywords = keywords;
	}

	public byte markTokensImpl(byte token, Segment line, int lineIndex) {
		// Adds no tokens and always returns 0 in this stub.
		return 0;
	}
}
