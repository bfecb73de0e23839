/*
 * Splits the typed context into an ordered list of reference parts that subclasses fill through
 * addReferencePart. Each part keeps its raw text, its content and whether it is complete. The
 * queries here use that list to decide whether the input is empty or finished, which text a chosen
 * hint replaces, and whether a chain of identifiers fits the input. Complete parts must equal
 * their identifier exactly. An incomplete part only needs to be a prefix of its identifier.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * @param <P>
 * 			type of reference part
 */
public abstract class AbstractIntelliHintsInputContextForReferences<P extends AbstractIntelliHintsInputContextForReferences.IntelliHintsInputContextReferencePart> extends
	AbstractIntelliHintsInputContext {

	/**
	 * Kept in typing order. Only the last part is expected to be incomplete, because the replace
	 * and match logic reads the last part as the one being typed.
	 */
	private final List<P> referenceParts = new ArrayList<>();

	protected AbstractIntelliHintsInputContextForReferences(final String contextString,
		final IIntelliHintsController intelliHintsController) {
		super(contextString, intelliHintsController);
	}

	protected final void addReferencePart(final P referencePart) {
		referenceParts.add(referencePart);
	}

	/**
	 * Also counts as empty when the only part is an unfinished part whose content is blank, for
	 * example just spaces after the start of a reference.
	 */
	public boolean isEmptyReferencePart() {
		if (isEmpty()) {
			// completely empty
			return true;
		} else if (referenceParts.size() == 1) {
			IntelliHintsInputContextReferencePart part = referenceParts.get(0);
			if (!part.isComplete() && StringUtils.isBlank(part.getContent())) {
				// one incomplete part, and this one is empty
				return true;
			}
		}
		// otherwise not empty
		return false;
	}

	/**
	 * Reads the last part, so a non-empty context needs at least one part added before this is
	 * called.
	 */
	public boolean isReferenceComplete() {
		return !isEmpty() && getLastReferencePart().isComplete();
	}

	@Override
	public String getPositioningTextToReplace() {
		// When the last part is complete, the separator is already typed and nothing is replaced,
		// so the hint is inserted after it. When the last part is unfinished, only its raw text is
		// replaced and earlier parts stay untouched.
		if (isSimple()) {
			return getPlainString();
		} else if (isReferenceComplete()) {
			return "";
		} else {
			return getLastReferencePart().getRawContent();
		}
	}

	public final int getReferencePartCount() {
		return referenceParts.size();
	}

	public final P getReferencePart(final int index) {
		return referenceParts.get(index);
	}

	public final P getLastReferencePart() {
		return getReferencePart(getReferencePartCount() - 1);
	}

	/**
	 * Scans from the end and returns the index just past the last complete part, counting any
	 * incomplete parts before it. For example, parts [complete, incomplete, complete, incomplete]
	 * give 3.
	 */
	public final int getCompleteReferencePartCount() {
		for (int i = referenceParts.size() - 1; i >= 0; i--) {
			if (referenceParts.get(i).isComplete()) {
				return i + 1;
			}
		}
		return 0;
	}

	public final P getLastCompleteReferencePart() {
		int completeReferencePartCount = getCompleteReferencePartCount();
		// Null when no part is complete yet.
		return completeReferencePartCount > 0 ? getReferencePart(completeReferencePartCount - 1) : null;
	}

	public boolean doesLastCompleteReferencePartEndWith(final char separator) {
		IntelliHintsInputContextReferencePart lastCompleteReferencePart = getLastCompleteReferencePart();
		return lastCompleteReferencePart != null && lastCompleteReferencePart.endsWithSeparator(separator);
	}

	/**
	 * The identifier list must have exactly one entry per part. For example, parts {a} (complete)
	 * and "fo" (incomplete) match ["a","foo"] but not ["a"] or ["b","foo"].
	 */
	public boolean matches(final List<String> identifiersToMatch, final boolean caseSensitive) {
		if (identifiersToMatch.isEmpty()) {
			// An empty identifier list is rejected instead of being reported as no match.
			throw new IllegalArgumentException();
		} else if (isReferenceComplete()) {
			// if the input context is already completed (i.e. already ends with the delimiter),
			// it can't be matching anymore
			return false;
		} else if (identifiersToMatch.size() != getReferencePartCount()) {
			return false;
		} else {
			for (int i = 0; i < identifiersToMatch.size(); i++) {
				String identifier = identifiersToMatch.get(i);
				if (!getReferencePart(i).matches(identifier, caseSensitive)) {
					return false;
				}
			}
			return true;
		}

	}

	@Override
	public String toString() {
		// Debug form that shows content in braces (closed only when complete), then the raw texts,
		// the part count and the plain string.
		StringBuilder result = new StringBuilder();

		StringBuilder contentBuilder = new StringBuilder();
		for (IntelliHintsInputContextReferencePart part : referenceParts) {
			if (contentBuilder.length() > 0) {
				contentBuilder.append(" - ");
			}
			if (part.isComplete()) {
				contentBuilder.append("{").append(part.getContent()).append("}");
			} else {
				contentBuilder.append("{").append(part.getContent());
			}
		}

		StringBuilder rawBuilder = new StringBuilder();
		for (IntelliHintsInputContextReferencePart part : referenceParts) {
			if (rawBuilder.length() > 0) {
				rawBuilder.append(", ");
			}
			rawBuilder.append("'" + part.getRawContent() + "'");
		}

		result.append("'" + contentBuilder + "'");

		result.append(" (raw: " + rawBuilder + ")");

		if (isEmpty()) {
			result.append(" [(empty)]");
		} else {
			result.append(" [" + referenceParts.size() + "]");
		}

		if (isSimple()) {
			result.append(" (simple)");
		} else {
			result.append(" (open ref)");
		}

		result.append(" (\"" + getPlainString() + "\")");

		return result.toString();
	}

	/**
	 * Tries the patterns in array order and returns the first non-empty find. Empty matches are
	 * skipped so a later pattern can still apply. Returns null if no pattern yields text.
	 */
	protected static String getFirstMatch(final String input, final Pattern[] patternsToEvaluate) {
		for (final Pattern pattern : patternsToEvaluate) {
			Matcher matcher = pattern.matcher(input);
			if (matcher.find()) {
				String match = matcher.group();
				if (!StringUtils.isEmpty(match)) {
					return match;
				}
			}
		}

		return null;
	}

	public static class IntelliHintsInputContextReferencePart {
		private String rawContent;
		private String content;
		private boolean isComplete;

		/**
		 * Raw text is what was typed, including any trailing separator, which endsWithSeparator
		 * checks. Content is the value used for matching.
		 */
		public IntelliHintsInputContextReferencePart(final String raw, final String cont, final boolean complete) {
			rawContent = raw;
			content = cont;
			isComplete = complete;
		}

		public IntelliHintsInputContextReferencePart(final String raw) {
			this(raw, raw, false);
		}

		public String getRawContent() {
			return rawContent;
		}

		public String getContent() {
			return content;
		}

		public boolean isComplete() {
			return isComplete;
		}

		public boolean matches(final String identifierToCheck, final boolean caseSensitive) {
			// Complete parts use exact, case-sensitive equality whatever the flag says. Only
			// incomplete parts honour caseSensitive.
			return isComplete() ? is(identifierToCheck) : isPrefixOf(identifierToCheck, caseSensitive);
		}

		public boolean is(final String identifierToCheck) {
			return Objects.equals(getContent(),
				identifierToCheck);
		}

		public boolean isPrefixOf(final String identifierToCheck, final boolean caseSensitive) {
			return StringUtilsEx.isPrefix(getContent(), identifierToCheck, caseSensitive);
		}

		public boolean endsWithSeparator(final char separator) {
			// An incomplete part never reports a separator, even if its raw text ends with one.
			return isComplete && getRawContent().endsWith(String.valueOf(separator));
		}

		@Override
		public String toString() {
			return getRawContent();
		}
	}

}
