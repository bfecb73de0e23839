// Stand-in for org.syntax.jedit.KeywordMap (jEdit syntax package of the host platform, not served): plain, only the members the project uses (its keyword buckets are read by reflection).
package org.syntax.jedit;

public class KeywordMap {
	/**
	 * Holds no buckets, unlike jEdit's keyword table.
	 */
	private final Object[] map = new Object[0];
}
