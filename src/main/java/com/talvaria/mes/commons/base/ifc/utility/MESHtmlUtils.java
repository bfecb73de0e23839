package com.talvaria.mes.commons.base.ifc.utility;

import com.jidesoft.utils.HtmlUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Utility class to provide helper functions for HTML-conversion purposes.
 * 
 * 
 */
public final class MESHtmlUtils {
    /**
     * The build methods use this marker as the line separator, so content lines joined with
     * LINE_BREAK turn into HTML breaks.
     */
    public static final String LINE_SEPERATOR_MULTILINE_TOOLTIP = StringConstants.LINE_BREAK;

    public static final String HTML_START_TAG = "<html>";

    public static final String HTML_END_TAG = "</html>";

    public static final String HTML_LINE_BREAK_TAG = "<br>";

    public static final String HTML_UNSIGNED_BULLETS_START_TAG = "<ul>";

    public static final String HTML_UNSIGNED_BULLETS_END_TAG = "</ul>";

    public static final String HTML_BULLET_START_TAG = "<li>";

    public static final String HTML_BULLET_END_TAG = "</li>";

    public static final String HTML_HREF_START_TAG = "<a href=" + '\"';

    public static final String HTML_HREF_CLOSED = '\"' + ">";

    public static final String HTML_HREF_END_TAG = "</a>";

    public static final String HTML_U_START_TAG = "<u>";

    public static final String HTML_U_END_TAG = "</u>";

    /**
     * No instance to be created.
     * 
     */
    private MESHtmlUtils() {
        // do nothing here
    }

    /**
     * Builds an HTML by adding the necessary html tags to the given parameterized string.
     * 
     * @param content
     *            The content string to format ("escaped html not inserted")
     * @return The HTML form of the given string with escape on symbols.
     */
    public static String buildHTML(final String content) {
        return buildHTML(content, true); // standard
    }

    /**
     * @param content
     *            The content string to format (escaped html optionally inserted)
     * @param escapeText
     *            activate escaping of content
     * @return The HTML form of the given string
     */
    public static String buildHTML(final String content, final boolean escapeText) {
        return buildHTML(content, escapeText, false);
    }

    /**
     * @param content
     *            The content string to format (escaped html optionally inserted)
     * @param escapeText
     *            activate escaping of content
     * @param replaceLineBreaks
     *            if activated LF, CR and CRLF sequences are replaced by HTML break
     * @return The HTML form of the given string
     */
    public static String buildHTML(final String content, final boolean escapeText, final boolean replaceLineBreaks) {
        final String escapedContent;
        if (escapeText) {
            escapedContent = StringEscapeUtils.escapeHtml4(content);
        } else {
            escapedContent = content;
        }
        final StringBuilder sb = new StringBuilder(HTML_START_TAG);
        if (replaceLineBreaks) {
            // Order matters: the LINE_BREAK sequence is replaced before single CR and LF
            // characters, so a multi-character break yields one tag. The arguments of replaceAll
            // are regular expressions.
            String adaptedContent =
                            escapedContent.replaceAll(StringConstants.LINE_BREAK, HTML_LINE_BREAK_TAG)
                                            .replaceAll("\r", HTML_LINE_BREAK_TAG)
                                            .replaceAll("\n", HTML_LINE_BREAK_TAG);

            if (StringUtils.isNotEmpty(adaptedContent)) {
                sb.append(adaptedContent);
            }

        } else {
            sb.append(escapedContent);
        }
        sb.append(HTML_END_TAG);
        return sb.toString();
    }

    /**
     * Determines if the given string corresponds to a html type or not. (We have often just case-insensitive "html" for
     * example...)
     * 
     * @param text
     *            The string to check.
     * @return True if the given string corresponds to an HTML (regardless of case), else false.
     */
    public static boolean isHTML(final String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        // since it is rarely found: start with quick search
        final String trimmedAndTested = text.trim();
        // The exact-case check comes first. Only when it fails are the first six characters
        // lowercased, so "<HTML>" or "<Html>" after leading whitespace also count.
        if (trimmedAndTested.startsWith(HTML_START_TAG)) {
            return true;
        }
        // now we need to be more expensive :-(
        final int length = HTML_START_TAG.length(); // 6
        if (trimmedAndTested.length() < length) {
            return false;
        }
        final String firstHtmlTag = trimmedAndTested.substring(0, length);
        return firstHtmlTag.toLowerCase(Locale.ENGLISH).startsWith(HTML_START_TAG);
    }

    /**
     * Builds a multiline tool tip for given parameterized string array.
     * 
     * @param content
     *            The array of lines to show in tool tip
     * @return The tooltip form of the given string
     */
    public static String buildMultilineToolTip(final String... content) {
        return buildMultilineToolTip(Arrays.asList(content));
    }

    /**
     * Builds a multiline tool tip for given parameterized string array.
     * 
     * @param content
     *            The collection of lines to show in tool tip
     * @return The tooltip form of the given string
     */
    public static String buildMultilineToolTip(final List<String> content) {
        final StringBuilder buffer = new StringBuilder();
        for (String element : content) {
            // Null lines are skipped without adding a separator. An all-null or empty list ends up
            // as null from the String overload.
            if (element != null) {
                if (buffer.length() > 0) {
                    buffer.append(LINE_SEPERATOR_MULTILINE_TOOLTIP);
                }
                buffer.append(element);
            }
        }
        return buildMultilineToolTip(buffer.toString());
    }

    /**
     * Builds a multiline tool tip for given parameterized string.
     * 
     * @param content
     *            The string to show in tool tip
     * @return The tooltip form of the given string or null if string is empty
     */
    public static String buildMultilineToolTip(final String content) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        return buildMultilineHTML(content);
    }

    /**
     * Builds an HTML by adding the necessary html tags to the given parameterized string.
     * 
     * @param content
     *            The content string to format
     * @return The HTML form of the given string with escape on symbols.
     */
    public static String buildMultilineHTML(final String content) {
        return buildMultilineHTML(content, true);
    }

    /**
     * Builds an HTML by adding the necessary html tags to the given parameterized string.
     * 
     * @param content
     *            The content string to format
     * @param horizontalAlignment
     *            {@link SwingConstants#LEFT} or {@link SwingConstants#RIGHT} or {@link SwingConstants#CENTER}
     * @return The HTML form of the given string with escape on symbols.
     */
    public static String buildMultilineHTML(final String content, final int horizontalAlignment) {
        return handleAlignment(horizontalAlignment, buildMultilineHTML(content, true));
    }

    private static String handleAlignment(final int horizontalAlignment, final String content) {
        final String htmlAlign;
        switch (horizontalAlignment) {
        case SwingConstants.RIGHT:
        case SwingConstants.TRAILING:
            htmlAlign = "right";
            break;
        case SwingConstants.LEFT:
        case SwingConstants.LEADING:
            // Left and leading are the default rendering, and unknown constants are also left
            // unchanged.
            return content; // assume default
        case SwingConstants.CENTER:
            htmlAlign = "center";
            break;
        default:
            return content;
        }

        // The content must start with the exact "<html>" tag and contain "</html>", as
        // buildMultilineHTML produces. For example "<html>x</html>" with CENTER becomes
        // "<html><div align=\"center\">x</div></html>".
        final StringBuilder result = new StringBuilder(content);
        // inner div-tag right after <html>
        result.insert(HTML_START_TAG.length(), "<div align=\"" + htmlAlign + "\">");
        result.insert(result.lastIndexOf(HTML_END_TAG), "</div>");
        return result.toString();
    }

    /**
     * Builds an HTML by adding the necessary html tags to the given parameterized string.
     * 
     * @param content
     *            The content string to format
     * @param escapeHTML
     *            If true, then HTML symbols are escaped.
     * @return The HTML form of the given string.
     */
    public static String buildMultilineHTML(final String content, final boolean escapeHTML) {
        // Escaping happens inside buildHTML before the breaks are added, so the inserted tags stay
        // unescaped. Each break then gets a newline after it: "a" + LINE_BREAK + "b" becomes
        // "<html>a<br>\nb</html>". With escaping off, existing "<br>" tags in the content get the
        // newline too.
        return buildHTML(content, escapeHTML).replace(LINE_SEPERATOR_MULTILINE_TOOLTIP, HTML_LINE_BREAK_TAG)
                        .replaceAll("\n", HTML_LINE_BREAK_TAG).replaceAll(HTML_LINE_BREAK_TAG, HTML_LINE_BREAK_TAG + "\n");
    }

    /**
     * Builds an HTML by adding the necessary html tags to the given parameterized string.
     * 
     * @param content
     *            The array of lines to show in tool tip
     * @return The HTML form of the given string
     */
    public static String buildMultilineHTML(final String... content) {
        return buildMultilineHTML(true, content);
    }

    /**
     * Builds an HTML by adding the necessary html tags to the given parameterized string.
     * 
     * @param escapeHTML
     *            If true, then HTML symbols are escaped.
     * @param content
     *            The array of lines to show in tool tip
     * @return The HTML form of the given string
     */
    public static String buildMultilineHTML(final boolean escapeHTML, final String... content) {
        final StringBuilder buffer = new StringBuilder();
        for (String element : content) {
            if (element != null) {
                if (buffer.length() > 0) {
                    buffer.append(LINE_SEPERATOR_MULTILINE_TOOLTIP);
                }
                buffer.append(element);
            }
        }
        return buildMultilineHTML(buffer.toString(), escapeHTML);
    }

    /**
     * Formats a value which can be replaced in an HTML format string.
     * 
     * @param value
     *            The value to format
     * @return The formatted value.
     */
    public static String formatHtmlSubString(final String value) {
        return HtmlUtils.formatHtmlSubString(value);
    }

    /**
     * Get hyperlink reference HTML tag.
     * 
     * @param url
     *            url
     * @param value
     *            hyperlink value
     * @return the hyperlink HTML tag
     */
    public static String buildHTMLHyperlinkReference(final String url, final String value) {
        // The url and the value are inserted as given, without escaping.
        return HTML_HREF_START_TAG + url + HTML_HREF_CLOSED + value + HTML_HREF_END_TAG;
    }

    /**
     * Get hyperlink reference HTML tag.
     * 
     * @param url
     *            url value
     * @return the hyperlink HTML tag with empty display text
     */
    public static String buildHTMLHyperlinkReference(final String url) {
        return buildHTMLHyperlinkReference(url, "");
    }

    /**
     * Method for build underlined text
     * 
     * @param value
     * @return Value with HTML {@code <u>}...{@code </u>} closed.
     */
    public static String buildUnderlinedText(final String value) {
        return HTML_U_START_TAG + value + HTML_U_END_TAG;
    }
}
