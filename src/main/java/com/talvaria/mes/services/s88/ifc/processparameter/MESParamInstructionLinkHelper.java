package com.talvaria.mes.services.s88.ifc.processparameter;

import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for handling process parameters of type {@link IMESParamInstructionLink}.
 */
public final class MESParamInstructionLinkHelper {

	public static final String ATTRIBUTE_NAME_LINK_TEXT = "linkText";
	
	public static final String ATTRIBUTE_NAME_LINK_URL = "linkUrl";
	
	/**
	 * The reluctant match makes "{a} x {b}" yield two placeholders and not one spanning both. The
	 * dot does not match line breaks, so a placeholder never spans lines.
	 */
	private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{(.*?)\\}");

	private static final String PLACEHOLDER_OPEN = "{";

	private static final String PLACEHOLDER_CLOSE = "}";

	public static final int MAX_LINKS_COUNT = 10;

	// no need to create instances of utility classes
	private MESParamInstructionLinkHelper() {
	}


	/**
	 * Replaces the <code>{linkText}</code> placeholders with <code><a href="{linkUrl}">{linkText}</a></code>.
	 * 
	 * @param instructionText
	 *            the text to be shown for user
	 * @param instructionLinkParamData
	 *            the process parameter data with links
	 * @return the text with hyperlinks, as HTML
	 */
	public static String replacePlaceholdersWithHrefs(final String instructionText, final List<IMESParamInstructionLink> instructionLinkParamData) {

		// When several links share the same trimmed text, the first one in the list wins.
		return replacePlaceholdersWithHrefs(instructionText, getLinkTextToUrlMap(instructionLinkParamData), false);
	}


	/**
	 * 
	 * Replaces the link texts in <code>instructionText</code> with HTML hyperlinks which have link text and link URL from
	 * <code>linkTextUrlMap</code>.
	 *
	 * @param instructionText
	 *            the text containing the links (e.g.: <code>{link1} text text {link2}</code>)
	 * @param linkTextUrlMap
	 *            a map containing the link text (e.g.: <i>link1</i>,<i>link2</i>) and URL pair
	 * @param isDisplayedInSubreport
	 *            if <code>true</code>, the links text will be underlined
	 */
	public static String replacePlaceholdersWithHrefs(final String instructionText, final Map<String, String> linkTextUrlMap, final boolean isDisplayedInSubreport) {

		String sglLinkTextTmpl;
		String sglLinkUrl;
		String extractedLinkText;

		// Null instruction text is treated as empty.
		String result = StringUtils.defaultString(instructionText);

		final List<String> detectedPlaceHolders = new ArrayList<>();
		final Matcher matcher = PLACEHOLDER_PATTERN.matcher(result);
		while (matcher.find()) {
			// placeholder with link text e.g: {link_text} 
			final String detectedPlaceHolder = matcher.group();
			// Placeholders with blank content such as "{ }" are left in the text unchanged.
			if (isValidPlaceHolderApplied(detectedPlaceHolder)) {
				detectedPlaceHolders.add(detectedPlaceHolder);
			}
		}

		for (final Iterator<String> placeHolder = detectedPlaceHolders.iterator(); placeHolder.hasNext();) {

			// {link text}
			sglLinkTextTmpl = placeHolder.next();
			// Matching uses the trimmed text, so "{ Doc A }" matches a link whose text is "Doc A"
			// or "{Doc A}".
			extractedLinkText = extractTrimmedTextFromPlaceholder(sglLinkTextTmpl);
			// 1. the current item is a link
			// 2. the linkTextUrlMap contains it's label
			if (linkTextUrlMap.containsKey(extractedLinkText)) {
				// May be an empty string, because a null link URL is mapped to "".
				sglLinkUrl = linkTextUrlMap.get(extractedLinkText);

				// replace {link text} with the hyperlink
				result = StringUtils.replace(result, sglLinkTextTmpl,
						isDisplayedInSubreport ? MESHtmlUtils.buildUnderlinedText(MESHtmlUtils.buildHTMLHyperlinkReference(sglLinkUrl, extractedLinkText)) :
								MESHtmlUtils.buildHTMLHyperlinkReference(sglLinkUrl, extractedLinkText));

			}
		}

		// new lines must be converted to break HTML tag, otherwise text is compacted
		return MESHtmlUtils.isHTML(result) ? result : MESHtmlUtils.buildMultilineHTML(result, false);
	}


	/**
	 * Links with blank text are dropped. The key has braces stripped and is trimmed. The merge
	 * function keeps the first link so that duplicate keys do not throw IllegalStateException. A
	 * null list throws.
	 */
	private static Map<String, String> getLinkTextToUrlMap(final List<IMESParamInstructionLink> instructionLinkParamData) {
		return instructionLinkParamData.stream()
				.filter(link -> StringUtils.isNotBlank(link.getLinkText()))
				.collect(Collectors.toMap(link -> MESParamInstructionLinkHelper.extractTrimmedTextFromPlaceholder(link.getLinkText()),
						link -> StringUtils.defaultString(link.getLinkUrl()),
						(link, linkTmp) -> link));
	}

	/**
	 * Valid only when the text between the first "{" and the next "}" is not blank. With no
	 * braces, substringBetween returns null and the result is false.
	 */
	private static boolean isValidPlaceHolderApplied(final String text) {
		return StringUtils.isNotBlank(text) && StringUtils.isNotBlank(StringUtils.substringBetween(text, PLACEHOLDER_OPEN, PLACEHOLDER_CLOSE));
	}


    /**
     * Extracts the text from a placeholder like <code>{link text}</code>: it returns "link text" without the curly braces and leading/trailing whitespaces.
     * If the placeholder is not formatted properly, returns the param text (trimmed) as is.
     */
	public static String extractTrimmedTextFromPlaceholder(final String placeholderText) {
        // Examples: "{ Doc A }" gives "Doc A", "Doc A " gives "Doc A", and null gives "".
        return isValidPlaceHolderApplied(placeholderText) ? StringUtils.substringBetween(placeholderText, PLACEHOLDER_OPEN, PLACEHOLDER_CLOSE).trim() : Optional.ofNullable(placeholderText).map(String::trim).orElse("");
    }

}
