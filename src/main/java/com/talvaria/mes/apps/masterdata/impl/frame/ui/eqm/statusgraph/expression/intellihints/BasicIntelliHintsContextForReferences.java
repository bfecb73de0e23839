/*
 * Works out which part of a status graph reference the caret is in, and splits that reference into
 * parts for hint matching. The constructor first lets an open reference found at the end of the
 * line before the caret replace the given context string. It then either keeps the whole plain
 * string as one part or splits it into braced parts with extractReferencePartsFromContext. A
 * reference has up to two parts followed by '/', an optional part followed by '.', and a last part
 * that may be closed, begun with '{', or begun without a brace. Parts are added in text order, so
 * the last part added is the one being typed.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintsInputContextForReferences;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of IIntelliHintsContext for references.
 */
class BasicIntelliHintsContextForReferences
        extends AbstractIntelliHintsInputContextForReferences<AbstractIntelliHintsInputContextForReferences.IntelliHintsInputContextReferencePart> {
    /**
     * <b>R</b>egular <b>Ex</b>pressions for <b>O</b>pen <b>A</b>nd <b>B</b>egun <b>C</b>ontexts of a <b>Ref</b>erence.
     */
    private static final String OPEN_REFERENCE_REGEX_LAST_PART_OPEN_AND_BEGUN_STR = "(\\{([^{}]+)\\}/){0,2}(\\{([^{}]+)\\}\\.)?(\\{([^{}]*))$";
    /**
     * Matches a last part opened with '{' but not yet closed, e.g. '{A}/{B}.{Te' at the end of the
     * line; the '$' anchor in each of the three patterns ties the match to the end of the text.
     */
    private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_OPEN_AND_BEGUN = Pattern.compile(OPEN_REFERENCE_REGEX_LAST_PART_OPEN_AND_BEGUN_STR);
    private static final String OPEN_REFERENCE_REGEX_LAST_PART_CLOSED_STR = "(\\{([^{}]+)\\}/){0,2}(\\{([^{}]+)\\}[\\./]?)$";
    /**
     * Matches a closed last part with an optional trailing '.' or '/', e.g. '{A}/{B}' or
     * '{A}/{B}.'.
     */
    private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_CLOSED = Pattern.compile(OPEN_REFERENCE_REGEX_LAST_PART_CLOSED_STR);
    private static final String OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_BRACKET_STR = "(\\{([^{}]+)\\}/){0,2}(\\{([^{}]+)\\}[\\./])([^{}]+)$";
    /**
     * Matches text typed after a separator without an opening brace, e.g. '{A}.Te'.
     */
    private static final Pattern OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_BRACKET = Pattern.compile(OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_BRACKET_STR);
    private static final Pattern[] OPEN_REFERENCE_REGEX_PATTERNS_TO_EVALUATE = new Pattern[] {
            OPEN_REFERENCE_REGEX_LAST_PART_OPEN_AND_BEGUN, OPEN_REFERENCE_REGEX_LAST_PART_CLOSED,
            OPEN_REFERENCE_REGEX_LAST_PART_BEGUN_WITHOUT_BRACKET };

    /** <b>Regular </b><b>Ex</b>pression for <b>Ref</b>erence <b>C</b>omplete <b>P</b>art. */
    // there may be less escaping necessary in a character class...
    private static final String REFERENCE_COMPLETE_PART_WITH_SEPARATOR_REGEX_STR = "\\{([^{}]+)\\}[\\./]";
    /**
     * Finds each complete part together with its '.' or '/' separator; group 1 is the name between
     * the braces.
     */
    private static final Pattern REFERENCE_COMPLETE_PART_WITH_SEPARATOR_REGEX =
            Pattern.compile(REFERENCE_COMPLETE_PART_WITH_SEPARATOR_REGEX_STR);
    /** <b>Regular </b><b>Ex</b>pression for <b>Ref</b>erence <b>C</b>omplete <b>L</b>ast <b>P</b>art. */
    private static final String REFERENCE_COMPLETE_LAST_PART_REGEX_STR = "^\\{([^{}]+)\\}$";
    /**
     * Applied only to the text after the last separator, where it accepts a fully braced part such
     * as '{B}'.
     */
    private static final Pattern REFERENCE_COMPLETE_LAST_PART_REGEX = Pattern.compile(REFERENCE_COMPLETE_LAST_PART_REGEX_STR);
    /** <b>Regular </b><b>Ex</b>pression for <b>Ref</b>erence <b>I</b>ncomplete <b>L</b>ast <b>P</b>art. */
    private static final String REFERENCE_INCOMPLETE_LAST_PART_REGEX_STR = "^\\{?([^{}]*)$";
    /**
     * Fallback for that remainder: an optional '{' and then brace-free text, so 'Te' and '{Te'
     * both give the content 'Te'.
     */
    private static final Pattern REFERENCE_INCOMPLETE_LAST_PART_REGEX = Pattern.compile(REFERENCE_INCOMPLETE_LAST_PART_REGEX_STR);

    /**
     * True when the context held no open reference and was kept as one unsplit part.
     */
    private final boolean isSimple;

    protected BasicIntelliHintsContextForReferences(final String contextString, final IIntelliHintsController intelliHintsController) {
        super(determineContextString(contextString, intelliHintsController), intelliHintsController);
        // Rechecks the possibly replaced plain string with the same patterns; without a match no
        // splitting is attempted.
        if (!contextStringContainsOpenReference()) {
            isSimple = true;
            addReferencePart(getPlainString());
        } else {
            isSimple = false;
            extractReferencePartsFromContext();
        }
    }

    private static String determineContextString(final String originalContextString, final IIntelliHintsController intelliHintsController) {
        /*
         * An open reference in the line before the caret takes precedence over the given context string.
         */
        final String contextStringForOpenReference = getContextStringForOpenReference(intelliHintsController.getLineTextBeforeCaret());
        return (contextStringForOpenReference != null) ? contextStringForOpenReference : originalContextString;
    }

    private static String getContextStringForOpenReference(final String lineBeforeCaret) {
        // Evaluates the three patterns in array order; a null result means that no open reference
        // ends the given text.
        return getFirstMatch(lineBeforeCaret, OPEN_REFERENCE_REGEX_PATTERNS_TO_EVALUATE);
    }

    private boolean contextStringContainsOpenReference() {
        // Same test as for the caret line, now applied to the plain string held by the base class.
        return (getContextStringForOpenReference(getPlainString()) != null);
    }

    private void extractReferencePartsFromContext() {
        final String plainString = getPlainString();
        String remainingString = plainString;
        // Trace for '{A}/{B}.Te': finds '{A}/' and '{B}.', adds complete parts A and B, and leaves
        // 'Te' as the remainder.
        final Matcher matcher = REFERENCE_COMPLETE_PART_WITH_SEPARATOR_REGEX.matcher(plainString);
        while (matcher.find()) {
            addReferencePart(matcher.group(), matcher.group(1), true);
            // Only the text after the last match is kept; with no match at all the whole string
            // stays as the remainder.
            remainingString = plainString.substring(matcher.end());
        }
        // A blank remainder, as after '{A}/{B}.', still gets an empty last part so that there is a
        // part to complete.
        if (StringUtils.isBlank(remainingString)) {
            addReferencePart("");
        } else {
            final Matcher completeLastPartMatcher = REFERENCE_COMPLETE_LAST_PART_REGEX.matcher(remainingString);
            if (completeLastPartMatcher.find()) {
                addReferencePart(completeLastPartMatcher.group(), completeLastPartMatcher.group(1), true);
            } else {
                // If the remainder fits neither last-part pattern, for instance 'x}', no last part
                // is added.
                final Matcher incompleteLastPartMatcher = REFERENCE_INCOMPLETE_LAST_PART_REGEX.matcher(remainingString);
                if (incompleteLastPartMatcher.find()) {
                    addReferencePart(incompleteLastPartMatcher.group(), incompleteLastPartMatcher.group(1), false);
                }
            }
        }
    }

    private void addReferencePart(final String rawContent) {
        // The one-argument form serves the simple and the empty last part; the three-argument form
        // records the raw text, the braced name and whether the part is complete.
        addReferencePart(new IntelliHintsInputContextReferencePart(rawContent));
    }

    private void addReferencePart(final String raw, final String content, final boolean complete) {
        addReferencePart(new IntelliHintsInputContextReferencePart(raw, content, complete));
    }

    public final boolean isSimple() {
        return isSimple;
    }

}
