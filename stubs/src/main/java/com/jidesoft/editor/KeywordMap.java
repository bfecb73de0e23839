// Stand-in for com.jidesoft.editor.KeywordMap (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

import java.util.HashMap;
import java.util.Map;

public class KeywordMap {
	private final boolean ignoreCase;
	private final Map<String, Byte> keywords = new HashMap<String, Byte>();

	public KeywordMap(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public void add(String keyword, byte id) {
		keywords.put(keyword, id);
	}
}
