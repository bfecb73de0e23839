/*
 * Captures the field's visible text, its case, wildcard, regex and anchoring flags, and its
 * internal searching text at construction. applySettings writes the same seven values back to any
 * field, in the same order.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

/**
 * Small class for storing/reapplying search settings for the search field in Cockpit current tab ({@link CockpitCurrentWFSearchField})
 */
class CockpitCurrentWFSearchSettings {
   
   private final String text;
   private final boolean isCaseSensitive;
   private final boolean useWildcards;
   private final boolean useRegEx;
   private final boolean fromStart;
   private final boolean fromEnd;
   private final String internalSearchingText;
   
   CockpitCurrentWFSearchSettings(CockpitCurrentWFSearchField searchField) {
      this.text = searchField.getText();
      this.isCaseSensitive = searchField.isCaseSensitive();
      this.useWildcards = searchField.isWildcardEnabled();
      this.useRegEx = searchField.isRegexEnabled();
      this.fromStart = searchField.isFromStart();
      this.fromEnd = searchField.isFromEnd();
      // This is read separately from getText because the internal searching text is held apart
      // from the text field's content.
      this.internalSearchingText = searchField.getInternalSearchingText();
   }
   
   void applySettings(CockpitCurrentWFSearchField searchField) {
      searchField.setText(text);
      searchField.setCaseSensitive(isCaseSensitive);
      searchField.setWildcardEnabled(useWildcards);
      searchField.setRegexEnabled(useRegEx);
      searchField.setFromStart(fromStart);
      searchField.setFromEnd(fromEnd);
      searchField.setInternalSearchingText(internalSearchingText);
   }
   
}
