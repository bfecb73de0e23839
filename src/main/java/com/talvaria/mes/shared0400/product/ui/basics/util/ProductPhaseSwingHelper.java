package com.talvaria.mes.shared0400.product.ui.basics.util;

import com.lowagie.text.html.HtmlEncoder;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.shared0400.product.ui.basics.PhaseUIConstants;
import com.talvaria.mes.shared0400.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Common code for UI of ProductPhase's.
 */
public class ProductPhaseSwingHelper {

    private static final String HTML_START_TAG = "<html>";
    private static final String HTML_END_TAG = "</html>";
    /**
     * Scratch label reused for every width measurement. Each call overwrites its font and text
     * before the layout is read.
     */
    private static final JLabel RESIZER = new JLabel();
    private static final String PANEL_WITH_GAPS = "panelWithGaps";

    /**
     * Returns the preferred pixel width of the label's text, or 0 when the text is null. Plain
     * text is HTML-encoded and written back into the caller's label, so the label's text changes
     * as a side effect.
     */
    private static int calculateLabelWidth(JLabel iLabel) {
        String text = iLabel.getText();
        if (text == null) {
            return 0;
        }
        // Swing stores an HTML View client property only for text that starts with <html>. Without
        // this conversion getClientProperty would return null and the span lookup would fail.
        if (!MESHtmlUtils.isHTML(text)) {
            text = convertToHtml(text);
            iLabel.setText(text);
        }

        // The font is set before the text so the HTML view built on setText uses the label's font.
        RESIZER.setFont(iLabel.getFont());
        RESIZER.setText(text);

        javax.swing.text.View view = (javax.swing.text.View) RESIZER.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
        // Rounded up so the text is never clipped. For example, a span of 80.2 gives a width of
        // 81.
        return (int) Math.ceil(view.getPreferredSpan(javax.swing.text.View.X_AXIS));
    }

    /**
     * The text is encoded so characters such as < and & show literally instead of being read as
     * markup.
     */
    private static String convertToHtml(String iString) {
        return HTML_START_TAG + HtmlEncoder.encode(iString) + HTML_END_TAG;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Factory functions
    ///////////////////////////////////////////////////////////////////////////

    public static JLabel createFillLabel(String iText, ProductPhaseColumnLayoutPanel iLayoutPanel, ProductPhaseColumnLayoutPanel.Column iCol) {
        // The width comes from the panel's layout type for this column. The height is computed for
        // that width so wrapped text fits.
        JLabel fillLabel = createJLabel(iText);

        int colWidth = iLayoutPanel.getLayoutType().getColumnWidth(iCol);
        fillLabel.setPreferredSize(new Dimension(colWidth, PhaseSwingHelper.calculateLabelHeight(fillLabel, colWidth)));
        iLayoutPanel.addToColumn(iCol, fillLabel);

        return fillLabel;
    }

    /**
     * Generate a fill label ie a left aligned label with a fixed width.
     *
     * @param iText The text to display
     * @param iPanel The panel to add the label to
     * @param iWidth the width in pixels.
     * @return the JLabel generated.
     */
    public static JLabel createFillLabel(String iText, JPanel iPanel, int iWidth) {
        JLabel fillLabel = createJLabel(iText);

        fillLabel.setPreferredSize(new Dimension(iWidth, PhaseSwingHelper.calculateLabelHeight(fillLabel, iWidth)));
        // This replaces any existing layout on the panel. The label fills the CENTER area.
        iPanel.setLayout(new BorderLayout());
        iPanel.add(fillLabel, BorderLayout.CENTER);

        return fillLabel;
    }

    /**
     * Construct the 'left aligned' JLabel that's used in Phase UIs
     *
     * @param iText The text to display
     * @return the constructed JLabel
     */
    public static JLabel createJLabel(String iText) {
        JLabel label = PhaseSwingHelper.createJLabelSmall(iText, "");
        StyleSheetUtility.style(label);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setVerticalAlignment(SwingConstants.TOP);
        // Adds 3 px of padding at the top only.
        label.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

        return label;
    }

    /**
     * Construct the 'left aligned' JLabel that's used in Phase UIs with specific width
     *
     * @param iText The text to display
     * @param iWidth the width in pixels to set the label to
     * @return the constructed JLabel
     */
    public static JLabel createJLabel(String iText, int iWidth) {
        JLabel label = createJLabel(iText);
        // A width of 0 or less keeps the preferred size Swing computes.
        if (iWidth > 0) {
            label.setPreferredSize(new Dimension(iWidth, PhaseSwingHelper.calculateLabelHeight(label, iWidth)));
        }
        return label;
    }

    /**
     * Construct the 'left aligned' JLabel that's used in Phase UIs with fixed height and a width fitting its text
     *
     * @param iText The text to display
     * @return the constructed JLabel
     */
    public static JLabel createJLabelFixedHeight(String iText) {
        JLabel fixedHeightLabel = createJLabel(iText);
        // calculateLabelWidth runs first and may rewrite the text as HTML. The height is then read
        // from the label with its current text.
        fixedHeightLabel.setPreferredSize(new Dimension(calculateLabelWidth(fixedHeightLabel), fixedHeightLabel.getPreferredSize().height));
        return fixedHeightLabel;
    }

    /**
     * Utility function that adds a panel with gaps to the fill panel.
     *
     * @param iFillPanel       The panel to which the constructed panel with gaps will be added.
     * @param iPanelConstraint The contraint that the panel with gaps will get when added to the fill panel.
     * @return A reference to the panel with gaps that has been added to the fill panel.
     */
    public static JPanel addPanelWithGaps(JPanel iFillPanel, GridBagConstraints iPanelConstraint) {
        // This replaces the fill panel's layout, so iPanelConstraint is applied as a GridBag
        // constraint.
        iFillPanel.setLayout(new GridBagLayout());

        JPanel gapHolderContentPanel = new JPanel();
        gapHolderContentPanel.setName(PANEL_WITH_GAPS);
        gapHolderContentPanel.setOpaque(false);
        iFillPanel.add(gapHolderContentPanel, iPanelConstraint);
        return gapHolderContentPanel;
    }

    /**
     * iHorizontalAlignment must be one of the SwingConstants values JTextField accepts (LEFT,
     * CENTER, RIGHT, LEADING, TRAILING). Any other value is rejected by Swing.
     */
    public static JTextField createPhaseSwingAlphaNumericTouchField(IPhaseExecutor.Status iStatus, String iRegex, int iHorizontalAlignment) {
        JTextField phaseExcAlphaNumericField = PhaseSwingHelper.createAlphaNumericTouchField(iStatus, iRegex);
        phaseExcAlphaNumericField.setHorizontalAlignment(iHorizontalAlignment);
        return phaseExcAlphaNumericField;
    }

    public static JTextField createPhaseSwingNumericTouchField(IPhaseExecutor.Status iStatus, String iRegex, int iHorizontalAlignment) {
        JTextField countingNoOfContainersField = PhaseSwingHelper.createNumericTouchField(iStatus, iRegex);
        countingNoOfContainersField.setHorizontalAlignment(iHorizontalAlignment);
        return countingNoOfContainersField;
    }

    public static JPanel createButtonWrapperPanel(PhaseButton iButton) {
        JPanel wrapperPanel = new JPanel(new GridBagLayout());
        wrapperPanel.setPreferredSize(PhaseUIConstants.CONFIRM_BUTTON_PANEL_SIZE);
        wrapperPanel.setOpaque(false);
        // The enabled state is copied once at creation. Later changes on the button are not
        // mirrored.
        wrapperPanel.setEnabled(iButton.isEnabled());
        GridBagConstraints buttonConstraint = new GridBagConstraints();
        // Leaves a 9 px margin on every side. Full weights with LAST_LINE_END push the button into
        // the bottom trailing corner.
        buttonConstraint.insets = new Insets(9,9,9,9);
        buttonConstraint.weightx = 1d;
        buttonConstraint.weighty = 1d;
        buttonConstraint.anchor = GridBagConstraints.LAST_LINE_END;
        wrapperPanel.add(iButton, buttonConstraint);

        return wrapperPanel;
    }

    /**
     * Convenience API for showing an error dialog.
     *
     * @param iMsg the message to show
     */
    public static void showErrorDlg(String iMsg) {
        (new PhaseErrorDialog()).showDialog(iMsg);
    }

    /**
     * Returns null for any keyboard type other than NUMERIC or ALPHANUMERIC, so callers must check
     * the result. A null keyboard type throws in the switch.
     */
    public static JTextField createSmallTextField(IPhaseExecutor.Status iActive, TouchFieldSwing.KeyboardType iKeyboardType) {
        JTextField field;
        switch (iKeyboardType) {
            case NUMERIC:
                field = PhaseSwingHelper.createNumericTouchField(iActive, "");
                break;
            case ALPHANUMERIC:
                field = PhaseSwingHelper.createAlphaNumericTouchField(iActive, "");
                break;
            default:
                return null;
        }
        field.setPreferredSize(PhaseUIConstants.EDIT_SMALL_SIZE);
        return field;
    }

    public static GridBagConstraints createLabelWithTextFieldConstraints() {
        GridBagConstraints constraints = new GridBagConstraints();
        // Stretches the cell's component in both directions to take all extra space.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1d;
        constraints.weighty = 1d;
        return constraints;
    }

    public static GridBagConstraints createTextFieldConstraints() {
        GridBagConstraints textFieldConstraint = new GridBagConstraints();
        textFieldConstraint.weightx = 1d;
        textFieldConstraint.weighty = 1d;
        // No fill is set, so the field keeps its preferred size and sits in the top trailing
        // corner of its cell.
        textFieldConstraint.anchor = GridBagConstraints.FIRST_LINE_END;
        return textFieldConstraint;
    }

    /**
     * Static helpers only, so no instances are created.
     */
    private ProductPhaseSwingHelper() {
    }
}
