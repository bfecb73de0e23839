package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.text.StringEscapeUtils;

/**
 * abstract UI dashboard control button. Sets defaults, provides additional features like multi line strings and optional text insets (can be used to give some space for visualizing
 * additional info on the button
 * 
 */
public abstract class DefaultDashboardControlButton extends JButton {
	private static final long serialVersionUID = 1L;

	// Render quality for border drawing.
	private static final RenderingQualityHelper RENDERING_QUALITY_HELPER = new RenderingQualityHelper();

	/**
	 * used to highlight this button
	 */
	private boolean primaryHighlight = false;
	private boolean secondaryHighlight = false;
	/**
	 * Both highlight setters fire under this single property name.
	 */
	private static final String HIGHLIGHT_STATUS_CHANGED = "highlight";
	private boolean buttonTextInset = false;
	/**
	 * how many lines of text should be displayed on the button?
	 */
	private final int numberOfLines;
	private java.util.List<JLabel> textLines;

	/**
	 * Child labels are built lazily on first paint. Until then doUpdateUI does nothing.
	 */
	private boolean uiCreated = false;
	/**
	 * if set to true more information messages will be printed to debug log
	 */
	private static final boolean DEBUG_MODE = false;

	/**
	 * constructor with size
	 * 
	 * @param size size of the button (minimum, maximum and preferred size are all set to the size given here, because the drawing is not working else)
	 */
	public DefaultDashboardControlButton(final Dimension size) {
		this(size, 0, false);
	}

	/**
	 * constructor - sets also number of lines which should be displayed on the button and text insets
	 * 
	 * @param size size of the button (minimum, maximum and preferred size are all set to the size given here, because the drawing is not working else)
	 * @param numberOfLines how many lines of text should be displayed on the button?
	 * @param buttonTextInset used to enable space for a drawable thing on the button (the last text line gets an inset)
	 */
	public DefaultDashboardControlButton(final Dimension size, final int numberOfLines, final boolean buttonTextInset) {
		super();
		this.numberOfLines = numberOfLines;
		this.buttonTextInset = buttonTextInset;
		setOpaque(false);

		// All three sizes are equal, so layout managers can neither stretch nor shrink the button.
		setPreferredSize(size);
		setMaximumSize(size);
		setMinimumSize(size);

		final Insets insets = ExceptionReviewUIConfig.DEFAULT_INSETS_BUTTON;
		if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
			insets.left = 10;
		}

		setMargin(insets);
		// With rollover off, isHovered stays false unless rollover is enabled again later.
		setRolloverEnabled(false);
		// Children are placed at the left with no gaps.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}

	/**
	 * do not draw border (done by the buttons ui delegate instead)
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected void paintBorder(Graphics g) {
		// do nothing here, since the painting of the button with all needed decorations is done by the ui delegate
	}

	/**
	 * sets primary highlighting and fires a property change
	 * 
	 * @param highlight highlight status
	 * @return {@code true} if the value changed, {@code false} otherwise
	 */
	private boolean setPrimaryHighlight(final boolean highlight) {
		boolean oldValue = primaryHighlight;
		this.primaryHighlight = highlight;

		// Fires on every call. Property change support drops events whose old and new values are
		// equal.
		firePropertyChange(HIGHLIGHT_STATUS_CHANGED, Boolean.valueOf(oldValue), Boolean.valueOf(highlight));
		return oldValue != highlight;
	}

	/**
	 * sets secondary highlighting and fires a property change
	 * 
	 * @param highlight highlight status
	 * @return {@code true} if the value changed, {@code false} otherwise
	 */
	private boolean setSecondaryHighlight(final boolean highlight) {
		boolean oldValue = secondaryHighlight;
		this.secondaryHighlight = highlight;

		firePropertyChange(HIGHLIGHT_STATUS_CHANGED, Boolean.valueOf(oldValue), Boolean.valueOf(highlight));
		return oldValue != highlight;
	}

	/**
	 * set highlighting of this button. Notifies the listeners and causes a repaint if the highlighting changed
	 * 
	 * @param primaryHighlight should this button be highlighted as the primary button
	 * @param secondaryHighlight should this button be highlighted as the secondary button. Is value for primary highlight is set to {@code true} then the
	 *            secondary highlighting is ignored,
	 */
	public void setHighlight(final boolean primaryHighlight, final boolean secondaryHighlight) {

		// Use the bitwise operator so that both branches evaluates.
		if (false | setPrimaryHighlight(primaryHighlight) | setSecondaryHighlight(secondaryHighlight)) {
			// Repaints only if at least one flag actually changed. Both flags may be true, and the
			// UI then shows only the primary highlight.
			doRepaint();
		}
	}

	/**
	 * return highlight status of this button
	 * 
	 * @return {@code true} if this button is highlighted, {@code false} otherwise
	 */
	protected boolean isHighlight() {
		return this.primaryHighlight || this.secondaryHighlight;
	}

	/**
	 * return highlight status of this button
	 * 
	 * @return {@code true} if this button is primary highlighted, {@code false} otherwise
	 */
	boolean isPrimaryHighlight() {
		return this.primaryHighlight;
	}

	/**
	 * return highlight status of this button
	 * 
	 * @return {@code true} if this button is secondary highlighted, {@code false} otherwise
	 */
	boolean isSecondaryHighlight() {
		return this.secondaryHighlight;
	}

	/**
	 * create the ui with all its child components (called in paint, as paint is called AFTER the layout-manager finished its
	 * work and this container is already set visible)
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void paint(final Graphics g) {
		// createUI runs only once. validate follows so the new labels get bounds before this paint
		// draws them.
		if (!uiCreated) {
			createUI();
			validate(); // recalculate layout
			// Must be set before doUpdateUI, which returns early while the flag is false.
			uiCreated = true;
			// call updateUI function (in order to update the text fields )
			doUpdateUI();
		}
		final Graphics2D g2d = (Graphics2D) g;
		RENDERING_QUALITY_HELPER.enableHQRendering(g2d);

		super.paint(g2d);

		// Restored after painting so the quality settings end with this paint call.
		RENDERING_QUALITY_HELPER.restoreDefaultRendering();
	}

	@Override
	protected void paintChildren(Graphics g) {
		// Paint the children with the same offset as the shape.
		int positionOffset = ExceptionReviewUIConfig.getPositionOffset(this);
		// Children are shifted by the same offset as the shape so the text stays inside it.
		// Translating back restores the graphics for later painting.
		g.translate(positionOffset, positionOffset);
		super.paintChildren(g);
		g.translate(-positionOffset, -positionOffset);
	}

	/**
	 * @return color of the text to be displayed
	 */
	public Color getTextColor() {
		return this.getForeground();
	}

	/**
	 * fetches the size of the text panel containing all text labels
	 * 
	 * @return size of text label panel
	 */
	public Dimension getTextPanelDimension() {
		return ExceptionReviewUIConfig.BUTTON_TEXTPANEL_SIZE;
	}

	/**
	 * get the size of the {@code textLine}'th text line
	 * 
	 * @param textLine number of the text line (zero based)
	 * @return the size of the text line
	 */
	protected Dimension getTextLineDimension(final int textLine) {
		int width;
		// In left-to-right mode the first line gets the narrower label width, leaving room at its
		// right. In right-to-left mode every line uses the full panel width. The height is always
		// 16.
		if (textLine == 0 && !AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
			width = ExceptionReviewUIConfig.BUTTON_TEXTLABEL_WIDTH;
		} else {
			width = ExceptionReviewUIConfig.BUTTON_TEXTPANEL_WIDTH;
		}
		return new Dimension(width, 16);
	}

	public boolean getButtonTextInset() {
		return this.buttonTextInset;
	}

	/**
	 * number of lines the UI displays to the text
	 * 
	 * @return number of displayed text lines
	 */
	protected int getNumberOfLines() {
		return this.numberOfLines;
	}

	/**
	 * create the ui for this button. This code is called the first time the {@link #paint(Graphics)} method is called.
	 */
	protected void createUI() {
		// Zero or fewer lines means a plain button whose text comes from setText, with no labels.
		if (numberOfLines <= 0) {
			return; // simple button (no number of lines specified
		}

		// Clears earlier children so repeated calls do not stack text panels.
		removeAll();
		final javax.swing.JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
		textPanel.setOpaque(false);
		textPanel.setPreferredSize(getTextPanelDimension());

		textLines = new ArrayList<JLabel>();
		for (int i = 0; i < this.numberOfLines; i++) {
			final JLabel textLine = new JLabel();
			textLines.add(textLine); // preserve the order of all added components
			textLine.setOpaque(false);
			textLine.setForeground(getTextColor());
			textLine.setMaximumSize(getTextLineDimension(i));
			// Only the last line gets the 22 px inset, on the left, or on the right in
			// right-to-left mode.
			if (this.buttonTextInset && i == this.numberOfLines - 1) {
				EmptyBorder border;
				if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
					border = new EmptyBorder(0, 0, 0, 22);
				} else {
					border = new EmptyBorder(0, 22, 0, 0);
				}
				textLine.setBorder(border);
			}
			textPanel.add(textLine);
		}
		add(textPanel);
	}

	/**
	 * update UI according to the data given by this class
	 */
	public void doUpdateUI() {
		if (!uiCreated) {
			return;
		}

		if (numberOfLines <= 0) {
			return; // simple button (no number of lines specified
		}

		// This local list of strings shadows the field; this.textLines holds the labels.
		final java.util.List<String> textLines = getButtonTextLines();
		if (textLines != null) {
			for (int i = 0; i < this.textLines.size(); i++) {
				JLabel textLabel = this.textLines.get(i);
				// Extra labels are cleared and extra strings are ignored. A null list leaves the
				// labels unchanged.
				textLabel.setText(i < textLines.size() ? textLines.get(i) : "");
				textLabel.setForeground(getTextColor());
			}
		}

		final String toolTipText = generateToolTipText();
		// A null tooltip keeps the previous one instead of clearing it.
		if (toolTipText != null) {
			setToolTipText(toolTipText);
		}
		this.doRepaint();
	}

	/**
	 * notify layout manager and repaint the body of the button
	 */
	protected void doRepaint() {
		revalidate();
		repaint();
	}

	/**
	 * generates the tooltip text
	 * 
	 * should be overridden in concrete subclasses if necessary
	 * 
	 * @return tooltip text
	 */
	protected String generateToolTipText() {
		// per default the tooltip text lines are joined to a multi line HTML text
		final java.util.List<String> toolTipTextLines = getToolTipTextLines();
		// The default returns an empty list, not null. The button-text fallback below is reached
		// only when a subclass returns null.
		if (toolTipTextLines != null) {
			return MESHtmlUtils.buildMultilineHTML(false, toolTipTextLines.toArray(new String[toolTipTextLines.size()]));
		}
		// alternatively the first row of the button text lines is used, if available
		final java.util.List<String> textLines = getButtonTextLines();
		if (textLines != null && !textLines.isEmpty()) {
			return textLines.get(0);
		}
		return null;
	}

	/**
	 * @return lines of text displayed on the button
	 */
	protected java.util.List<String> getButtonTextLines() {
		// These defaults return empty lists, never null.
		return java.util.Collections.emptyList();
	}

	/**
	 * @return lines to be displayed in the tooltip of this button
	 */
	protected java.util.List<String> getToolTipTextLines() {
		return java.util.Collections.emptyList();
	}

	/**
	 * inserts an escaped tooltip text line
	 * 
	 * @param toolTipText the text to be inserted
	 * @param toolTipTextList the tooltip list
	 */
	protected void addToolTipTextLine(final String toolTipText, final java.util.List<String> toolTipTextList) {
		// Escaped because the lines are joined into HTML; only the tags added by these helpers act
		// as markup.
		toolTipTextList.add(StringEscapeUtils.escapeHtml4(toolTipText));
	}

	/**
	 * inserts an escaped tooltip text line
	 * 
	 * @param toolTipText the text to be inserted
	 * @param toolTipTextList the tooltip list
	 * @param index the position in the list
	 */
	protected void addToolTipTextLine(final String toolTipText, final java.util.List<String> toolTipTextList, final int index) {
		toolTipTextList.add(index, StringEscapeUtils.escapeHtml4(toolTipText));
	}

	/**
	 * inserts a bold escaped tooltip text line
	 * 
	 * @param toolTipText the text to be inserted
	 * @param toolTipTextList the tooltip list
	 */
	protected void addBoldToolTipTextLine(final String toolTipText, final java.util.List<String> toolTipTextList) {
		toolTipTextList.add("<b>" + StringEscapeUtils.escapeHtml4(toolTipText) + "</b>");
	}

	/**
	 * inserts a italic escaped tooltip text line
	 * 
	 * @param toolTipText the text to be inserted
	 * @param toolTipTextList the tooltip list
	 */
	protected void addItalicToolTipTextLine(final String toolTipText, final java.util.List<String> toolTipTextList) {
		toolTipTextList.add("<i>" + StringEscapeUtils.escapeHtml4(toolTipText) + "</i>");
	}

	/**
	 * inserts a underlined escaped tooltip text line
	 * 
	 * @param toolTipText the text to be inserted
	 * @param toolTipTextList the tooltip list
	 */
	protected void addUnderlinedToolTipTextLine(final String toolTipText, final java.util.List<String> toolTipTextList) {
		toolTipTextList.add("<u>" + StringEscapeUtils.escapeHtml4(toolTipText) + "</u>");
	}

	// defined to show multi-line text if required
	@Override
	public void setText(final String s) {
		// With multi-line labels the plain text is ignored; the lines come from getButtonTextLines
		// instead.
		if (numberOfLines <= 0) {
			super.setText(s);
			this.setToolTipText(s);
		}
	}

	/**
	 * @return this button is hovered
	 */
	public boolean isHovered() {
        // Armed means pressed over the button, so a pressed button does not count as hovered.
        boolean isArmed = getModel().isArmed();
        boolean isHovered = (isRolloverEnabled() && getModel().isRollover());
		return isHovered && !isArmed;
	}
}
