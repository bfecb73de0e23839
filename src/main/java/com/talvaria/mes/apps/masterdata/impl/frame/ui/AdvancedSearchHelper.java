/*
 * Splits search text into terms, where a quoted phrase surrounded by whitespace keeps its inner
 * spaces and a leading minus marks a term as excluded. If nothing matches, the whole text is
 * returned as a single included term.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdvancedSearchHelper {

	/**
	 * Groups 1 and 2 hold the minus sign and text of a quoted phrase, and groups 3 and 4 hold them
	 * for a plain token. Inside quotes only spaces are allowed, not tabs.
	 */
	private static final String ADVANCED_SEARCH_REG_EX_STRING = //
	"(?:(?<=\\s+)(-?)\"([\\S ]+?)\"(?=\\s+))|(?:(-?)(\\S+))";

	private static final Pattern ADVANCED_SEARCH_REG_EX_PATTERN = Pattern.compile(ADVANCED_SEARCH_REG_EX_STRING);

	private static final int ADVANCED_SEARCH_SUBPHRASE_MATCH_GROUP = 2;
	private static final int ADVANCED_SEARCH_TERM_MATCH_GROUP = 4;

	public static SearchTerm[] advancedSplitSearchTerms(String theText) {
		// The padding gives phrases at either end the whitespace the lookarounds need; for foo
		// -"bar baz" this yields foo as included and bar baz as excluded.
		Matcher m = ADVANCED_SEARCH_REG_EX_PATTERN.matcher(' ' + theText + ' ');
		List<SearchTerm> filterTerms = new ArrayList<SearchTerm>();

		while (m.find()) {
			if (m.group(ADVANCED_SEARCH_SUBPHRASE_MATCH_GROUP) != null) {
				String searchText = m.group(ADVANCED_SEARCH_SUBPHRASE_MATCH_GROUP);
				boolean included = true;
				if (m.group(1) != null && m.group(1).equals("-")) {
					included = false;
				}
				filterTerms.add(new SearchTerm(searchText, included));
			}

			if (m.group(ADVANCED_SEARCH_TERM_MATCH_GROUP) != null) {
				String searchText = m.group(ADVANCED_SEARCH_TERM_MATCH_GROUP);
				boolean included = true;
				if (m.group(3) != null && m.group(3).equals("-")) {
					included = false;
				}
				filterTerms.add(new SearchTerm(searchText, included));
			}
		}

		// Blank input produces no match and falls back to a single included term holding the
		// original text.
		if (!filterTerms.isEmpty()) {
			return filterTerms.toArray(new SearchTerm[filterTerms.size()]);
		}
		return new SearchTerm[] { new SearchTerm(theText, true) };
	}

	/**
	 * Holds one term's text and its include or exclude flag; the one-argument constructor includes
	 * the term.
	 */
	public static class SearchTerm {
		private final String searchText;
		private final boolean included;

		public SearchTerm(String theSearchText) {
			this(theSearchText, true);
		}

		public SearchTerm(String theSearchText, boolean theIncluded) {
			super();
			searchText = theSearchText;
			included = theIncluded;
		}

		public String getSearchText() {
			return searchText;
		}

		public boolean isIncluded() {
			return included;
		}
	}

}
