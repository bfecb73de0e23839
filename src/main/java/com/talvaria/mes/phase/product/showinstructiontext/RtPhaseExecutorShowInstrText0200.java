package com.talvaria.mes.phase.product.showinstructiontext;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.parameter.product.instruction.MESParamInstruction0200;
import com.talvaria.mes.parameter.product.phaselayout.MESParamPhaseLayout0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared0200.product.ui.basics.PhaseUIConstants.ProductPhaseLayoutType;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel.Column;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel.Layout;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class RtPhaseExecutorShowInstrText0200 extends AbstractPhaseExecutorSwing {

	/**
	 * A single shared label, used only to get an HTML View for measuring. Each call overwrites its
	 * font and text, so it keeps no state between labels.
	 */
	private static final JLabel RESIZER = new JLabel();

	private static final String HTML_START_TAG = "<html>";
	private static final String HTML_END_TAG = "</html>";
	private static final String HTML_LINE_BREAK_TAG = "<br>";

	private static final String LINE_SEPERATOR_MULTILINE_TOOLTIP = StringConstants.LINE_BREAK;

	private static final String WHITESPACE = " ";

	public RtPhaseExecutorShowInstrText0200(IPhaseCompleter phaseCompleter, IMESRtPhase phase) {
		super(phaseCompleter, phase);
	}

	public RtPhaseExecutorShowInstrText0200(IMESPhase phase, ActivitySetStep step) {
		super(phase, step);
	}

	@Override
	public JComponent createPhaseComponent() {
		ProductPhaseColumnLayoutPanel result = createInstructions();

		// The confirm button is wired only while the phase is active; in any other status the
		// panel only displays the text.
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			result.getConfirmButton().addActionListener(new ConfirmButtonListener());

			addComponentForCompletion(result.getConfirmButton());
		}

		return result;
	}

	private ProductPhaseColumnLayoutPanel createInstructions() {
		MESParamPhaseLayout0200 layoutP = getProcessParameterData(MESParamPhaseLayout0200.class, "Layout");
		MESParamInstruction0200 instructionP = getProcessParameterData(MESParamInstruction0200.class, "Instruction");

		Layout layoutType = getLayout(
				MESChoiceListHelper.getChoiceElement("ProductPhaseLayout", layoutP.getPhaseLayoutType()));

		ProductPhaseColumnLayoutPanel result = new ProductPhaseColumnLayoutPanel(layoutType, getStatus());
		// The number of columns filled matches the layout. getLayout already rejects unknown
		// choice elements, so the default branch is reached only by a Layout constant not listed
		// here.
		switch (layoutType) {
			case LAYOUT_SINGLE_COLUMN:
				createFillLabel(instructionP.getColumn1(), result, Column.FIRST_COLUMN);
				break;
			case LAYOUT_TWO_1ST_WIDER_COLUMN:
			case LAYOUT_TWO_2ND_WIDER_COLUMN:
				createFillLabel(instructionP.getColumn1(), result, Column.FIRST_COLUMN);
				createFillLabel(instructionP.getColumn2(), result, Column.SECOND_COLUMN);
				break;
			case LAYOUT_THREE_COLUMN:
				createFillLabel(instructionP.getColumn1(), result, Column.FIRST_COLUMN);
				createFillLabel(instructionP.getColumn2(), result, Column.SECOND_COLUMN);
				createFillLabel(instructionP.getColumn3(), result, Column.THIRD_COLUMN);
				break;
			default:
				throw new MESRuntimeException("Not supported layout");
		}

		return result;
	}

	private Layout getLayout(IMESChoiceElement element) {
		Layout result = null;
		if (ProductPhaseLayoutType.LAYOUT_SINGLE_COLUMN.getLayoutType().equals(element)) {
			result = ProductPhaseLayoutType.LAYOUT_SINGLE_COLUMN.getLayout();
		} else if (ProductPhaseLayoutType.LAYOUT_TWO_1ST_WIDER_COLUMN.getLayoutType().equals(element)) {
			result = ProductPhaseLayoutType.LAYOUT_TWO_1ST_WIDER_COLUMN.getLayout();
		} else if (ProductPhaseLayoutType.LAYOUT_TWO_2ND_WIDER_COLUMN.getLayoutType().equals(element)) {
			result = ProductPhaseLayoutType.LAYOUT_TWO_2ND_WIDER_COLUMN.getLayout();
		} else if (ProductPhaseLayoutType.LAYOUT_THREE_COLUMN.getLayoutType().equals(element)) {
			result = ProductPhaseLayoutType.LAYOUT_THREE_COLUMN.getLayout();
		} else {
			throw new MESRuntimeException("Not supported layout");
		}

		return result;
	}

	/**
	 * Creates an HTML label that wraps to the width of the given column and is high enough to show all its text.
	 *
	 * @param text the label text
	 * @param phaseContainer the panel to add the label to
	 * @param column the column of the panel to add the label to
	 *
	 * @return the created label
	 */
	private static JLabel createFillLabel(String text, ProductPhaseColumnLayoutPanel phaseContainer, Column column) {
		JLabel label = ProductPhaseSwingHelper.createJLabel(text);

		int componentWidth = phaseContainer.getLayoutType().getColumnWidth(column);

		int height;

		// figure out how high it should be to fit the whole width
		height = calculateLabelHeight(label, componentWidth);

		// The width is fixed to the column width and the height to the measured text, so the label
		// neither clips nor stretches.
		label.setPreferredSize(new Dimension(componentWidth, height));
		phaseContainer.addToColumn(column, label);

		return label;
	}

	/**
	 * Returns the height the label needs if its width is at most parentWidth and all text is shown. The label text is
	 * converted to HTML as a side effect.
	 *
	 * @param label the label to measure
	 * @param parentWidth the available width
	 * @return the calculated height
	 */
	private static int calculateLabelHeight(JLabel label, int parentWidth) {
		String html = label.getText();

		if (html == null) {
			// With no text, the label falls back to the standard label height and is left
			// untouched.
			return UIConstants.LABEL_PREFERRED_SIZE.height;
		} else if (isHTML(html)) {
			// Remove all whitespace characters from outside the html tag.
			html = html.trim();
		} else {
			// Plain text is pre-broken to the column width, with words wider than the column split
			// per character, so the HTML view never has to show an unbreakable run wider than the
			// column.
			String multilineHtml = breakupLongLinesToPreferredWidth(label, parentWidth);
			// The text is HTML-escaped on the way, so markup in plain text shows literally. Only
			// text starting with <html> (any case) is rendered as markup.
			html = buildMultilineHTML(multilineHtml, label.getHorizontalAlignment());
		}

		// The label shows the same HTML that is measured below, so the computed height matches
		// what is drawn.
		label.setText(html);

		RESIZER.setFont(label.getFont());

		RESIZER.setText(html);

		// The View exists only because RESIZER's text now starts with <html>; BasicHTML stores its
		// renderer under propertyKey. Every branch that reaches here has produced HTML text, and
		// plain text would leave this null.
		View view = (View) RESIZER.getClientProperty(BasicHTML.propertyKey);

		// Fixing the width and leaving height at 0 makes the view wrap at parentWidth, so its Y
		// span is the height of the wrapped text.
		view.setSize(parentWidth, 0);
		float heightF = view.getPreferredSpan(View.Y_AXIS);

		if (label.getBorder() != null) {
			// The view span covers only the text, so the border's top and bottom insets are added.
			heightF += label.getBorder().getBorderInsets(label).top + label.getBorder().getBorderInsets(label).bottom;
		}

		// Rounds up so a fractional height is not cut off, for example 47.2 becomes 48.
		return (int) Math.ceil(heightF);
	}

	private static boolean isHTML(String toolTip) {
		if (StringUtils.isEmpty(toolTip)) {
			return false;
		}

		// Leading whitespace is ignored, matching the trim done before HTML text is measured.
		toolTip = toolTip.trim();

		if (toolTip.startsWith(HTML_START_TAG)) {
			return true;
		}

		int toolTipLength = toolTip.length();
		int startTagLength = HTML_START_TAG.length();

		// Tooltip too short. Return false
		if (toolTipLength < startTagLength) {
			return false;
		}

		// Check if tooltip starts with start tag of any case.
		String startTag = toolTip.substring(0, startTagLength);
		// Case-insensitive, so "<HTML>" also counts as HTML.
		String startTagToLower = startTag.toLowerCase(Locale.ENGLISH);

		return startTagToLower.startsWith(HTML_START_TAG);
	}

	/**
	 * Returns the same text as passed in but using HTML (multi-lined) format and with the specified horizontal
	 * alignment. This produces a formatted HTML string from the specified text. The text must not already be HTML.
	 *
	 * @param text the text to format.
	 * @param horizontalAlignment the horizontal alignment to use.
	 * @return An formatted HTML string.
	 */
	private static String buildMultilineHTML(String text, int horizontalAlignment) {
		String html = buildMultilineHTML(text, true);

		html = handleAlignment(horizontalAlignment, html);

		return html;
	}

	private static String handleAlignment(int horizontalAlignment, String html) {
		String align;
		switch (horizontalAlignment) {
			case SwingConstants.CENTER:
				align = "center";
				break;
			case SwingConstants.LEFT:
			case SwingConstants.LEADING:
				// Left is the default HTML alignment, so no div is added.
				align = null;
				break;
			case SwingConstants.RIGHT:
			case SwingConstants.TRAILING:
				align = "right";
				break;
			default:
				align = null;
				break;
		}
		if (align != null) {
			// Make StringBuilder - has to alter it.
			StringBuilder stringBuilder = new StringBuilder(html);
			// buildHTML always wraps the text in <html>...</html>, so both indexes are found. The
			// div sits just inside those tags.
			int insertIndex = html.indexOf(HTML_START_TAG) + HTML_START_TAG.length();
			stringBuilder.insert(insertIndex, "<div align=\"" + align + "\">");
			insertIndex = stringBuilder.lastIndexOf(HTML_END_TAG);
			stringBuilder.insert(insertIndex, "</div>");
			html = stringBuilder.toString();
		}
		return html;
	}

	/**
	 * Returns the same text as passed in but using HTML (multi-lined) format. This produces a formatted HTML string from
	 * the specified text. The text must not already be HTML.
	 *
	 * @param text the text to format.
	 * @param isEscape control flag for if HTML characters should have char codes substituted.
	 * @return An formatted HTML string.
	 */
	private static String buildMultilineHTML(String text, boolean isEscape) {
		String html = buildHTML(text, isEscape);

		html = html.replace(LINE_SEPERATOR_MULTILINE_TOOLTIP, HTML_LINE_BREAK_TAG);
		html = html.replaceAll("\n", HTML_LINE_BREAK_TAG);

		// Add line breaks after HTML line breaks to increase readability of HTML code.
		html = html.replaceAll(HTML_LINE_BREAK_TAG, HTML_LINE_BREAK_TAG + "\n");

		return html;
	}

	/**
	 * Returns the same text as passed in but using HTML format. This produces a formatted HTML string from the specified
	 * text. The text must not already be HTML. The escape flag controls whether the supplied text should have HTML
	 * characters (like '&lt;') escaped such that they don't appear in the resultant HTML. Line break characters are not
	 * converted; this is the responsibility of the caller.
	 *
	 * @param text the text to format.
	 * @param isEscape control flag for if HTML characters should have char codes substituted.
	 * @return An formatted HTML string.
	 */
	private static String buildHTML(String text, boolean isEscape) {
		return buildHTML(text, isEscape, false);
	}

	/**
	 * Returns the same text as passed in but using HTML format. Optionally allows the parameter to specify whether HTML
	 * line break elements should be generated. This produces a formatted HTML string from the specified text. The text
	 * must not already be HTML. The escape flag controls whether the supplied text should have HTML characters (like
	 * '&lt;') escaped such that they don't appear in the resultant HTML.
	 *
	 * @param text the text to format.
	 * @param isEscape control flag for if HTML characters should have char codes substituted.
	 * @param includeBreaks control flag for whether line break characters should be converted to HTML line break
	 *            elements.
	 * @return An formatted HTML string.
	 */
	private static String buildHTML(String text, boolean isEscape, boolean includeBreaks) {
		// Escape (if required)
		text = isEscape ? StringEscapeUtils.escapeHtml4(text) : text;

		// Build the resultant string
		StringBuilder htmlText = new StringBuilder(HTML_START_TAG);

		// Only false is passed from this class; line breaks are converted by buildMultilineHTML
		// instead.
		if (includeBreaks) {
			// Exchange any end of line tokens with a HTML break.
			text = text.replaceAll(StringConstants.LINE_BREAK, HTML_LINE_BREAK_TAG).replaceAll("\r", HTML_LINE_BREAK_TAG).replaceAll("\n", HTML_LINE_BREAK_TAG);

			// Only add the text if it is not null or empty to avoid redundant (single) break items.
			if (StringUtils.isNotEmpty(text)) {
				htmlText.append(text);
			}
		} else {
			htmlText.append(text);
		}

		htmlText.append(HTML_END_TAG);

		return htmlText.toString();
	}

	private static String breakupLongLinesToPreferredWidth(JLabel label, double maxWidth) {
		String text = label.getText();
		FontMetrics fontMetrics = label.getFontMetrics(label.getFont());

		// Fast path: if the whole text fits on one line, it is returned unchanged.
		if (text == null || fontMetrics.stringWidth(text) <= maxWidth) {
			return text;
		} else {
			final String regex = StringConstants.LINE_BREAK + "|" + "\n" + "|" + "\r" + "|" + "\r\n";
			// String.split drops trailing empty strings, so breaks at the very end of the text are
			// not kept.
			String[] lines = text.split(regex);

			final StringBuilder newText = new StringBuilder();

			for (int lineCount = 0; lineCount < lines.length; lineCount++) {
				String line = lines[lineCount];

				if (fontMetrics.stringWidth(line) > maxWidth) {
					newText.append(breakupLineToPreferredWidth(maxWidth, fontMetrics, line));
				} else {
					newText.append(line);
				}

				if (lineCount < lines.length - 1) {
					// Every kind of break is rejoined as LINE_BREAK, which buildMultilineHTML
					// later turns into <br>.
					newText.append(StringConstants.LINE_BREAK);
				}
			}

			return newText.toString();
		}
	}

	private static String breakupLineToPreferredWidth(double maxWidth, FontMetrics fontMetrics, String line) {
		StringBuilder newText = new StringBuilder();

		// Split into words (on whitespace).
		String[] words = line.split(WHITESPACE);

		for (int wordCount = 0; wordCount < words.length; wordCount++) {
			String word = words[wordCount];

			if (fontMetrics.stringWidth(word) <= maxWidth) {
				newText.append(word);
			} else {
				newText.append(breakWordsToPreferredWidth(maxWidth, fontMetrics, word));
			}

			if (wordCount < words.length - 1) {
				newText.append(WHITESPACE);
			}
		}

		return newText.toString();
	}

	private static StringBuilder breakWordsToPreferredWidth(double maxWidth, FontMetrics fontMetrics, String word) {
		StringBuilder newText = new StringBuilder();
		StringBuilder line = new StringBuilder();

		for (int charCount = 0; charCount < word.length(); charCount++) {
			String charStr = word.substring(charCount, charCount + 1);
			// Greedy fill: a character that would push the current chunk past maxWidth starts a
			// new chunk. With maxWidth 100 and 30 px characters, three fit (90 px) and the fourth
			// opens a new line.
			if (fontMetrics.stringWidth(line + charStr) > maxWidth) {
				newText.append(line).append(StringConstants.LINE_BREAK);
				line = new StringBuilder(charStr);
			} else {
				line.append(charStr);
			}
		}

		newText.append(line);
		return newText;
	}

	// *****************************************************************
	// done case listener
	///

	private class ConfirmButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Clicking confirm completes the phase directly; performCompletionCheck always allows
			// it.
			getPhaseCompleter().completePhase();
		}
	}

	@Override
	public boolean performCompletionCheck() {
		// no validation needed
		return true;
	}

	@Override
	public Response performComplete() {

		// Completion records nothing; an empty Response is returned.
		Response result = new Response();

		return result;

	}

	@Override
	public String getNavigatorInfoColumn() {
		return "";
	}
}
