package com.talvaria.mes.commons.shared.phase.components.swing;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.viewhelper.HtmlHelper0300;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.text.View;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Radio button whose choice text is always rendered as HTML. Plain text is wrapped to a fixed
 * preferred width, and disabled text is painted in a configured color.
 */
public class PhaseRadioButton0300 extends JRadioButton {
    private static final long serialVersionUID = 1L;

    /**
     * Spans the middle and right layout columns, less a fixed 27-pixel margin.
     */
    private static final int DEFAULT_PREFERRED_WIDTH = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 27;
    
    private static final String WHITESPACE = " ";

    private int preferredWidth;
    private int preferredHeight;

    private final String key;
    private final String value;

    /**
     * Creates a radio button for content that is an enumeration of values.
     * Uses the default (column width) preferred width.
     * 
     * @param key Enumerated key of the choice.
     * @param value Enumerated value text to be presented.
     * @param enabled Is this radio button enabled?
     * @param asExpected Is this button as expected?
     */
    public PhaseRadioButton0300(final String key, final String value, final boolean enabled, final boolean asExpected) {
        this(key, value, enabled, asExpected, DEFAULT_PREFERRED_WIDTH);
    }
    
    /**
     * Creates a radio button for content that is an enumeration of values.
     * 
     * @param key Enumerated key of the choice.
     * @param value Enumerated value text to be presented.
     * @param enabled Is this radio button enabled?
     * @param asExpected Is this button as expected?
     * @param preferredWidth Width to use when determining preferred height and setting dimensions.
     */
    public PhaseRadioButton0300(final String key, final String value, 
                                final boolean enabled, final boolean asExpected, 
                                final int preferredWidth) {
        this.key = key;
        this.value = value;
        this.preferredWidth = preferredWidth;
        // Must run after preferredWidth is assigned, because wrapping plain text reads it.
        setTextAsHtml(value, asExpected);
        setOpaque(false);
        validate();
        setEnabled(enabled);
        // Runs only from the constructor, while the button is still unselected, so the unselected
        // pressed icon is the one chosen.
        setIcons();
        setFocusPainted(false);
    }
    
    /**
     * HTML input keeps its inner markup and loses only the outer html tag. Plain text is wrapped
     * at preferredWidth - 200 and then escaped, so the wrap widths are measured on the unescaped
     * text. With preferredWidth 500, for example, text is wrapped at 200 pixels.
     */
    public void setTextAsHtml(String value, boolean asExpected) {
        String text;
        if (HtmlHelper0300.isHtmlText(value)) {
            // we may only remove the outermost html tags, otherwise we may change text formatting.
            text = HtmlHelper0300.removeTags(value, "html");
        } else {
            // plain text: break up long lines and escape HTML special characters
            text = StringEscapeUtils.escapeHtml4(breakupLongLinesToPreferredWidth(value, preferredWidth - 200));
        }
        // The underline goes inside the html tag, so the result is <html><u>...</u></html>.
        if (asExpected) {
            text = HtmlHelper0300.encloseWithTags(text, "u");
        }
        setText(HtmlHelper0300.encloseWithTags(text, "html"));
    }
    
    private void setIcons() {
        setDisabledIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Unselected_Disabled"));
        setDisabledSelectedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Selected_Disabled"));
        setIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Unselected_Normal"));
        setSelectedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Selected_Normal"));
        setRolloverIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Unselected_Focused"));
        setRolloverSelectedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_Selected_Focused"));
        if (isSelected()) {
            setPressedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_SelectedPressedFocused"));
        } else {
            setPressedIcon(getIcon("PhaseBasicGetChoiceValue0100_RadioButton_UnselectedPressedFocus"));
        }
    }
    
    private ImageIcon getIcon(final String imageName) {
        return PCContext.getFunctions().getDsImage(imageName).getImage();
    }
    
    /**
     * Gets the enumerated key of the radio button.
     * @return Enumerated key of the choice for this button.
     */
    public String getKey() {
        return key;
    }
    
    /**
     * Gets the enumerated value of the radio button.
     * @return Enumerated value of the choice for this button.
     */
    public String getValue() {
        return value;
    }
    
    @Override
    public Dimension getPreferredSize() {
        // Swing keeps the HTML renderer view under the "html" client property. It is absent when
        // no HTML view has been built.
        View v = (View)getClientProperty("html");
        if (v != null) { // possible due to use of html rendering
            // Giving the view the text width (preferred width minus the icon) and a height of 0
            // makes it compute the wrapped height for that width. The result is never smaller than
            // the default preferred height.
            v.setSize((float)preferredWidth - getIcon().getIconWidth(), 0); 
            // we adjust the width of the view to the preferred width so that the height is calculated correctly
            preferredHeight = Math.max((int)Math.ceil(v.getPreferredSpan(View.Y_AXIS)), super.getPreferredSize().height);
        }
        // Width is always preferredWidth. Without an HTML view, the height is the last computed
        // value, which is 0 before any computation.
        return new Dimension(preferredWidth, preferredHeight);
    }
    
    /*______________________________________________________________
     * Overrides for drawing disable color
     */
    
    @Override
    public void paint(final Graphics g) {
        if (isEnabled()) {
            super.paint(g);
        } else {
            paintDisabledStateWorkAround(g);
        }
    }
    
    /*
     * Sets the UI's inactive text color to the configured disable color while painting,
     * and restores the previous setting afterwards.
     */
    private void paintDisabledStateWorkAround(final Graphics g) {
        // UIManager is global, so the replaced color is visible to anything painted during this
        // window. The finally block restores it even if painting throws.
        final String textInactiveText = "textInactiveText";
        final Color save = (Color) UIManager.get(textInactiveText);
        try {
            // The color is looked up under this class's simple name. It falls back to the current
            // inactive color, which leaves painting unchanged.
            UIManager.put(textInactiveText, StyleSheetUtility.getConfiguredColor(getClass().getSimpleName(), "disabled-color", save));
            super.paint(g);
        } finally {
            UIManager.put(textInactiveText, save);
        }
    }
    
    /**
     * Breaks up the text lines into multiple rows with the given preferred width if the row exceeds this width.
     * Multiple text rows separated by line breaks will all be considered.
     * A line is broken into multiple lines if possible.
     * If a single word does not fit in a single line the word will
     * be broken into multiple lines so that no resulting line
     * is longer than the given preferred width.
     * This method does not take HTML into account at all: e.g. &nbsp;&lt;br&gt; are treated like normal characters.
     * 
     * @param inputString input string to break up the lines
     * @param labelWidth preferred label width
     */
    private String breakupLongLinesToPreferredWidth(String inputString, int labelWidth) {
        // Uses the font current at construction, so later font changes do not re-wrap the text.
        final FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
        // Null text is returned unchanged, and so is text whose whole width already fits.
        if ((inputString != null) && (fontMetrics.stringWidth(inputString) > labelWidth)) {
            // CRLF is listed before LF and CR so that it is consumed as a single break. Every kind
            // of break comes out as LINE_BREAK. Trailing empty lines are dropped by split.
            final String[] lines = inputString.split(StringConstants.LINE_BREAK + "|" + "\r\n" + "|" + "\n" + "|" + "\r");
            final StringBuilder resultString = new StringBuilder();
            for (int i = 0; i < lines.length; ++i) {
                final String line = lines[i];
                if (fontMetrics.stringWidth(line) > labelWidth) {
                    // the line is too long
                    resultString.append(breakupLineToPreferredWidth(labelWidth, fontMetrics, line));
                }
                else {
                    resultString.append(line);
                }
                if (i < lines.length - 1) {
                    resultString.append(StringConstants.LINE_BREAK);
                }
            }
            return resultString.toString();
        }
        else {
            // no breakup necessary
            return inputString;
        }
    }
    
    /**
     * Breaks up the single line words into multiple lines with the given preferred width.
     * It handles the case when an input single word longer than the preferred width.
     * This method does not take HTML into account at all: e.g. &nbsp;&lt;br&gt; are treated like normal characters.
     * 
     * @param labelWidth preferred label width
     * @param fontMetrics font metrics of the label
     * @param inputLine input line
     */
    private String breakupLineToPreferredWidth(final double labelWidth, final FontMetrics fontMetrics, final String inputLine) {
        // resulting line, built word by word
        final StringBuilder resultLine = new StringBuilder();
        // Splits on single spaces, so consecutive spaces yield empty words, which are kept. Breaks
        // are inserted only inside words wider than the label; wrapping between words is left to
        // the HTML renderer.
        final String[] words = inputLine.split(" ");
        for (int i = 0; i < words.length; ++i) {
            String word = words[i];
            if (fontMetrics.stringWidth(word) <= labelWidth) {
                // we can append a word
                resultLine.append(word);
            }
            else {
                // the word is too long
                resultLine.append(breakWordsToPreferredWidth(labelWidth, fontMetrics, word));
            }
            if (i < words.length - 1) {
                resultLine.append(WHITESPACE);
            }
        }
        return resultLine.toString();
    }

    /**
     * Breaks up the single word into multiple lines with the given preferred width.
     *
     * @param labelWidth preferred label width
     * @param fontMetrics font metrics of the label
     * @param word input word
     */
    private static StringBuilder breakWordsToPreferredWidth(final double labelWidth, final FontMetrics fontMetrics, final String word) {
        // the word is too long
        final StringBuilder resultLine = new StringBuilder();
        // a substring that is considered to be added to the line
        StringBuilder line = new StringBuilder();
        // Greedy character fill. If 5 characters fit, "abcdefghijkl" becomes "abcde", "fghij",
        // "kl" separated by LINE_BREAK.
        for (int j = 0; j < word.length(); ++j) {
            char letter = word.charAt(j);
            String letterString = String.valueOf(letter);
            if (fontMetrics.stringWidth(line + letterString) > labelWidth) {
                // the line plus the letter exceeds the size
                resultLine.append(line).append(StringConstants.LINE_BREAK);
                line = new StringBuilder(letterString);
            }
            else {
                // we can append the letter to the line
                line.append(letterString);
            }
        }
        resultLine.append(line);
        return resultLine;
    }
    
}
