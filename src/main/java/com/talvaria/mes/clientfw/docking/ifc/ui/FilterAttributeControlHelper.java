package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.awt.Color;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

/**
 * This class provides features for building display strings for the FilterableCheckBoxLists managed by a class
 * implementing the interface {@linkplain FilterAttributeControl}.
 */
public class FilterAttributeControlHelper {
	/** The text for all filter display strings. */
	protected static final String ALL_FILTER_DISPLAYSTRING_TEXT = I18nMessageUtility
		.getLocalizedMessage("ui_Common", "AllFilterDisplayString_Label");

	/** Maximum length of displayed filter string before it gets cropped. */
	protected static final int MAX_FILTER_DISPLAYSTRING_LENGTH = 28;

	/**
	 * The text color for displayStrings in the filter controls of the filter control toolbar (
	 * {@link FilterControlToolBar}).
	 */
	private static final Color CONTENT_TEXT_COLOR = MESAbstractThirdPartyAdapter.BUTTON_COLOR_DARK_BLUE;

	/**
	 * Private constructor for static class
	 */
	private FilterAttributeControlHelper() {
		// nothing to do
	}

	/**
	 * Gets the tooltip display string of the given content display string that shows the selected content of the filter
	 * list, or <code>null</code> if the filter is not set.
	 *
	 * @param contentDisplayString
	 *            The display string of the selected content of the given filter that needs to be formatted for
	 *            tooltip display.
	 * @param filterNameDisplayString
	 *            Display string of the given filter's name. If this string is empty no filter name appears as prefix
	 *            for the content display string.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return The tooltip display string of the given content display string showing the filter name if this display
	 *         string is not empty, or <code>null</code> if the filter is not set.
	 */
	public static String getDisplayStringForTooltip(final String contentDisplayString,
		String filterNameDisplayString, boolean isFilterSet) {
		// An unset filter gets no tooltip; a null tooltip text turns the Swing tooltip off.
		if (!isFilterSet) {
			return null;
		}

		// Escaping comes before any tags are added, so characters like < and & in names and items
		// show literally. Escaping afterwards would also escape the markup.
		String escapedContent = StringEscapeUtils.escapeHtml4(contentDisplayString);
		String displayStringForTooltip;
		if (!StringUtils.isEmpty(filterNameDisplayString)) {
			String formattedPrefixDisplayStringForTooltip = getFormattedPrefixDisplayStringForTooltip(StringEscapeUtils
				.escapeHtml4(filterNameDisplayString));
			// combining the currently applied filter name and the content display string for the filter tooltip string
			displayStringForTooltip = I18nMessageUtility.getLocalizedMessage("ui_Common",
				"FilterAttributeDisplayString_ToolTip", formattedPrefixDisplayStringForTooltip, escapedContent);
		} else {
			displayStringForTooltip = escapedContent;
		}
		// Only the escaped name and content pass through; the localized pattern itself is not
		// escaped.
		return MESHtmlUtils.buildMultilineHTML(displayStringForTooltip, false);
	}

	/**
	 * This method calls {@linkplain #getDisplayStringForUI(String, int, String, boolean) } with
	 * {@linkplain FilterAttributeControlHelper#MAX_FILTER_DISPLAYSTRING_LENGTH}.
	 *
	 * @param contentDisplayString
	 *            The display string of the currently applied content for the given filter.
	 * @param filterNameDisplayString
	 *            Display string of the given filter's name. If this string is empty no filter name appears as prefix
	 *            for the content display string.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return The display string of the given content display string showing the filter name if this display string is not
	 *         empty and the filter content if the filter is set or indicating that no restriction has
	 *         happened.
	 */
	public static String getDisplayStringForUI(final String contentDisplayString, String filterNameDisplayString,
		boolean isFilterSet) {
		// Uses the default crop length of 28 characters.
		return getDisplayStringForUI(contentDisplayString, MAX_FILTER_DISPLAYSTRING_LENGTH, filterNameDisplayString,
			isFilterSet);
	}

	/**
	 * Gets the display string of the given content display string that shows the selected content of the filter list or
	 * indicates that no restriction has happened.<br>
	 * <br>
	 * If the given contentDisplayString is too long it gets cropped after the requested maximum length.
	 *
	 * @param contentDisplayString
	 *            The display string of the currently applied content for the given filter.
	 * @param maxContentLength
	 *            Maximum length of displayed filter string before it gets cropped.
	 * @param filterNameDisplayString
	 *            Display string of the given filter's name. If this string is empty no filter name appears as prefix
	 *            for the content display string.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return The display string of the given content display string showing the filter name if this display string is not
	 *         empty and the filter content if the filter is set or indicating that no restriction has
	 *         happened.
	 */
	public static String getDisplayStringForUI(String contentDisplayString, int maxContentLength,
		String filterNameDisplayString, boolean isFilterSet) {
		// The content is escaped inside getContentDisplayStringForUI and the name inside
		// getPrefixDisplayStringForUI, so no raw caller text reaches the message.
		String contentDisplayStringForUI = getContentDisplayStringForUI(contentDisplayString, maxContentLength,
			isFilterSet);
		String displayStringForUI;
		if (!StringUtils.isEmpty(filterNameDisplayString)) {
			String prefixDisplayStringForUI = getPrefixDisplayStringForUI(filterNameDisplayString, isFilterSet);
			displayStringForUI = I18nMessageUtility.getLocalizedMessage("ui_Common",
				"FilterAttributeDisplayString_Label", prefixDisplayStringForUI, contentDisplayStringForUI);
		} else {
			displayStringForUI = contentDisplayStringForUI;
		}
		return MESHtmlUtils.buildHTML(displayStringForUI, false);
	}

	/**
	 * Gets a HTML formatted {@link String} for the given name display string.
	 *
	 * @param nameDisplayString
	 *            The display string of the currently applied name for a filter.
	 * @return A HTML formatted {@link String} for the given name display string.
	 */
	protected static String getFormattedPrefixDisplayStringForTooltip(final String nameDisplayString) {
		// Expects text that is already HTML-escaped; the tags are added as they are.
		return "<i>" + nameDisplayString + "</i>";
	}

	/**
	 * Gets the display string of the given name display string of the filter for the UI.
	 *
	 * @param filterNameDisplayString
	 *            The display string of the currently applied name for the given filter.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return The HTML escaped and formatted display string of the given filter's name.
	 */
	protected static String getPrefixDisplayStringForUI(String filterNameDisplayString, boolean isFilterSet) {
		// Escapes first, then adds the formatting tags.
		String prefixDisplayStringForUI =
			getFormattedPrefixDisplayStringForUI(StringEscapeUtils.escapeHtml4(filterNameDisplayString), isFilterSet);
		return prefixDisplayStringForUI;
	}

	/**
	 * Gets a formatted display {@link String} for the given name display string of the filter for the UI.
	 *
	 * @param nameDisplayString
	 *            The display string of the currently applied name for the given filter.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return A formatted display {@link String} for the given name display string of the filter for the UI.
	 */
	protected static String getFormattedPrefixDisplayStringForUI(final String nameDisplayString, boolean isFilterSet) {
		String formattedPrefixDisplayStringForUI = nameDisplayString;
		if (isFilterSet) {
			// Bold only when the filter is set, so an unrestricted filter's name shows in normal
			// weight.
			formattedPrefixDisplayStringForUI = "<b>" + nameDisplayString + "</b>";
		}
		return formattedPrefixDisplayStringForUI;
	}

	/**
	 * Gets the display string of the given content display string for the UI that shows the selected content of the
	 * filter list or indicates that no restriction has happened.<br>
	 * <br>
	 * If the given contentDisplayString is too long it gets cropped after the requested maximum length.
	 *
	 * @param contentDisplayString
	 *            The display string of the currently applied content for the given filter.
	 * @param maxContentLength
	 *            Maximum length of displayed filter string before it gets cropped.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return The display string of the given content display string that shows the selected content of the filter list or
	 *         indicates that no restriction has happened. If the given contentDisplayString is too long it gets cropped
	 *         after the requested maximum length.
	 */
	protected static String getContentDisplayStringForUI(final String contentDisplayString, int maxContentLength,
		boolean isFilterSet) {
		String contentDisplayStringForUI;
		if (isFilterSet) {
			// Cropping happens before escaping, so the limit counts visible characters and never
			// cuts an entity in half; e.g. "&" counts as 1 even though it becomes "&amp;".
			String shrunkenContentDisplayString = getShrunkenContentDisplayStringForUI(contentDisplayString,
				maxContentLength);
			contentDisplayStringForUI = getFormattedContentDisplayStringForUI(StringEscapeUtils
				.escapeHtml4(shrunkenContentDisplayString), isFilterSet);
		} else {
			// When unset, the given content is ignored and the localized "all" text is used
			// unescaped and without color. It is read once when the class loads, so a later locale
			// change does not update it.
			contentDisplayStringForUI = ALL_FILTER_DISPLAYSTRING_TEXT;
		}
		return contentDisplayStringForUI;
	}

	/**
	 * Gets the content display string shrunken to the given maxLength.
	 *
	 * @param contentDisplayString
	 *            The display string of the currently applied content for the given filter.
	 * @param maxLength
	 *            Maximum length of shrunken display string.
	 * @return The content display string shrunken to the given maxLength.
	 */
	protected static String getShrunkenContentDisplayStringForUI(String contentDisplayString, int maxLength) {
		return StringUtilsEx.cutToMaxLengthIfNecessary(contentDisplayString, maxLength);
	}

	/**
	 * Gets a formatted content displays string.
	 *
	 * @param contentDisplayString
	 *            A shrunken {@link String} cropped to a maximum length.
	 * @param isFilterSet
	 *            Indicates whether the filter's content is restricted to specific items, i.e. is set.
	 * @return A formatted content displays string.
	 */
	protected static String getFormattedContentDisplayStringForUI(final String contentDisplayString,
		boolean isFilterSet) {
		String formattedContentDisplayStringForUI = contentDisplayString;
		if (isFilterSet) {
			// hex RGB code of the content text color, without alpha
			String textColor = String.format("%06X", (0xFFFFFF & CONTENT_TEXT_COLOR.getRGB()));
			formattedContentDisplayStringForUI = "<font color=#" + textColor + ">" + contentDisplayString + "</font>";
		}
		return formattedContentDisplayStringForUI;
	}

}
