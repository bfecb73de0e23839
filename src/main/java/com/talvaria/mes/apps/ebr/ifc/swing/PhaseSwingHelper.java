/*
 * Builds the Swing widgets a phase screen is made of: transparent panels with a PhaseColumnLayout,
 * confirm and phase buttons, combo boxes, labels, text and touch fields, and grids, whose creation
 * is passed straight on to PhaseGridHelper. Input widgets derive their enabled state from the
 * phase status and are enabled only when it is ACTIVE; names are built from a fixed prefix plus a
 * caller postfix through DialogHelper. Multi-line labels follow one path: create a small label,
 * style it, set its alignment, then configureLabel. configureLabel calls calculateLabelHeight,
 * which rewrites plain text as HTML with forced breaks and measures it through the shared RESIZER
 * label.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.swing.PasswordTouchFieldSwing;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.View;

public class PhaseSwingHelper {

    /**
     * Scratch label used only to obtain Swing's HTML view for measuring; every
     * calculateLabelHeight call overwrites its font and text.
     */
    private static final JLabel RESIZER = new JLabel();
    /**
     * Used both to split a line into words and to join them again; as a regex a single space
     * matches only spaces, so tabs stay inside a word.
     */
    private static final String WHITESPACE = " ";

    /**
     * Only static helpers, so no instances.
     */
    private PhaseSwingHelper() {
    }

    /**
     * Not opaque so the parent's background shows through; the layout gets the panel itself and
     * the status.
     */
    public static JPanel createPanel(PhaseColumnLayout.Layout pLayout, IPhaseExecutor.Status pStatus) {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new PhaseColumnLayout(panel, pLayout, pStatus));
        return panel;
    }

    /**
     * Same as createPanel but uses the layout constructor that takes no status.
     */
    public static JPanel createExceptionPanel(PhaseColumnLayout.Layout pLayout) {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new PhaseColumnLayout(panel, pLayout));
        return panel;
    }

    /**
     * Keeps JPanel's default layout manager; only opacity is changed.
     */
    public static JPanel createPanel() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        return panel;
    }

    /**
     * The barcode type follows the status, e.g. COMPLETED gives DoneBarcode and a disabled button.
     */
    public static ConfirmButton createConfirmButton(IPhaseExecutor.Status status) {
        ConfirmButton confirmButton = new ConfirmButton(getBarcodeType(status));
        confirmButton.setEnabled(status == IPhaseExecutor.Status.ACTIVE);
        return confirmButton;
    }

    /**
     * Enabled only for ACTIVE; any other status leaves the button visible but disabled.
     */
    public static PhaseButton createPhaseButton(String caption, IPhaseExecutor.Status status) {
        PhaseButton phaseButton = new PhaseButton(getBarcodeType(status));
        phaseButton.setText(caption);
        phaseButton.setEnabled((status == IPhaseExecutor.Status.ACTIVE));
        return phaseButton;
    }

    public static JComboBox createPhaseEditComboBox(List<String> data, boolean isEnabled) {
        return createPhaseEditComboBox(data, isEnabled, "");
    }

    public static JComboBox createPhaseEditComboBox(List<String> data, boolean isEnabled, String namePostFix) {
        // Items appear in list order.
        JComboBox result = new JComboBox(data.toArray());
        configureComboBoxCommon(result, isEnabled, namePostFix);
        return result;
    }

    /**
     * Items come from MESChoiceListHelper.getItems, not from the raw elements. A non-editable
     * JComboBox only selects an object equal to one of its items, so preselectedChoice must match
     * one of the produced strings to change the selection.
     */
    public static JComboBox createChoiceElementsComboBox(Object[] choiceElements, Object preselectedChoice,
                                                         boolean isEnabled, String namePostFix) {
        String[] items = MESChoiceListHelper.getItems(choiceElements, true);
        JComboBox result = new JComboBox(items);
        if (preselectedChoice != null) {
            result.setSelectedItem(preselectedChoice);
        }
        configureComboBoxCommon(result, isEnabled, namePostFix);
        return result;
    }

    /**
     * The arrow of a combo box is a JButton child supplied by the look and feel; only its border
     * painting is switched off here, other children are left alone. The name becomes
     * "PhaseEditComboBox" plus the postfix before the focus marker is configured.
     */
    private static void configureComboBoxCommon(JComboBox comboBox, boolean isEnabled, String namePostFix) {
        comboBox.setMaximumRowCount(15);
        comboBox.setPreferredSize(UIConstants.EDIT_PREFERRED_SIZE);
        comboBox.setEnabled(isEnabled);
        for (Component component : comboBox.getComponents()) {
            if (component instanceof JButton) {
                JButton jButton = (JButton) component;
                jButton.setBorderPainted(false);
            }
        }

        setConcatedName(comboBox, "PhaseEditComboBox", namePostFix);
        CommonSwingHelper.configureComboBoxFocusMarker(comboBox);
    }

    /**
     * A null barcodeType falls back to the status-derived type; either way the button is enabled
     * only when the status is ACTIVE.
     */
    public static PhaseButton createPhaseButton(String caption, IPhaseExecutor.Status status,
                                                GraphicalButton.BarcodeType barcodeType) {
        PhaseButton phaseButton = null;
        if (barcodeType != null) {
            phaseButton = new PhaseButton(barcodeType);
            phaseButton.setText(caption);
            phaseButton.setEnabled((status == IPhaseExecutor.Status.ACTIVE));
        } else {
            phaseButton = createPhaseButton(caption, status);
        }
        return phaseButton;
    }

    /**
     * ACTIVE maps to ActiveBarcode and COMPLETED to DoneBarcode; every other status shows the
     * active barcode without listening. A null status throws NullPointerException in the switch.
     */
    public static GraphicalButton.BarcodeType getBarcodeType(IPhaseExecutor.Status pStatus) {
        GraphicalButton.BarcodeType barcodeType;
        switch (pStatus) {
            case ACTIVE:
                barcodeType = GraphicalButton.BarcodeType.ActiveBarcode;
                break;
            case COMPLETED:
                barcodeType = GraphicalButton.BarcodeType.DoneBarcode;
                break;
            default:
                barcodeType = GraphicalButton.BarcodeType.ShowActiveBarcodeDontListen;
        }
        return barcodeType;
    }

    public static String getConfirmButtonName() {
        return "ConfirmButton";
    }

    /**
     * Uses the fixed label preferred size; the name is "phaseLabel" plus the postfix.
     */
    public static JLabel createJLabel(String labelText, String namePostFix) {
        JLabel result = new JLabel(labelText);
        result.setPreferredSize(UIConstants.LABEL_PREFERRED_SIZE);
        setConcatedName(result, "phaseLabel", namePostFix);
        return result;
    }

    public static JLabel createJLabel(String labelText) {
        return createJLabel(labelText, "");
    }

    public static void setConcatedName(JComponent component, String namePreFix, String namePostFix) {
        DialogHelper.setConcatedName(component, namePreFix, namePostFix);
    }

    /**
     * The Big, Medium and Small variants differ only in the name prefix; no font or size is set
     * here.
     */
    public static JLabel createJLabelBig(String text, String namPostFix) {
        return createNamedJLabel(text, "phaseLabelBig", namPostFix);
    }

    public static JLabel createJLabelMedium(String text, String namePostFix) {
        return createNamedJLabel(text, "phaseLabelMedium", namePostFix);
    }

    public static JLabel createJLabelSmall(String text, String namePostFix) {
        return createNamedJLabel(text, "phaseLabelSmall", namePostFix);
    }

    /**
     * Swing renders label text as HTML only when it starts with the html tag, so surrounding
     * whitespace is trimmed for HTML text; plain text keeps its spaces.
     */
    public static JLabel createNamedJLabel(String pText, String namePreFix, String namePostFix) {
        String labelText = pText;
        if(MESHtmlUtils.isHTML(pText)) {
            labelText = labelText.trim();
        }
        JLabel result = new JLabel(labelText);
        setConcatedName(result, namePreFix, namePostFix);
        return result;
    }

    public static JLabel createJLabelBig(String labelText) {
        return createJLabelBig(labelText, "");
    }

    public static JTextField createJTextField(IPhaseExecutor.Status status) {
        JTextField result = new JTextField();
        configureTextField(result, status);
        return result;
    }

    public static JTextField createJTextField(IPhaseExecutor.Status status, int maxLength) {
        JTextField result = new JTextField();
        // The length-limiting document replaces the default one before configuration, so it is in
        // place before any text is entered.
        result.setDocument(new MaxLengthPlainDocument(maxLength));
        configureTextField(result, status);
        return result;
    }

    /**
     * Every field gets the same name "phaseEdit", with no postfix. The focus marker is configured
     * only for ACTIVE fields, which are also the only enabled ones.
     */
    private static void configureTextField(JTextField textField, IPhaseExecutor.Status status) {
        textField.setName("phaseEdit");
        textField.setPreferredSize(UIConstants.EDIT_PREFERRED_SIZE);
        textField.setEnabled(status == IPhaseExecutor.Status.ACTIVE);
        if (status == IPhaseExecutor.Status.ACTIVE) {
            CommonSwingHelper.configureTextFieldFocusMarker(textField);
        }
    }

    /**
     * Touch fields are JTextField subclasses, so they get the same naming, size and enabling as
     * plain fields.
     */
    public static JTextField createAlphaNumericTouchField(IPhaseExecutor.Status pStatus, String pBarcodeType) {
        TouchFieldSwing result = new TouchFieldSwing(TouchFieldSwing.KeyboardType.ALPHANUMERIC, pBarcodeType);
        configureTextField(result, pStatus);
        return result;
    }

    public static JTextField createAlphaNumericPasswordTouchField(IPhaseExecutor.Status pStatus, String pBarcodeType) {
        PasswordTouchFieldSwing result = new PasswordTouchFieldSwing(TouchFieldSwing.KeyboardType.ALPHANUMERIC, pBarcodeType);
        configureTextField(result, pStatus);
        return result;
    }

    public static JTextField createNumericTouchField(IPhaseExecutor.Status pStatus, String pBarcodeType) {
        TouchFieldSwing result = new TouchFieldSwing(TouchFieldSwing.KeyboardType.NUMERIC, pBarcodeType);
        configureTextField(result, pStatus);
        return result;
    }

    /**
     * This and the following grid methods pass their arguments unchanged to PhaseGridHelper.
     */
    public static PhaseStandardGrid createFilledPhaseStandardGrid(IPhaseExecutor.Status status, Class gridClass, List gridData) {
        return PhaseGridHelper.createFilledPhaseStandardGrid(status, gridClass, gridData);
    }

    public static PhaseStandardGrid createFilledPhaseStandardGrid(IPhaseExecutor.Status status, Class gridClass, List gridData,
                                                                  List<String> visibleColumnNames) {
        return PhaseGridHelper.createFilledPhaseStandardGrid(status, gridClass, gridData, visibleColumnNames);
    }

    public static MESStandardGrid createFilledMESStandardGrid(IPhaseExecutor.Status status, Class gridClass, List gridData) {
        return PhaseGridHelper.createFilledMESStandardGrid(status, gridClass, gridData);
    }

    public static MESStandardGrid createFilledMESStandardGrid(IPhaseExecutor.Status status, Class gridClass, List gridData,
                                                              List<String> visibleColumnNames) {
        return PhaseGridHelper.createFilledMESStandardGrid(status, gridClass, gridData, visibleColumnNames);
    }

    public static MESStandardGrid createMESStandardGrid(IPhaseExecutor.Status status, Class gridClass) {
        return PhaseGridHelper.createMESStandardGrid(status, gridClass);
    }

    public static MESStandardGrid createAndConfigureStandardGrid(IPhaseExecutor.Status status, Class gridClass,
            List<StandardColumnConfig> columnConfigurations) {
        return PhaseGridHelper.createAndConfigureStandardGrid(status, gridClass, columnConfigurations);
    }

    public static void configureStandardGridWithIntroSpection(IMESStandardGrid standardGrid, Class type,
            List<String> gridColumnsNames) {
        PhaseGridHelper.configureStandardGridWithIntroSpection(standardGrid, type, gridColumnsNames);
    }

    public static MESFastGrid createFilledMESFastGrid(IPhaseExecutor.Status status, Class gridClass, String fromClause, String orderByClause, List<String> visibleColumnNames,
                                                      List<String> writableColumnNames) {
        return PhaseGridHelper.createFilledMESFastGrid(status, gridClass, fromClause, orderByClause, visibleColumnNames, writableColumnNames);
    }

    public static MESFastGrid createMESFastGrid(IPhaseExecutor.Status status, Class gridClass, String fromClause, String orderByClause) {
        return PhaseGridHelper.createMESFastGrid(status, gridClass, fromClause, orderByClause);
    }

    public static void configureFastGridWithIntroSpection(IMESFastGrid fastGrid, Class type,
            List<String> visibleColumnNames, List<String> writableColumnNames) {
        PhaseGridHelper.configureFastGridWithIntroSpection(fastGrid, type, visibleColumnNames, writableColumnNames);
    }

    /**
     * Returns the pixel height the label needs at the given width and, as a side effect, replaces
     * the label text with its HTML form. The text is laid out by Swing's HTML view at
     * maxLabelWidth, the vertical border insets are added, and the sum is rounded up. Example: a
     * span of 41.2 with the 3-pixel top border set by configureLabel gives 44.2, returned as 45.
     */
    public static int calculateLabelHeight(JLabel jLabel, int maxLabelWidth) {

        String text = jLabel.getText();

        // Nothing is changed on the label in this case.
        if (text == null) {
            // Default
            return UIConstants.LABEL_PREFERRED_SIZE.height;
        }

        // Plain text is first broken so no line or word is wider than the limit, then wrapped as
        // multi-line HTML that keeps the label's horizontal alignment.
        if (!MESHtmlUtils.isHTML(text)) {
            // A multiline label text (newline symbol "\n") can never be a HTML label (HTML tags "<br>" or "<br/>")
            text = MESHtmlUtils.buildMultilineHTML(breakupLongLinesToPreferredWidth(jLabel, maxLabelWidth),
                    jLabel.getHorizontalAlignment());
        } else {
            text = text.trim();
        }

        // Because the label now holds HTML, a later call on the same label takes the trim branch
        // instead of rebuilding the text.
        jLabel.setText(text);

        // The font is copied first so the view is built with the label's metrics, not RESIZER's
        // default font.
        RESIZER.setFont(jLabel.getFont());
        RESIZER.setText(text);

        // Swing stores the View it builds for HTML text under the "html" client property; setting
        // the text above is what rebuilds it.
        View view = (View)RESIZER.getClientProperty("html");

        // Fixing the width with a zero height makes the view lay out at that width, so the
        // preferred Y span is the wrapped height.
        view.setSize(maxLabelWidth, 0);
        float h = view.getPreferredSpan(View.Y_AXIS);

        // Only top and bottom insets matter for height; the left and right insets are not
        // subtracted from maxLabelWidth.
        if (jLabel.getBorder() != null) {
            h += (float) (jLabel.getBorder().getBorderInsets(jLabel).top
                    + jLabel.getBorder().getBorderInsets(jLabel).bottom);
        }

        // Rounds up so a fractional span never cuts off the last pixel row.
        return (int)Math.ceil(h);
    }

    /**
     * Returns the text unchanged when it is null or its whole width already fits. Otherwise splits
     * it at LINE_BREAK or any newline form, breaks each too-wide line, and joins the lines again
     * with LINE_BREAK only, so all newline characters become LINE_BREAK.
     */
    private static String breakupLongLinesToPreferredWidth(final JLabel jLabel, final double maxLabelWidth) {

        String text = jLabel.getText();
        FontMetrics fontMetrics = jLabel.getFontMetrics(jLabel.getFont());

        if ((text == null) || (fontMetrics.stringWidth(text) <= maxLabelWidth)) {
            return text;
        }

        String[] lines = text.split(
                StringConstants.LINE_BREAK +
                        "|" + "\n" +
                        "|" + "\r" +
                        "|" + "\r\n");

        StringBuilder resultBuilder = new StringBuilder();

        for (int i = 0; i < lines.length; i++) {
            String inputLine = lines[i];

            if (fontMetrics.stringWidth(inputLine) > maxLabelWidth) {
                resultBuilder.append(breakupLineToPreferredWidth(maxLabelWidth, fontMetrics, inputLine));
            } else {
                resultBuilder.append(inputLine);
            }

            if (i < lines.length - 1) {
                resultBuilder.append(StringConstants.LINE_BREAK);
            }
        }

        return resultBuilder.toString();
    }

    /**
     * Breaks only words that are wider than the limit; no break is inserted between words that
     * fit, and the words are joined again with single spaces.
     */
    private static String breakupLineToPreferredWidth(final double maxLabelWidth, final FontMetrics fontMetrics,
                                                      final String inputLine) {

        StringBuilder resultBuilder = new StringBuilder();

        String[] lineWords = inputLine.split(WHITESPACE);

        for (int i = 0; i < lineWords.length; i++) {
            String lineWord = lineWords[i];

            if (fontMetrics.stringWidth(lineWord) <= maxLabelWidth) {
                // Append word as-is
                resultBuilder.append(lineWord);
            } else {
                // Word is too long, need to break in lines of maximum preferred width
                resultBuilder.append(breakWordsToPreferredWidth(maxLabelWidth, fontMetrics, lineWord));
            }

            if (i < lineWords.length - 1) {
                resultBuilder.append(WHITESPACE);
            }
        }

        return resultBuilder.toString();
    }

    /**
     * Greedy letter-by-letter split. Example: limit 30, each letter 10 pixels wide, word
     * "ABCDEFG": A to C fit at 30, D would make 40, so "ABC" and a LINE_BREAK are emitted and a
     * new line starts with "D", giving ABC, DEF, G.
     */
    private static StringBuilder breakWordsToPreferredWidth(final double maxLabelWidth, final FontMetrics fontMetrics,
                                                            final String word) {
        StringBuilder resultBuilder = new StringBuilder();
        StringBuilder lineBuilder = new StringBuilder();

        for (int j = 0; j < word.length(); j++) {
            String letter = word.substring(j, j + 1);
            // The width is measured for the whole candidate line, not summed per letter, so
            // kerning and font metrics decide the cut.
            if (fontMetrics.stringWidth(lineBuilder + letter) > maxLabelWidth) {
                resultBuilder.append(lineBuilder);
                resultBuilder.append(StringConstants.LINE_BREAK);
                lineBuilder = new StringBuilder(letter);
            } else {
                lineBuilder.append(letter);
            }
        }
        // The last partial line is appended without a trailing break.
        resultBuilder.append(lineBuilder);
        return resultBuilder;
    }

    /**
     * @deprecated Used for multi line labels, using simple HTML.
     * Attention to {@link StringConstants#LINE_BREAK} and line feeds
     * @see MESHtmlUtils
     */
    @Deprecated
    public static JLabel createMultiLineLabel(String labelText, JPanel parentPanel, int preferredWidth) {
        return createMultiLineLabel(labelText, preferredWidth, "");
    }

    /**
     * Used for multi line labels, using simple HTML.
     */
    public static JLabel createMultiLineLabel(String labelText, int preferredWidth) {
        return createMultiLineLabel(labelText, preferredWidth, "");
    }

    /**
     * Used for multi line labels, using simple HTML.
     */
    public static JLabel createMultiLineLabel(String labelText, int preferredWidth, int labelAlignment) {
        // Styling and alignment are applied before configureLabel, so the height is measured on
        // the styled label with the given alignment.
        JLabel jLabel = createJLabelSmall(labelText, "");
        StyleSheetUtility.style(jLabel);
        jLabel.setHorizontalAlignment(labelAlignment);
        configureLabel(preferredWidth, jLabel);
        return jLabel;
    }

    /**
     * @deprecated Used for multi line labels, using simple HTML.
     * Attention to {@link StringConstants#LINE_BREAK} and line feeds
     * @see MESHtmlUtils
     */
    @Deprecated
    public static JLabel createMultiLineLabel(String labelText, JPanel parentPanel,
                                              int preferredWidth, String namePostFix) {
        return createMultiLineLabel(labelText, preferredWidth, namePostFix);
    }

    /**
     * Used for multi line labels, using simple HTML.
     */
    public static JLabel createMultiLineLabel(String labelText, int preferredWidth,
                                              String namePostFix) {
        JLabel jLabel = createJLabelSmall(labelText, namePostFix);
        configureLeftAlignedLabel(preferredWidth, jLabel);
        return jLabel;
    }

    /**
     * Same as the aligned overload but always LEFT.
     */
    private static void configureLeftAlignedLabel(int preferredWidth, JLabel jLabel) {
        StyleSheetUtility.style(jLabel);
        jLabel.setHorizontalAlignment(SwingConstants.LEFT);

        configureLabel(preferredWidth, jLabel);
    }

    /**
     * Top alignment keeps any extra height below the text. The 3-pixel top border is counted by
     * calculateLabelHeight through the border insets, and the preferred width is exactly the given
     * width.
     */
    private static void configureLabel(int preferredWidth, JLabel jLabel) {
        jLabel.setVerticalAlignment(SwingConstants.TOP);
        jLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

        int preferredHeight = calculateLabelHeight(jLabel, preferredWidth);
        jLabel.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
    }

    /**
     * The caller's nameCore becomes the name prefix instead of the small-label prefix, with an
     * empty postfix.
     */
    public static JLabel createMultiLineLabel(String labelText, String nameCore, int preferredWidth) {
        JLabel jLabel = createNamedJLabel(labelText, nameCore, "");
        configureLeftAlignedLabel(preferredWidth, jLabel);
        return jLabel;
    }
}
