// Stand-in for com.jidesoft.editor.tokenmarker.TokenMarker (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor.tokenmarker;

public abstract class TokenMarker {
	protected void addToken(int length, byte id) {
	}
}
