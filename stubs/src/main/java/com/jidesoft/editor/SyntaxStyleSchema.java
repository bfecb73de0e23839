// Stand-in for com.jidesoft.editor.SyntaxStyleSchema (commercial UI library, not in jide-oss): plain holder of styles by token id (a style asked for before one was added is created empty and kept), only the members the project calls.
package com.jidesoft.editor;

import java.util.HashMap;
import java.util.Map;

public class SyntaxStyleSchema {
	private final Map<Integer, SyntaxStyle> styles = new HashMap<Integer, SyntaxStyle>();

	public SyntaxStyle getStyle(int id) {
		SyntaxStyle style = styles.get(id);
		if (style == null) {
			style = new SyntaxStyle();
			styles.put(id, style);
		}
		return style;
	}

	public void addStyle(int id, SyntaxStyle style) {
		styles.put(id, style);
	}
}
