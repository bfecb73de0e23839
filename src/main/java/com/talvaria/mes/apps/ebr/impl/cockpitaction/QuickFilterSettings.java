/*
 * Captures a JIDE QuickTableFilterField's text, searched column indices and five matching flags
 * when it is constructed, and writes them onto another field with applySettings.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.jidesoft.grid.QuickTableFilterField;

/**
 * Container for the quickfilter settings to "remember" the filter settings of a quickfilter
 * search field and apply them again later.
 */
class QuickFilterSettings {

	private final String text;
	private final int[] searchColumnIndices;
	private final boolean isCaseSensitive;
	private final boolean useWildcards;
	private final boolean useRegEx;
	private final boolean fromStart;
	private final boolean fromEnd;

	/**
	 * Reads all seven values at once, so the snapshot reflects the field as it was at construction
	 * time.
	 */
	QuickFilterSettings(final QuickTableFilterField filterField) {
		super();
		this.text = filterField.getText();
		this.searchColumnIndices = filterField.getSearchingColumnIndices();
		this.isCaseSensitive = filterField.isCaseSensitive();
		this.useWildcards = filterField.isWildcardEnabled();
		this.useRegEx = filterField.isRegexEnabled();
		this.fromStart = filterField.isFromStart();
		this.fromEnd = filterField.isFromEnd();
	}

	/** set quickfilter settings */
	void applySettings(final QuickTableFilterField filterField) {
		// Overwrites each of the seven captured properties on the target, so none of the target's
		// earlier values for them remain.
		filterField.setText(this.text);

		filterField.setSearchingColumnIndices(this.searchColumnIndices);
		filterField.setCaseSensitive(this.isCaseSensitive);
		filterField.setWildcardEnabled(this.useWildcards);
		filterField.setRegexEnabled(this.useRegEx);
		filterField.setFromStart(this.fromStart);
		filterField.setFromEnd(this.fromEnd);
	}

}
