package com.talvaria.mes.shared0200.product.ui.basics.util;

import com.lowagie.text.html.HtmlEncoder;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.shared0200.product.ui.basics.PhaseUIConstants;
import com.talvaria.mes.shared0200.product.ui.basics.impl.ProductPhaseColumnLayoutPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.View;

/**
 * Helper class for Swing phases.
 */
@SuppressWarnings("javadoc")
public class ProductPhaseSwingHelper {
    private static final String HTML_START_TAG = "<html>";

    private static final String HTML_END_TAG = "</html>";

    /**
     * Every measurement reuses this one label, so each call overwrites the font and text left by
     * the previous call.
     */
    private static final JLabel RESIZER = new JLabel();

    private static final String PANEL_WITH_GAPS = "panelWithGaps";

    /**
     * Calculates the label height for the passed <code>width</code>. Plain label text is converted to html.
     *
     * @param label
     * @param width
     * @return
     */
    private static int calculateLabelHeight(final JLabel label, final int width) {
        String text = label.getText();
        if (text == null) {
            // A label without text gets the standard preferred label height instead of a measured
            // one.
            return UIConstants.LABEL_PREFERRED_SIZE.height;
        }
        // The converted HTML is also written back into the label, so the label wraps its text the
        // same way it was measured.
        if (!isHtmlText(text)) {
            text = convertToHtml(text);
            label.setText(text);
        }
        // set the resizer label
        RESIZER.setFont(label.getFont());
        RESIZER.setText(text);

        // resize the label through its view
        final View htmlView = (View) RESIZER.getClientProperty("html");
        // Fixing the width at the target and leaving the height at 0 makes the view wrap the text
        // at that width, so the Y span read next is the wrapped height.
        htmlView.setSize(width, 0f);
        float preferredSpan = htmlView.getPreferredSpan(View.Y_AXIS);
        if (label.getBorder() != null) {
            // This adds the border's top and bottom insets. With the border from createJLabel,
            // that is 3 + 0, so a 30.0 text span becomes 33.0.
            preferredSpan += +label.getBorder().getBorderInsets(label).top + label.getBorder().getBorderInsets(label).bottom;
        }
        // Rounding up keeps the last line from being clipped. For example, 33.2 becomes 34.
        return (int) Math.ceil(preferredSpan);
    }

    private static int calculateLabelWidth(final JLabel label) {
        String text = label.getText();
        if (text == null) {
            return 0;
        }
        if (!isHtmlText(text)) {
            text = convertToHtml(text);
            label.setText(text);
        }
        // set the resizer label
        RESIZER.setFont(label.getFont());
        RESIZER.setText(text);

        // resize the label through its view
        final View htmlView = (View) RESIZER.getClientProperty("html");
        // No width is set on the view here, so this is the natural single-line width of the text.
        final float preferredWidth = htmlView.getPreferredSpan(View.X_AXIS);
        return (int) Math.ceil(preferredWidth);
    }

    private static boolean isHtmlText(final String text) {
        // Only an exact lowercase or all-uppercase prefix counts. Text starting with "<Html>" or
        // with leading blanks is treated as plain text and encoded.
        if (text.startsWith(HTML_START_TAG) || text.startsWith(HTML_START_TAG.toUpperCase(Locale.ENGLISH))) {
            return true;
        }
        return false;
    }

    private static String convertToHtml(final String text) {
        // The text is HTML-encoded, so characters such as < and & in plain text show as written
        // instead of being read as markup.
        return HTML_START_TAG + HtmlEncoder.encode(text) + HTML_END_TAG;
    }

    /**
     * Create a label that fills the passed <code>panel</code> in its <code>column</code>.
     *
     * @param labelText
     *            to display in the label
     * @param panel
     *            to fill (and add to :=)
     * @param column
     *            of the <code>panel</code> to fill
     * @return
     *         the created label
     */
    public static JLabel createFillLabel(final String labelText, final ProductPhaseColumnLayoutPanel panel, final ProductPhaseColumnLayoutPanel.Column column) {
        final JLabel label = createJLabel(labelText);
        // The label width comes from the panel's layout type for this column, so it wraps to the
        // column width.
        final int columnWidth = panel.getLayoutType().getColumnWidth(column);
        label.setPreferredSize(new Dimension(columnWidth, calculateLabelHeight(label, columnWidth)));
        panel.addToColumn(column, label);
        return label;
    }

    /**
     * Creates a label that fills the passed <code>panel</code>.
     *
     * @param labelText
     *            to create
     * @param panelWidth
     *            to be filled
     * @return
     */
    public static JLabel createFillLabel(final String labelText, final JPanel panel, final int panelWidth) {
        final JLabel label = createJLabel(labelText);
        label.setPreferredSize(new Dimension(panelWidth, calculateLabelHeight(label, panelWidth)));
        // This replaces any layout the panel already had.
        panel.setLayout(new BorderLayout());
        panel.add(label, BorderLayout.CENTER);
        return label;
    }

    /**
     * Creates a JLabel with the required standard style. <br>
     * The preferred size is not set here. You probably need to set your own (e.g. to respect the available size).
     *
     * @param text
     *            to display
     * @return
     */
    public static JLabel createJLabel(final String text) {
        final JLabel label = PhaseSwingHelper.createJLabelSmall(text, ""); // no resize!
        StyleSheetUtility.style(label);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setVerticalAlignment(SwingConstants.TOP);
        // This 3-pixel top gap is part of the height that calculateLabelHeight computes.
        label.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        return label;
    }

    /**
     * Creates a new label with pref width (panel width) and height resized to show the defined label text.
     *
     * @param text
     *            to display
     * @param width
     *            of the label
     * @return
     */
    public static JLabel createJLabel(final String text, final int width) {
        final JLabel label = createJLabel(text);
        // For a width of 0 or less, no preferred size is set and the label keeps its default size.
        if (width > 0) {
            label.setPreferredSize(new Dimension(width, calculateLabelHeight(label, width)));
        }
        return label;
    }

    /**
     * Creates a label without fixed width in its preferred size.
     *
     * @param labelText
     *            to add
     * @return
     *         the new JLabel
     */
    public static JLabel createJLabelFixedHeight(final String labelText) {
        final JLabel label = createJLabel(labelText);
        // The width is the unwrapped text width and the height stays at the default preferred
        // height, so the text is laid out on one line.
        label.setPreferredSize(new Dimension(calculateLabelWidth(label), label.getPreferredSize().height));
        return label;
    }

    /**
     * Adds a JPanel with gaps (transparent) to the passed panel.
     *
     * @param panelAddTo
     *            to add the gaps panel to
     * @param addConstraint
     *            to use
     * @return
     *         the created panel with gaps
     */
    public static JPanel addPanelWithGaps(final JPanel panelAddTo, final GridBagConstraints addConstraint) {
        // The target panel's layout is replaced with a GridBagLayout so that the passed
        // constraints apply.
        panelAddTo.setLayout(new GridBagLayout());
        final JPanel panelWithGaps = new JPanel();
        // The name lets callers find this panel among the components by name.
        panelWithGaps.setName(PANEL_WITH_GAPS);
        panelWithGaps.setOpaque(false);
        panelAddTo.add(panelWithGaps, addConstraint);
        return panelWithGaps;
    }

    /**
     * This method creates a phase-specific alpha-numeric input textfield with the given status and
     * horizontal orientation
     *
     * @param context
     *            context of the phase
     * @param text
     *            the input text
     * @param horizontalAlignment
     *            the alignment of the component
     * @return the newly created instance.
     */
    public static JTextField createPhaseSwingAlphaNumericTouchField(final IPhaseExecutor.Status context, final String text, final int horizontalAlignment) {
        // Get the field from PhaseSwingHelper and set horizontal allignment
        final JTextField textField = PhaseSwingHelper.createAlphaNumericTouchField(context, text);
        textField.setHorizontalAlignment(horizontalAlignment);
        return textField;
    }

    /**
     * This method creates a phase-specific numeric input textfield with the given status and
     * horizontal orientation
     *
     * @param context
     *            context of the phase
     * @param text
     *            the input text
     * @param horizontalAlignment
     *            the alignment of the component
     * @return the newly created instance.
     */
    public static JTextField createPhaseSwingNumericTouchField(final IPhaseExecutor.Status context, final String text, final int horizontalAlignment) {
        // Get the field from PhaseSwingHelper and set horizontal allignment
        final JTextField textField = PhaseSwingHelper.createNumericTouchField(context, text);
        textField.setHorizontalAlignment(horizontalAlignment);
        return textField;
    }

    /**
     * Creates a wrapper panel for the given button.
     *
     * @param contextPanel
     *            the panel to set in position.
     * @return the panel built as it should be.
     */
    public static JPanel createButtonWrapperPanel(final PhaseButton contextPanel) {
        final JPanel result = new JPanel(new GridBagLayout());
        result.setPreferredSize(PhaseUIConstants.CONFIRM_BUTTON_PANEL_SIZE);
        result.setOpaque(false);
        // The enabled state is copied once, when the panel is created. Later changes to the button
        // are not applied to the panel.
        result.setEnabled(contextPanel.isEnabled());
        // Create constraints
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(9, 9, 9, 9);
        // The weights give all spare space to the single cell, and LAST_LINE_END places the button
        // in the bottom trailing corner, 9 pixels in from the edges.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.LAST_LINE_END;
        // Add the panel to the layout according to constraints
        result.add(contextPanel, constraints);
        return result;
    }

    /**
     * Shows Error Message
     *
     * @param errMessage
     */
    public static void showErrorDlg(final String errMessage) {
        final PhaseErrorDialog errorDlg = new PhaseErrorDialog();
        errorDlg.showDialog(errMessage);
    }

    /**
     * This method creates a small size alphanumeric touchfield with the given parameters.<br>
     * Beware, this method only creates alphanumeric and numeric fields.<br>
     * This method will return null if any other type is given!
     *
     * @param phaseContext
     * @param kbType
     * @return
     */
    public static JTextField createSmallTextField(final IPhaseExecutor.Status phaseContext, final TouchFieldSwing.KeyboardType kbType) {
        JTextField textField = null;
        // A null keyboard type throws a NullPointerException at this switch.
        switch (kbType) {
        case ALPHANUMERIC:
            textField = PhaseSwingHelper.createAlphaNumericTouchField(phaseContext, "");
            break;
        case NUMERIC:
            textField = PhaseSwingHelper.createNumericTouchField(phaseContext, "");
            break;
        default:
            // Other keyboard types return null without creating or sizing a field.
            return null;
        }
        textField.setPreferredSize(PhaseUIConstants.EDIT_SMALL_SIZE);

        return textField;
    }

    /**
     * Creates a standard constraint to be used to display a label followed by a text field
     *
     * @return a new instance of the constraints
     */
    public static GridBagConstraints createLabelWithTextFieldConstraints() {
        final GridBagConstraints textFieldConstraints = new GridBagConstraints();
        // FILL BOTH stretches the component over the whole cell. The text field constraints below
        // do not fill and anchor top-trailing instead.
        textFieldConstraints.fill = GridBagConstraints.BOTH;
        textFieldConstraints.weightx = 1.0;
        textFieldConstraints.weighty = 1.0;
        return textFieldConstraints;
    }

    /**
     * Creates a standard constraint to be used to display a text field
     *
     * @return a new instance of the constraints
     */
    public static GridBagConstraints createTextFieldConstraints() {
        final GridBagConstraints textFieldConstraints = new GridBagConstraints();
        textFieldConstraints.weightx = 1.0;
        textFieldConstraints.weighty = 1.0;
        textFieldConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        return textFieldConstraints;
    }

}
