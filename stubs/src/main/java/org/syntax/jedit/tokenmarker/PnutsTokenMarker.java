// Stand-in for org.syntax.jedit.tokenmarker.PnutsTokenMarker (jEdit syntax package of the host platform, not served): plain, only the members the project calls.
package org.syntax.jedit.tokenmarker;

import org.syntax.jedit.KeywordMap;

public class PnutsTokenMarker {
	private static final KeywordMap KEYWORDS = new KeywordMap();

	public static KeywordMap getKeywords() {
		return KEYWORDS;
	}
}
