/*
 * Report scriptlet whose static helpers join strings into one path-like text, with the constant
 * separator placed only between neighbouring items. buildLogbookEntryContextText and
 * joinValueStrings both hand their strings to joinIdentifiersWithPathSeparator. The SkipBlank
 * variant leaves blank items out entirely instead of giving them a slot.
 */
package com.talvaria.mes.services.s88eqmreport.ifc;

import com.talvaria.mes.commons.base.ifc.printing.ReportScriptletBase;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.ValueStringType;

public class EQMReportScriptlet extends ReportScriptletBase {

    /**
     * Spaces around a slash, with a non-printing character after the slash.
     */
    public final static String HIDDEN_PATH_SEPARATOR = " /\u200e ";

    public String buildLogbookEntryContextText(String... contextIdentifiers) {
	return joinIdentifiersWithPathSeparator(contextIdentifiers);
    }

    /**
     * Each identifier is passed through stringOrDashes, so every input keeps its own slot; ("A",
     * "B") gives "A", separator, "B", and no arguments give an empty string.
     */
    public static String joinIdentifiersWithPathSeparator(String... identifiers) {
	StringBuilder stringBuilder = new StringBuilder();
	// The flag puts the separator only between items, so three identifiers get two separators and
	// none leads or trails.
	boolean firstIdentifier = true;
	for (String identifier : identifiers) {
	    if (!firstIdentifier) {
		stringBuilder.append(HIDDEN_PATH_SEPARATOR);
	    }
	    stringBuilder.append(StringUtilsEx.stringOrDashes(identifier));

	    firstIdentifier = false;
	}
	return stringBuilder.toString();
    }

    /**
     * Joins the identifiers with the path separator, skipping blank
     * identifiers so that no separator is put for them.
     * @param identifiers
     * @return the joined identifiers
     */
    public static String joinIdentifiersWithPathSeparatorSkipBlank(String... identifiers) {
	StringBuilder stringBuilder = new StringBuilder();
	boolean firstIdentifier = true;
	for (String identifier : identifiers) {
	    // The flag changes only on non-blank items, so (" ", "A", "B") gives "A", separator, "B"
	    // with no leading separator; if every item is blank the result is empty.
	    if (StringUtilsEx.isNotBlank(identifier)) {
		if (!firstIdentifier) {
		    stringBuilder.append(HIDDEN_PATH_SEPARATOR);
		}
		stringBuilder.append(identifier);

		firstIdentifier = false;
	    }
	}
	return stringBuilder.toString();
    }

    /**
     * @param valueStringList
     * @return the string values joined with the path separator
     */
    public static String joinValueStrings(List<ValueStringType> valueStringList) {
	List<String> stringContent = new ArrayList<String>();
	for (ValueStringType valueString : valueStringList) {
	    stringContent.add(valueString.getStringValue());
	}
	// The list becomes an array to fit the varargs join; an empty list yields an empty string.
	return joinIdentifiersWithPathSeparator(stringContent
		.toArray(new String[stringContent.size()]));
    }

}
