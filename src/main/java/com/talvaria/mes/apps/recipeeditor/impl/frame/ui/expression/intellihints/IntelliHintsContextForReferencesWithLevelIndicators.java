package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.RDReferenceTypeInferencer;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintsInputContextForReferences;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsController;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A context for references whose parts may carry explicit level indicators
 * (PH:, OP:, UP:). The last reference part of the context is always
 * incomplete.
 *
 */
public class IntelliHintsContextForReferencesWithLevelIndicators
		extends AbstractIntelliHintsInputContextForReferences<ReferencePartWithLevelIndicator> {
	
	private static final Log LOGGER = LogFactory.getLog(IntelliHintsContextForReferencesWithLevelIndicators.class);
	
	/**
	 * true if this context contains no references
	 */
	private final boolean isSimple;

	/**
	 * Optional prefix. Its capturing group includes the colon, for example "OP:".
	 */
	private static final String REGEX_LEVEL_INDICATOR = "((?:(?:PH)|(?:OP)|(?:UP))\\:)?";
	/**
	 * A complete part is an optional indicator followed by a non-empty name in braces, for example
	 * "PH:{Mix}". The name cannot contain a brace.
	 */
	private static final String PART = REGEX_LEVEL_INDICATOR + "\\{([^{}]+)\\}";

	/**
	 * Regex to detect part which contains last reference as "open and begun"
	 * part.
	 */
	private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_OPEN_AND_BEGUN = Pattern
			.compile("(" + PART + "/){0,2}" + "(" + PART + "\\.)?" + "(" + REGEX_LEVEL_INDICATOR + "\\{([^{}]*))$");

	/**
	 * Regex to detect part which contains last reference as "closed" part.
	 */
	private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_CLOSED = Pattern
			.compile("(" + PART + "/){0,2}" + "(" + PART + "[\\./]?)$");

	/**
	 * Regex to detect part which contains last reference as "open and begun"
	 * part without open bracket, i.e. last reference does not start with '{'
	 */
	private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_BRACKET = Pattern
			.compile("(" + PART + "/){0,2}" + "(" + PART + "[\\./])" + "([^{}]+)$");

	/**
	 * Character class union: any char that is neither whitespace nor punctuation, or '{'. A suffix
	 * starting with '.' or '/' is therefore left to the other patterns.
	 */
	private static final String LAST_PART_FIRST_CHAR = "[[^\\s\\p{Punct}][{]]";
	/**
	 * Regex to detect part which contains last reference as "open and begun"
	 * part without separator ('.' or '/'), i.e. the suffix directly follows the
	 * closing bracket and starts with a char matching: <br>
	 * [[^\s\p{Punct}][{]]
	 */
	private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_SEPARATOR = Pattern
			.compile("(" + PART + "/){0,2}" + "(" + PART + ")(" + LAST_PART_FIRST_CHAR + "[^{}]*)$");

	/**
	 * Regex patterns to detect an open reference, evaluated in the given order.
	 */
	private static final Pattern[] OPEN_REFERENCE_REGEX_PATTERNS_TO_EVALUATE = { OPEN_REFERENCE_REGEX_LAST_PART_CLOSED,
			OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_BRACKET, OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_SEPARATOR,
			OPEN_REFERENCE_REGEX_LAST_PART_OPEN_AND_BEGUN };

	/**
	 * Used with find(), so a complete part with '.' or '/' is matched wherever it occurs.
	 */
	private static final Pattern REFERENCE_COMPLETE_PART_WITH_SEPARATOR_REGEX = Pattern
			.compile(REGEX_LEVEL_INDICATOR + "\\{([^{}]+)\\}[\\./]");

	/**
	 * Anchored at the start. It matches a complete part that needs no trailing separator.
	 */
	private static final Pattern REFERENCE_COMPLETE_LAST_PART_REGEX = Pattern
			.compile("^" + REGEX_LEVEL_INDICATOR + "\\{([^{}]+)\\}");

	/**
	 * Anchored at both ends. The brace is optional and the name may be empty, so "OP:", "{Mi" and
	 * "Mi" all match.
	 */
	private static final Pattern REFERENCE_INCOMPLETE_LAST_PART_REGEX = Pattern
			.compile("^" + REGEX_LEVEL_INDICATOR + "\\{?([^{}]*)$");

	/**
	 * The debug check avoids building the format strings when debug logging is off.
	 */
	public static IntelliHintsContextForReferencesWithLevelIndicators createContext(final String contextString,
			final IIntelliHintsController intelliHintsController) {
		final IntelliHintsContextForReferencesWithLevelIndicators intelliHintsContext = new IntelliHintsContextForReferencesWithLevelIndicators(
				contextString, intelliHintsController);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("(Default) context string: '%s'", contextString));
			LOGGER.debug(String.format("Context                 : '%s'", intelliHintsContext));
		}
		return intelliHintsContext;
	}

	protected IntelliHintsContextForReferencesWithLevelIndicators(final String contextString,
			final IIntelliHintsController intelliHintsController) {
		// The context string comes from the controller's line text before the caret when an open
		// reference is found there. Otherwise the given string is used.
		super(determineContextString(contextString, intelliHintsController), intelliHintsController);
		// The patterns run again on the reduced string to choose between simple mode and reference
		// mode.
		isSimple = !contextStringContainsOpenReference();

		if (isSimple) {
			addIncompleteReferencePart(getPlainString());
		} else {
			extractReferencePartsFromContext();
		}
		// Every path above adds an incomplete part last, so reaching this exception means the
		// parsing rules were broken.
		if (getLastReferencePart().isComplete()) {
			throw new IllegalStateException("last part must be incomplete!");
		}
	}

	private static String determineContextString(final String originalContextString,
			final IIntelliHintsController intelliHintsController) {
		final String contextStringForOpenReference = getContextStringForOpenReference(
				intelliHintsController.getLineTextBeforeCaret());
		// Null means no pattern matched.
		return contextStringForOpenReference != null ? contextStringForOpenReference : originalContextString;
	}

	private static String getContextStringForOpenReference(final String lineBeforeCaret) {
		// The first matching pattern wins, so reordering the array changes which text becomes the
		// context.
		return getFirstMatch(lineBeforeCaret, OPEN_REFERENCE_REGEX_PATTERNS_TO_EVALUATE);
	}

	private boolean contextStringContainsOpenReference() {
		return getContextStringForOpenReference(getPlainString()) != null;
	}

	/**
	 * Parses in three stages: complete parts with separators, an optional complete part without
	 * one, then the incomplete rest. For example, "PH:{A}/{B}.{C" gives "PH:{A}/" and "{B}." as
	 * complete parts and "{C" as the incomplete part.
	 */
	private void extractReferencePartsFromContext() {
		final String plainString = getPlainString();
		String notMatchedString = plainString;

		Matcher matcher = REFERENCE_COMPLETE_PART_WITH_SEPARATOR_REGEX.matcher(plainString);
		while (matcher.find()) {
			addReferencePart(matcher.group(), matcher.group(1), matcher.group(2), true);
			// Only the text after the latest match is kept as the remainder.
			notMatchedString = plainString.substring(matcher.end());
		}

		// A trailing separator, as in "{A}/", leads to an empty incomplete part. Whitespace alone
		// counts as empty.
		if (StringUtils.isBlank(notMatchedString)) {
			// incomplete last part without any raw content
			addIncompleteReferencePart("");
			return;
		}

		matcher = REFERENCE_COMPLETE_LAST_PART_REGEX.matcher(notMatchedString);
		if (matcher.find()) {
			// last part is complete, without trailing separator
			addReferencePart(matcher.group(), matcher.group(1), matcher.group(2), true);
			notMatchedString = notMatchedString.substring(matcher.end());
		}

		// For example, "{A}.{B}" gives "{A}." and "{B}" as complete parts, followed by an empty
		// incomplete part.
		if (StringUtils.isBlank(notMatchedString)) {
			// incomplete last part without any raw content after the complete part
			addIncompleteReferencePart("");
			return;
		}

		matcher = REFERENCE_INCOMPLETE_LAST_PART_REGEX.matcher(notMatchedString);
		if (matcher.find()) {
			// Group 1 is null when no level indicator was typed.
			addReferencePart(matcher.group(), matcher.group(1), matcher.group(2), false /* incomplete last part */);
		} else {
			// invalid
			addIncompleteReferencePart("###INVALID*PART###\t");
			// Unparsable input still ends in an incomplete placeholder part, so the constructor
			// check holds. Only a warning is logged.
			LOGGER.warn("Could not match input properly: " + plainString);
		}
	}

	private void addIncompleteReferencePart(final String rawContent) {
		addReferencePart(new ReferencePartWithLevelIndicator(rawContent));
	}

	private void addReferencePart(final String raw, final String levelIndicator, final String name,
			final boolean complete) {
		final HierarchyLevel hierarchyLevelForLevelIndicator = RDReferenceTypeInferencer
				.getHierarchyLevelForLevelIndicator(levelIndicator);
		// A null level from the inferencer becomes an empty Optional.
		addReferencePart(new ReferencePartWithLevelIndicator(raw, Optional.ofNullable(hierarchyLevelForLevelIndicator),
				name, complete));
	}

	/**
	 * @return true if this context contains no references
	 */
	public final boolean isSimple() {
		return isSimple;
	}

	/**
	 * @return the level above the first reference part which specifies a
	 *         level indicator, taking into account the number of parts before
	 *         it; empty if no part has a level indicator
	 */
	public Optional<HierarchyLevel> getLevelOfFirstReferencePart() {
		// The first part with an indicator decides the result. Its index i is the number of parts
		// before it and is passed to getLevelAbove. For example, "{A}/OP:{B}" passes 1. The result
		// is empty if getLevelAbove returns null.
		for (int i = 0; i < getReferencePartCount(); i++) {
			final Optional<HierarchyLevel> levelIndicator = getReferencePart(i).getLevelIndicator();
			if (levelIndicator.isPresent()) {
				return Optional.ofNullable(levelIndicator.get().getLevelAbove(i));
			}
		}
		return Optional.empty();
	}
}
