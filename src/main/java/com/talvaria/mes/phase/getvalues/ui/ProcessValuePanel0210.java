/*
 * Builds the Swing row for one numeric process parameter bundle: a description column on the left
 * and, on the right, an input field with its unit label stacked above the configured limit rows.
 * While the input is built, a configured default value is pre-filled and, if the model holds no
 * value yet, written into the phase model. In ACTIVE status an input verifier parses the typed
 * text, checks scale, configured precision and the global measured-value range, and on success
 * stores the value, signs it off and disables the field. setData refreshes the field from the
 * model, and enableInput refuses to re-enable a field whose value is not configured editable.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBarDeactivatorFocusListener;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.List;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.View;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Panel for displaying and editing {@link MeasuredValue measured values} in a bundle
 * 
 */
public class ProcessValuePanel0210 extends AbstractBaseBundlePanel0210 {

    protected static final Log LOGGER = LogFactory.getLog(ProcessValuePanel0210.class);

    private static final String HTML_START_TAG = "<html>"; //$NON-NLS-1$
    private static final String HTML_END_TAG = "</html>"; //$NON-NLS-1$
    /**
     * Static, so one label is shared by all panel instances; each measurement overwrites its font
     * and text.
     */
    private static final JLabel RESIZER = new JLabel(); // used to calculate the needed space

    /**
     * Share of the limit panel width given to the limit-name column; the value column gets the
     * remainder.
     */
    private static final float PREFERRED_NAME_WIDTH_FACTOR = 0.40f;

    /**
     * Doubled in createLimitPanel to give the vertical gap placed before every limit row.
     */
    private static final int LABEL_TOP_GAP = 3;

    private static final long serialVersionUID = 1L;

    /**
     * Null until createMVPanel runs in the constructor; setData, enableInput and the verifier all
     * act on this field.
     */
    private JTextField inputField;

    /**
     * Lays out a left-to-right row with 9-pixel gaps around the description panel and the right
     * panel. The description label is only created in PREVIEW or ACTIVE status; otherwise the
     * description panel stays empty but still takes its slot.
     */
    public ProcessValuePanel0210(final RtPhaseModelGetValues0210 phaseModel, final IS88ProcessParameterBundle pbi,
            final int panelWidth) {
        super();

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.setOpaque(false);

        final JPanel descPanel = PhaseSwingHelper.createPanel();
        descPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Width left for the description after subtracting the right column width and fixed
        // margins; the multi-line label wraps its text to this width.
        final int middlePosWidth = panelWidth - PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 190 - 18;
        if (phaseModel.getStatus() == IPhaseExecutor.Status.PREVIEW || phaseModel.getStatus() == IPhaseExecutor.Status.ACTIVE) {
            final String descLabelText = phaseModel.getProcessParameterBundleDescriptionLabel(pbi);
            final JLabel descLabel = PhaseSwingHelper.createMultiLineLabel(descLabelText, middlePosWidth);
            descLabel.setName(pbi.getUserDefinedIdentifier() + "_" + descLabel.getName() + "_description"); //$NON-NLS-1$ //$NON-NLS-2$
            descPanel.add(descLabel);

        }

        final JPanel rightPanel = createRightPanel(phaseModel, pbi, panelWidth);
        this.add(Box.createRigidArea(new Dimension(9, 0)));
        this.add(descPanel);
        this.add(Box.createRigidArea(new Dimension(9, 0)));
        this.add(rightPanel);
        this.add(Box.createRigidArea(new Dimension(9, 0)));

    }

    /**
     * Stacks the measured-value input row above the limit rows, both sized to the same computed
     * right-column width.
     */
    private JPanel createRightPanel(final RtPhaseModelGetValues0210 phaseModel, final IS88ProcessParameterBundle pbi, final int panelWidth) {
        final JPanel rightPanel = PhaseSwingHelper.createPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

        // Derived from the full panel width rather than from the description width, so the two
        // columns are sized independently.
        final int rightPosWidth = panelWidth - 200 - PhaseColumnLayout.MIDDLE_COLUMN_WIDTH - 9;

        final JPanel mvPanel = createMVPanel(phaseModel, pbi, rightPosWidth);

        final JPanel limitPanel = createLimitPanel(phaseModel, pbi, rightPosWidth);

        rightPanel.add(mvPanel);
        rightPanel.add(limitPanel);

        return rightPanel;
    }

    /**
     * Creates the input field, pre-fills and possibly seeds the model with the default value,
     * applies editability, and sizes the field and unit label so they fill the given width.
     */
    private JPanel createMVPanel(final RtPhaseModelGetValues0210 phaseModel, final IS88ProcessParameterBundle pbi, final int panelWidth) {
        final JPanel inputPanel = PhaseSwingHelper.createPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.X_AXIS));

        inputField = PhaseSwingHelper.createNumericTouchField(phaseModel.getStatus(), "MValue"); //$NON-NLS-1$
        inputField.setName(pbi.getUserDefinedIdentifier() + "_" + inputField.getName()); //$NON-NLS-1$
        // The verifier and focus listener are only attached in ACTIVE status, so in any other
        // status typed text is never parsed or stored by this panel.
        if (phaseModel.getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
            inputField.setInputVerifier(new MVInputVerifier(phaseModel, pbi));
            // Clears the touch field after a focus loss.
            inputField.addFocusListener(new ControlBarDeactivatorFocusListener());
        }

        inputField.setHorizontalAlignment(JTextField.RIGHT);
        final String uoM = ProcessValueParameterHelper0210.getUoM(phaseModel, pbi);

        // get the default value, if there's currently no value assigned to the MV PBI
        MeasuredValue defaultValue = null;
        // A failing default lookup or conversion is only logged; the panel is still built, keeping
        // whatever was set before the failure.
        try {
            defaultValue = ProcessValueParameterHelper0210.getDefaultValue(phaseModel, pbi);
            if (defaultValue != null) {
                final String defaultValueString = ProcessValueParameterHelper0210.convertMV2String(defaultValue, phaseModel, pbi, true);
                inputField.setText(defaultValueString);

                // initialize the model with default data
                if (!phaseModel.hasValue(pbi)) {
                    final MeasuredValue convertedDefaultValue = ProcessValueParameterHelper0210.convert4ConfiguredUoM(defaultValue, phaseModel,
                            pbi);
                    if (convertedDefaultValue != null) {
                        // Stored with false as the third argument, while the sign-off paths in
                        // processTypedValue pass true; the same value also becomes the old value.
                        phaseModel.setValue(pbi, convertedDefaultValue, false);
                        phaseModel.setOldValue(pbi, convertedDefaultValue);
                        // Phase data is only flagged in ACTIVE status; in PREVIEW the default is
                        // held in the model without it.
                        if (phaseModel.getStatus() == IPhaseExecutor.Status.ACTIVE) {
                            phaseModel.setPhaseData(pbi, true);
                        }
                    }
                }
            }

        } catch (final Exception e) {
            LOGGER.error("Failed to convert MeassuredValue to the Default-UoM", e); //$NON-NLS-1$
        }

        // Kept in the inherited field so enableInput can later refuse to re-enable the field; the
        // field is disabled now if either the configuration or the model forbids editing.
        isValueConfiguredEditable = ProcessValueParameterHelper0210.isValueConfiguredEditable(phaseModel, pbi);
        if (!isValueConfiguredEditable || !phaseModel.isValueEditable(pbi)) {
            enableInput(Boolean.FALSE);
        }

        final JLabel uoMLabel = PhaseSwingHelper.createJLabelSmall(uoM, ""); //$NON-NLS-1$
        // Every row sizes its unit label to the longest UoM in the phase model, so input fields of
        // different bundles line up; the width is 0 when there is no longest UoM.
        final int uoMWidth = calculateUoMLabelPreferredWidth(uoMLabel, ProcessValueParameterHelper0210.getLongestUoMValue(phaseModel));
        uoMLabel.setPreferredSize(new Dimension(uoMWidth, UIConstants.LABEL_PREFERRED_SIZE.height));
        uoMLabel.setName(pbi.getUserDefinedIdentifier() + "_" + uoMLabel.getName() + "_uom"); //$NON-NLS-1$ //$NON-NLS-2$
        uoMLabel.setHorizontalAlignment(JLabel.RIGHT);
        // Example: a right column of 300 and a unit width of 40 leave 300 - 3 * 40 = 180 for the
        // field, with the 2-pixel gap and the unit label placed after it.
        inputField.setPreferredSize(new Dimension(panelWidth - 3 * uoMWidth, UIConstants.EDIT_PREFERRED_SIZE.height));

        inputPanel.add(inputField);
        inputPanel.add(Box.createRigidArea(new Dimension(2, 0)));
        inputPanel.add(uoMLabel);
        inputPanel.setPreferredSize(new Dimension(panelWidth, UIConstants.EDIT_PREFERRED_SIZE.height));

        return inputPanel;
    }

    /**
     * Builds a two-column grid of limit names and limit values; each range that is both shown in
     * execution and enabled adds one upper-limit row and one lower-limit row.
     */
    private JPanel createLimitPanel(final RtPhaseModelGetValues0210 phaseModel, final IS88ProcessParameterBundle pbi, final int panelWidth) {

        final JPanel tmpPanel = new JPanel();
        tmpPanel.setOpaque(false);

        final GroupLayout lGroupLayout = new GroupLayout(tmpPanel);
        tmpPanel.setLayout(lGroupLayout);

        // Example: a width of 300 gives round(300 * 0.40) = 120 for names and 180 for values.
        final int leftColumnWidth = Math.round(panelWidth * PREFERRED_NAME_WIDTH_FACTOR);
        final int rightColumnWidth = panelWidth - leftColumnWidth;

        // hParallelGroup collects the name labels as the first horizontal column, vParallelGroup
        // the value components as the second; each row gets its own parallel group so the pair
        // shares one vertical position.
        final ParallelGroup hParallelGroup = lGroupLayout.createParallelGroup();
        final ParallelGroup vParallelGroup = lGroupLayout.createParallelGroup();
        final SequentialGroup vSequentialGroup = lGroupLayout.createSequentialGroup();

        final int gap0 = LABEL_TOP_GAP * 2;
        final List<Range0210<IDrawable0210>> ranges = phaseModel.getRanges(pbi);

        // Upper limits are added in list order and lower limits after them in reverse order, so
        // the rows nest around the value: with ranges A and B the rows read A upper, B upper, B
        // lower, A lower.
        for (int i = 0; i < ranges.size(); i++) {
            if (ranges.get(i).getShowInExecution() && ranges.get(i).getEnabled()) {
                final ParallelGroup vRowGroup = lGroupLayout.createParallelGroup();
                // Component names combine the bundle identifier, the range order name and the
                // side, so every limit label and value has a distinct name within the bundle.
                drawLimit(leftColumnWidth, rightColumnWidth,

                        pbi.getUserDefinedIdentifier() + "_" + ranges.get(i).getOrder().name() + "_UPPER_limitName", //$NON-NLS-1$ //$NON-NLS-2$
                        pbi.getUserDefinedIdentifier() + "_" + ranges.get(i).getOrder().name() + "_UPPER_limitValue", //$NON-NLS-1$ //$NON-NLS-2$
                        ranges.get(i).getUpperLimitName(),

                        nvlDrawable(ranges.get(i).getUpper()),

                        hParallelGroup, vParallelGroup, vRowGroup);
                // A gap of 6 pixels precedes each row, including the first.
                vSequentialGroup.addGap(gap0).addGroup(vRowGroup);
            }
        }
        for (int i = ranges.size() - 1; i >= 0; i--) {
            if (ranges.get(i).getShowInExecution() && ranges.get(i).getEnabled()) {
                final ParallelGroup vRowGroup = lGroupLayout.createParallelGroup();
                drawLimit(leftColumnWidth, rightColumnWidth,

                        pbi.getUserDefinedIdentifier() + "_" + ranges.get(i).getOrder().name() + "_LOWER_limitName", //$NON-NLS-1$ //$NON-NLS-2$
                        pbi.getUserDefinedIdentifier() + "_" + ranges.get(i).getOrder().name() + "_LOWER_limitValue", //$NON-NLS-1$ //$NON-NLS-2$
                        ranges.get(i).getLowerLimitName(),

                        nvlDrawable(ranges.get(i).getLower()),

                        hParallelGroup, vParallelGroup, vRowGroup);
                vSequentialGroup.addGap(gap0).addGroup(vRowGroup);
            }
        }

        // Horizontally the name column is followed by the value column; vertically the rows follow
        // one another in the order they were added.
        lGroupLayout.setHorizontalGroup(lGroupLayout.createSequentialGroup().addGroup(hParallelGroup).addGroup(vParallelGroup));
        lGroupLayout.setVerticalGroup(vSequentialGroup);
        return tmpPanel;
    }

    /**
     * Adds one limit row: the name becomes a multi-line label wrapped to the left width and the
     * drawer supplies the value component for the right width. Both go into their column group and
     * into the row group, pinned to preferred size so GroupLayout does not stretch them.
     */
    protected void drawLimit(final int leftPortion, final int rightPortion, final String leftColumnComponentName,
            final String rightColumnComponentName, final String limitName, final IDrawable0210 drawer, final ParallelGroup hParallelGroup,
            final ParallelGroup vParallelGroup, final ParallelGroup vRowGroup) {
        final JLabel limitNameCompo = PhaseSwingHelper.createMultiLineLabel(limitName, leftPortion);
        limitNameCompo.setName(leftColumnComponentName);

        final JComponent limitValueCompo = drawer.getUIComponent(rightPortion);
        limitValueCompo.setName(rightColumnComponentName);
        hParallelGroup.addComponent(limitNameCompo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        vParallelGroup.addComponent(limitValueCompo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        vRowGroup.addComponent(limitNameCompo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(limitValueCompo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

    }

    /**
     * @param phaseModel the phase model
     * @param pbi the parameter bundle
     * @param rawInput the input that should be parsed
     * @return input as decimals
     */
    protected BigDecimal parseStringValueAsNumber(@SuppressWarnings("unused") final RtPhaseModelGetValues0210 phaseModel,
            @SuppressWarnings("unused") final IS88ProcessParameterBundle pbi, final String rawInput) {
        // Removes all whitespace and the format's grouping separator, parses, and accepts only if
        // the whole cleaned string was consumed; otherwise returns null. For a format with comma
        // grouping, " 1,234" becomes "1234", while "12ab" stops at index 2 of 4 and yields null.
        // rawInput must not be null, since replaceAll is called on it.
        DecimalFormat numberFormat4Parsing = null;

        numberFormat4Parsing = getDecimalFormat();
        final String cleanedString = rawInput.replaceAll("\\s", StringUtilsEx.EMPTY)//$NON-NLS-1$
                .replace(String.valueOf(numberFormat4Parsing.getDecimalFormatSymbols().getGroupingSeparator()), StringUtilsEx.EMPTY);
        // Without this flag DecimalFormat.parse returns a Long or Double, which the cast to
        // BigDecimal below would reject.
        numberFormat4Parsing.setParseBigDecimal(true);
        final ParsePosition parsePosition = new ParsePosition(0);
        final BigDecimal input = (BigDecimal) numberFormat4Parsing.parse(cleanedString, parsePosition);
        if (input != null && parsePosition.getIndex() >= cleanedString.length()) {
            return new BigDecimal(input.toString());
        }
        return null;
    }

    /**
     * Protected hook; the verifier also reads its maximum fraction digits, so parsing and the
     * scale limit come from the same source.
     */
    protected DecimalFormat getDecimalFormat() {
        return BigDecimalUtilities.getDecimalFormat();
    }

    /**
     * This method inserts data from the phaseModel into the GUI's text field.
     * 
     * @see com.talvaria.mes.phase.getvalues.ui.AbstractBaseBundlePanel0210#setData(com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210,
     *      com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle)
     */
    @Override
    public void setData(final RtPhaseModelGetValues0210 phaseModel, final IS88ProcessParameterBundle currentPbi) {
        // Shows the model value formatted the same way as the default value, or clears the field
        // when the model holds none.
        if (phaseModel.getValue(currentPbi) != null) {
            final String phaseModelData = ProcessValueParameterHelper0210
                    .convertMV2String((MeasuredValue) phaseModel.getValue(currentPbi), phaseModel, currentPbi, true);
            inputField.setText(phaseModelData);
        } else {
            inputField.setText(StringUtilsEx.EMPTY);
        }

    }

    /**
     * Verifies the measured value typed into the input field and stores it in the phase model.
     */
    class MVInputVerifier extends InputVerifier {
        /**
         * Model and bundle the verifier reads from and writes into, fixed at construction.
         */
        private RtPhaseModelGetValues0210 phaseModel;
        private IS88ProcessParameterBundle pbi;

        public MVInputVerifier(final RtPhaseModelGetValues0210 pm, final IS88ProcessParameterBundle pbi) {
            super();
            this.phaseModel = pm;
            this.pbi = pbi;
        }

        /**
         * 
         * @see javax.swing.InputVerifier#verify(javax.swing.JComponent)
         */
        @Override
        public boolean verify(final JComponent input) {
            // Parse the user input to find out if it is a valid number
            final MeasuredValue mv = (MeasuredValue) phaseModel.getValue(pbi);
            // The verifier is only attached to inputField, a JTextField, so this cast holds.
            final String mvValue = ((JTextField) input).getText();
            MeasuredValue newMV = null;
            boolean processMV = true;

            // Four outcomes: empty field with no model value passes with nothing changed; empty
            // field with a model value clears the model value and passes; a number failing the
            // scale or precision check is rejected below; anything else goes to processTypedValue.
            if (StringUtilsEx.isEmpty(mvValue) && (mv == null)) {
                // This case means that the value is not set in the model, and the user has not provided one.
            } else {
                if (StringUtilsEx.isEmpty(mvValue) && (mv != null)) {
                    // Value delete case
                    phaseModel.setValue(pbi, null, false);
                } else {
                    // Parse the MeasuredValue.
                    final BigDecimal mvBigDecimal = parseStringValueAsNumber(phaseModel, pbi, mvValue);
                    if (mvBigDecimal != null) {
                        // More fraction digits than the decimal format allows is rejected before
                        // the configured precision is consulted.
                        if (mvBigDecimal
                                .scale() > com.talvaria.mes.phase.getvalues.ui.ProcessValuePanel0210.this.getDecimalFormat().getMaximumFractionDigits()) {
                            // display the error dialog
                            PhaseViewHelper0200.showErrorDialog(phaseModel.getRtPhase(), "PhaseGetValues0210", //$NON-NLS-1$
                                    "InvalidValue_ErrorMsg"); //$NON-NLS-1$

                            // not valid
                            return false;
                        }
                        // the configured precision differs from the entered one
                        if (ProcessValueParameterHelper0210.getConfiguredPrecision(phaseModel, pbi) != null
                                && mvBigDecimal.scale() != ProcessValueParameterHelper0210.getConfiguredPrecision(phaseModel, pbi).longValue()) {
                            // Example: configured precision 2 and an entry parsed with scale 1
                            // show an error carrying the typed value, the precision 2 and a sample
                            // value built with that precision; returning false keeps the focus in
                            // the field.
                            final int validPrecision = ProcessValueParameterHelper0210.getConfiguredPrecision(phaseModel, pbi).intValue();
                            final String currentUoM = ProcessValueParameterHelper0210.getUoM(phaseModel, pbi);
                            final MeasuredValue invalidMV = MeasuredValueUtilities.createMV(mvBigDecimal, StringUtilsEx.defaultString(currentUoM));
                            final MeasuredValue validPrecMV = MeasuredValueUtilities.createOne(MeasuredValueUtilities.createUoM(currentUoM),
                                    validPrecision);
                            // display the error dialog
                            PhaseViewHelper0200.showErrorDialog(phaseModel.getRtPhase(), "PhaseGetValues0210", //$NON-NLS-1$
                                    "MVPrecisionViolation_ErrorMsg", invalidMV, Integer.valueOf(validPrecision), validPrecMV); //$NON-NLS-1$
                            // not valid
                            return false;
                        }
                        
                        final String defaultUoMName = ProcessValueParameterHelper0210.getUoM(phaseModel, pbi);
                        // The new value always carries the configured UoM of the bundle.
                        newMV = MeasuredValueUtilities.createMV(mvBigDecimal, StringUtilsEx.defaultString(defaultUoMName));
                    }
                    // An unparsable entry reaches here with newMV null, which processTypedValue
                    // reports and turns into a rejection.
                    processMV = processTypedValue(mv, newMV);
                }
            }
            // Stays true for both empty-field cases.
            return processMV;
        }

        /**
         * @param mv the value currently held by the phase model
         * @param newMV the typed value
         * @return true if the input for the given pbi should be marked as valid, false otherwise
         */
        private boolean processTypedValue(final MeasuredValue mv, final MeasuredValue newMV) {
            // coffMV ends as null when the entry is rejected; it decides both the final sign-off
            // of an unchanged value and the return value.
            MeasuredValue coffMV = newMV;
            // Default case does not fall within MEASUREDVALUE range, display error.
            // Since Numeric Touch does not allow for special characters to be entered, there is no need to see
            // if MV string matches MV_DEFAULT
            if ((newMV != null) && (newMV.getValue().compareTo(MeasuredValueUtilities.MV_VALUE_MAX) > 0
                    || newMV.getValue().compareTo(MeasuredValueUtilities.MV_VALUE_MIN) < 0)) {

                final String measuredValue = BigDecimalUtilities.toStringAsDecimal(newMV.getValue());
                final String minvalue = BigDecimalUtilities.toStringAsDecimal(MeasuredValueUtilities.MV_VALUE_MIN);
                final String maxvalue = BigDecimalUtilities.toStringAsDecimal(MeasuredValueUtilities.MV_VALUE_MAX);
                // display the error dialog
                PhaseViewHelper0200.showErrorDialog(phaseModel.getRtPhase(), "PhaseGetValues0210", //$NON-NLS-1$
                        "MVRangeViolation_ErrorMsg", measuredValue, minvalue, maxvalue); //$NON-NLS-1$

                // The entered value is out of range.
                coffMV = null;
            } else {
                // Reads as: no model value and a new one, or a model value that differs from the
                // new one. The previous value, possibly null, is kept as old value, phase data is
                // flagged and the field disabled; a null newMV instead only shows the
                // invalid-value error.
                if (mv == null && newMV != null || mv != null && newMV != null && !mv.equals(newMV)) {
                    // sign off the value and make the input field non editable.
                    phaseModel.setValueNonEditable(pbi);
                    phaseModel.setValue(pbi, newMV, true);
                    // backup old value
                    phaseModel.setOldValue(pbi, mv);
                    phaseModel.setPhaseData(pbi, true);
                    enableInput(Boolean.FALSE);
                } else if (newMV == null) {
                    // invalid value
                    PhaseViewHelper0200.showErrorDialog(phaseModel.getRtPhase(), "PhaseGetValues0210", //$NON-NLS-1$
                            "InvalidValue_ErrorMsg"); //$NON-NLS-1$
                }
            }

            // The user has entered a valid value, but it is not different from the originally entered value;
            // in this case, we want to signoff the value and make the input field non-editable
            if (mv != null && coffMV != null && mv.equals(coffMV)) {
                // An entry equal to the stored value is signed off again and the field disabled,
                // but phase data is not flagged on this path.
                phaseModel.setValueNonEditable(pbi);
                phaseModel.setValue(pbi, coffMV, true);
                // backup old value
                phaseModel.setOldValue(pbi, mv);
                enableInput(Boolean.FALSE);
            }

            // Example: stored 5 and typed 5 returns true after sign-off; text that could not be
            // parsed, or a value out of range, returns false.
            return coffMV != null;
        }

    }

    /**
     * Enables or disables the input field. Enabling has no effect if the value is not configured as editable.
     */
    @Override
    public void enableInput(final boolean editable) {
        // Editable and enabled are switched together, so a disabled field also cannot take focus.
        if ((!editable) || (editable && isValueConfiguredEditable())) {
            inputField.setEditable(editable);
            inputField.setEnabled(editable);
        }
    }

    /**
     * calculates the length of the UoM Label. This should be as long as the longest UoM. Else the fields are not nicely aligned and the field width
     * is not fixed.
     * 
     * @param uoMLabel the label showing the UoM
     * @param longestUoM the longest UoM text
     * @return the preferred width, 0 if there is no longest UoM
     */
    private static int calculateUoMLabelPreferredWidth(final JLabel uoMLabel, final String longestUoM) {
    
        String labelText = uoMLabel.getText();
        String uoM = longestUoM;
    
        // No longest UoM means no width to reserve, and the label text is left as it is.
        if (longestUoM == null) {
            return 0;
        }
        // Both strings are wrapped in HTML so Swing's HTML renderer creates a View on RESIZER; the
        // visible unit label also switches to the escaped HTML text. An already-HTML longest UoM
        // leaves the label text untouched.
        if (!isHtmlText(longestUoM)) {
            uoM = convertToHtml(longestUoM);
            labelText = convertToHtml(labelText);
            uoMLabel.setText(labelText);
        }
    
        RESIZER.setFont(uoMLabel.getFont());
        RESIZER.setText(uoM);
    
        // The View is only present because the text is HTML; its preferred horizontal span,
        // rounded up (37.2 becomes 38), is the width.
        View l5View = (View) RESIZER.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
        return (int) Math.ceil(l5View.getPreferredSpan(View.X_AXIS));
    }

    private static boolean isHtmlText(final String text) {
        // Only the "<html>" and "<HTML>" prefixes count; other casings or leading spaces are
        // treated as plain text.
        if (text.startsWith(HTML_START_TAG) || text.startsWith(HTML_START_TAG.toUpperCase(Locale.ENGLISH))) {
            return true;
        }
        return false;
    }

    private static String convertToHtml(final String cap) {
        // Escapes HTML-special characters first, so "a<b" becomes "<html>a&lt;b</html>" and unit
        // text is shown literally.
        return HTML_START_TAG + StringEscapeUtils.escapeHtml4(cap) + HTML_END_TAG;
    }

    private static IDrawable0210 nvlDrawable(final IDrawable0210 drawer) {
        // drawLimit calls getUIComponent on the drawer unconditionally, so a missing limit is
        // replaced with a NullDrawable0210.
        if (drawer == null) {
            return new NullDrawable0210();
        }
        return drawer;
    }
}
