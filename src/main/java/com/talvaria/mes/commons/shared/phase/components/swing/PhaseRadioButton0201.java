package com.talvaria.mes.commons.shared.phase.components.swing;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.viewhelper.HtmlHelper0201;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.text.View;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 0201 UI Concept: Custom radio button using the phase RadioButton icons.
 */
public class PhaseRadioButton0201 extends JRadioButton {

	private static final long serialVersionUID = 1L;
	/**
	 * The default width spans the middle and right phase columns, less 18 pixels. getPreferredSize
	 * always reports this width.
	 */
	private static final int DEFAULT_PREFERRED_WIDTH = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 18;

	private int preferredWidth;
	private final String key;
	private final String value;

	public PhaseRadioButton0201(String key, String text, boolean enabled, boolean translate) {
		this(key, text, enabled, translate, DEFAULT_PREFERRED_WIDTH);
	}

	public PhaseRadioButton0201(String key, String text, boolean enabled, boolean translate, int width) {
		super();
		this.key = key;
		// Keeps the caller's raw text, so getValue returns it unescaped and without the tags added
		// below.
		this.value = text;
		this.preferredWidth = width;

		// convert the text to HTML if necessary
		String html;
		// Outer html tags are stripped from HTML input so the wrap below does not nest them. Plain
		// text is escaped so characters like < and & show literally.
		if (HtmlHelper0201.isHtmlText(text)) {
			html = HtmlHelper0201.removeTags(text, "html");
		} else {
			html = text;
			html = StringEscapeUtils.escapeHtml4(html);
		}

		// enclose with <u> tag if requested
		if (translate) {
			html = HtmlHelper0201.encloseWithTags(html, "u");
		}

		// The text always starts with html, so Swing renders it with an HTML view and stores that
		// view under the "html" client property that getPreferredSize reads.
		html = HtmlHelper0201.encloseWithTags(html, "html");
		this.setText(html);
		this.setOpaque(false);
		this.validate();
		this.setEnabled(enabled);
		this.setIcons();
        setFocusPainted(false);
	}

	private void setIcons() {
		this.setDisabledIcon(this.getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Unselected_Disabled"));
		this.setDisabledSelectedIcon(this.getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Selected_Disabled"));
		this.setIcon(this.getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Unselected_Normal"));
		this.setSelectedIcon(this.getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Selected_Normal"));
		this.setRolloverIcon(this.getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Unselected_Focused"));
		this.setRolloverSelectedIcon(this.getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Selected_Focused"));
        // The pressed icon is chosen only here, during construction.
        if (isSelected()) {
            setPressedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_SelectedPressedFocused"));
        } else {
            setPressedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_UnselectedPressedFocus"));
        }
	}

	private ImageIcon getIcon(String bitmap) {
		return PCContext.getFunctions().getDsImage(bitmap).getImage();
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public Dimension getPreferredSize() {
		// Lays the HTML view out at the fixed width, less insets and icon, to get its wrapped height. The result is never
		// lower than the default height, which covers the icon.
		View view = (View) getClientProperty("html");
		Insets insets = getInsets();
		int textWidth = preferredWidth - insets.left - insets.right;
		if (getIcon() != null) {
			textWidth -= getIcon().getIconWidth() + getIconTextGap();
		}
		view.setSize(textWidth, 0);
		int preferredHeight = Math.max((int) Math.ceil(view.getPreferredSpan(View.Y_AXIS)), super.getPreferredSize().height);
		return new Dimension(preferredWidth, preferredHeight);
	}

	@Override
	public void paint(Graphics graphics) {
		if (isEnabled()) {
			super.paint(graphics);
		} else {
			paintDisabledStateWorkAround(graphics);
		}
	}

	/**
	 * Work Around: paints the disabled state with the configured disabled color
	 * by temporarily replacing the "textInactiveText" color of the UIManager.
	 */
	private void paintDisabledStateWorkAround(Graphics graphics) {

		// back up current role color
		Color disabledDefaultColor = (Color) UIManager.get("textInactiveText");

		// UIManager defaults are shared by every component, so this swap must happen on the event
		// dispatch thread. The finally block restores the default even if painting throws.
		try {
			// overwrite role color with project specific one
			Color disabledProjectColor = StyleSheetUtility.getConfiguredColor(this.getClass().getSimpleName(), "disabled-color", disabledDefaultColor);
			UIManager.put("textInactiveText", disabledProjectColor);
			super.paint(graphics);
		} finally {
			// restore role color so other components are not affected by this workaround
			UIManager.put("textInactiveText", disabledDefaultColor);
		}
	}

}
