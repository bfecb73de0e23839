/*
 * Builds the tare for pallet weighing from three inputs: the tare of one container, the number of
 * containers and the pallet's own tare, computed as container tare × count + pallet tare. The
 * nested panel lays out these fields, parses and checks them, and writes the parsed parts into the
 * shared model. The outer class keeps two such panels: the active one and an exception panel for
 * an offline tare, and copies field text between them. On phase completion the tare is checked and
 * stored in the model, and for a non-manual scale it is also sent to the scale and checked for
 * overweight. Static helpers build the formula text shown in reports.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;

public class PalletWeighingMethodWDTare0610
    extends AbstractWeighingMethodTare0610
{
    /**
     * These message ids serve both as field labels and as the label inserted into parse error
     * messages for the matching field.
     */
    private static final String CONTAINER_ON_PALLET_TARE_MSGID = "containerOnPalletTare_Label";
    private static final String CONTAINER_ON_PALLET_NUMBER_MSGID = "containerOnPalletNumber_Label";
    private static final String PALLET_TARE_MSGID = "palletTare_Label";
    /**
     * Shared with both panels, which read the selected scale from it and write the parsed tare
     * parts into it.
     */
    private final IWDTareModel0610 model;

    /**
     * Stays null until createInputPanelManualTare runs, and most methods below dereference it, so
     * that method must be called first.
     */
    private InputPanelManualTarePallet inputPanelManualTare = null;
    /**
     * Set only by createExceptionInputPanelOfflineTare; getOfflineTare and
     * syncOfflineTarePanelToActiveUI need it to exist.
     */
    private InputPanelManualTarePallet exceptionInputPanelOfflineTare;

    /**
     * Three-row input form (container tare, container count, pallet tare) that parses its own text
     * into a tare and stores the parts in the model.
     */
    public static class InputPanelManualTarePallet extends javax.swing.JPanel
    {
        private static final long serialVersionUID = 1L;
        private final IWDTareModel0610 model;
        private JTextField containerOnPalletTareInput;
        private PhaseToggleUomOfScalesButton0610 containerOnPalletTareUoM;
        private JTextField containerOnPalletNumberInput;
        private JTextField palletTareInput;
        private PhaseToggleUomOfScalesButton0610 palletTareUoM;
        /**
         * Chooses the layout: when true each tare field gets its own unit of measure toggle
         * button, otherwise the helper adds a plain value input and the two UoM button fields stay
         * null.
         */
        private boolean isManualScale;

        public InputPanelManualTarePallet(final IWDTareModel0610 theModel)
        {
            this.model = theModel;
            isManualScale = model.isManualScale();
            setOpaque(false);
            createUIActive();
        }

        /**
         * Lets the caller override the model's manual scale flag; the offline exception panel uses
         * this to build the form without UoM buttons.
         */
        public InputPanelManualTarePallet(final IWDTareModel0610 theModel, boolean isManualScale)
        {
            this.model = theModel;
            this.isManualScale = isManualScale;
            setOpaque(false);
            createUIActive();
        }

        public JTextField getContainerOnPalletNumberInput()
        {
            return containerOnPalletNumberInput;
        }

        public JTextField getPalletTareInput()
        {
            return palletTareInput;
        }

        public PhaseToggleUomOfScalesButton0610 getPalletTareUoM()
        {
            return palletTareUoM;
        }

        public JTextField getContainerOnPalletTareInput()
        {
            return containerOnPalletTareInput;
        }

        public PhaseToggleUomOfScalesButton0610 getContainerOnPalletTareUoM()
        {
            return containerOnPalletTareUoM;
        }

        /**
         * The postfix keeps component names distinct between the active panel ("") and the
         * exception panel ("Exception").
         */
        public void setNamesInputFields(final String postfix)
        {
            containerOnPalletNumberInput.setName("containerOnPalletNumberInput" + postfix);
            palletTareInput.setName("palletTareInput" + postfix);
            containerOnPalletTareInput.setName("containerOnPalletTareInput" + postfix);
        }

        private void createUIActive()
        {
            // Rows advance through gridy: container tare, then the count label and count field on
            // separate rows, then pallet tare.
            setLayout(new GridBagLayout());
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

            String containerOnPalletTare_Label = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", CONTAINER_ON_PALLET_TARE_MSGID);
            if (isManualScale)
            {
                createManualScaleContainerTareFields(gridBagConstraints, containerOnPalletTare_Label);
            }
            else
            {
                // Here the helper adds the label and input to this panel itself, so no UoM button
                // is kept for this field.
                containerOnPalletTareInput =
                    ManualScalesValueHelper0610.addManualScaleValueInput(model.getSelectedScalesEquipment(),
                                                                         containerOnPalletTare_Label,
                                                                         "containerOnPalletTare",
                                                                         "containerOnPalletUoM",
                                                                         this,
                                                                         gridBagConstraints);
            }

            gridBagConstraints.gridy++;
            containerOnPalletNumberInput = addContainerNumberInput(this, gridBagConstraints);

            gridBagConstraints.gridy++;
            String palletTare_Label = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", PALLET_TARE_MSGID);
            if (isManualScale)
            {
                createManualScalePalletTareFields(gridBagConstraints, palletTare_Label);
            }
            else
            {
                palletTareInput =
                    ManualScalesValueHelper0610.addManualScaleValueInput(model.getSelectedScalesEquipment(), palletTare_Label, "palletTare", "palletTareUoM", this,
                                                                         gridBagConstraints);
            }
        }

        private void createManualScaleContainerTareFields(GridBagConstraints gridBagConstraints, final String containerOnPalletTare_Label)
        {
            JLabel containerOnPalletUoMLabel = PhaseSwingHelper.createJLabelSmall(containerOnPalletTare_Label, "containerOnPalletTare");
            Pair pair =
                ManualScalesValueHelper0610.createManualScaleValueAndUoMInputTwoRows(model.getSelectedScalesEquipment(), containerOnPalletUoMLabel,
                                                                                     "PhaseToggleUomOfScalesButton_" + "containerOnPalletUoM");
            containerOnPalletTareInput = (JTextField)pair.getFirst();
            containerOnPalletTareInput.setHorizontalAlignment(SwingConstants.TRAILING);
            // A minimum width of 80 pixels keeps the field from collapsing, while its height
            // follows the field's preferred viewport.
            containerOnPalletTareInput.setMinimumSize(new Dimension(80, containerOnPalletTareInput.getPreferredScrollableViewportSize().height));

            containerOnPalletTareUoM = (PhaseToggleUomOfScalesButton0610)pair.getSecond();
            // The helper nests the text field and its button inside a two-row group, so the group
            // reached two parents up from the field is what gets added to this panel.
            add(containerOnPalletTareInput.getParent().getParent(), gridBagConstraints);
        }

        private void createManualScalePalletTareFields(GridBagConstraints gridBagConstraints, final String palletTare_Label)
        {
            JLabel palletTareUoMLabel = PhaseSwingHelper.createJLabelSmall(palletTare_Label, "palletTare");
            Pair pair =
                ManualScalesValueHelper0610.createManualScaleValueAndUoMInputTwoRows(model.getSelectedScalesEquipment(), palletTareUoMLabel,
                                                                                     "PhaseToggleUomOfScalesButton_" + "palletTareUoM");
            palletTareInput = (JTextField)pair.getFirst();
            palletTareInput.setHorizontalAlignment(SwingConstants.TRAILING);
            palletTareInput.setMinimumSize(new Dimension(80, palletTareInput.getPreferredScrollableViewportSize().height));

            palletTareUoM = (PhaseToggleUomOfScalesButton0610)pair.getSecond();
            add(palletTareInput.getParent().getParent(), gridBagConstraints);
        }

        private JTextField addContainerNumberInput(final JPanel parent, GridBagConstraints gridBagConstraints)
        {
            final String containerOnPalletNumber_Label = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", CONTAINER_ON_PALLET_NUMBER_MSGID);
            JLabel containerOnPalletNumberLabel = PhaseSwingHelper.createJLabelSmall(containerOnPalletNumber_Label, "containerOnPalletNumber");
            gridBagConstraints.gridx = 0;
            parent.add(containerOnPalletNumberLabel, gridBagConstraints);

            final JTextField containerOnPalletNumberInput =
                PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, containerOnPalletNumber_Label);
            // Only digits are accepted, which keeps the text fit for the Long parse in
            // parseContainerNumberInput.
            ManualScalesValueHelper0610.allowNumericInputOnly(containerOnPalletNumberInput);
            containerOnPalletNumberInput.setHorizontalAlignment(SwingConstants.RIGHT);

            gridBagConstraints.gridy++;
            parent.add(containerOnPalletNumberInput, gridBagConstraints);
            return containerOnPalletNumberInput;
        }

        /**
         * Read values from input fields, calculate the tare and return it. Mandatory fields must not be blank, all parse errors will be
         * reported in one message to the user. <b>Note:</b>On success all the values will be stored into the appropriate model attributes.
         * 
         * @return the calculated tare (in case of error null will be returned)
         */
        public MeasuredValue getTare()
        {
            return calculatePalletTare();
        }

        /**
         * All three fields are parsed before any check, so every error is gathered into one
         * dialog. Example: 4 containers × 12.000 kg + 6.000 kg gives 54.000 kg, which is then
         * rounded to the decimals of the scale range that fits it.
         */
        private MeasuredValue calculatePalletTare()
        {
            List<String> parseErrors = new ArrayList<>();
            MeasuredValue containerOnPalletTare = parseTareInput(getContainerOnPalletTareInput(), CONTAINER_ON_PALLET_TARE_MSGID, parseErrors);
            Long numberOfContainersOnPallet =
                parseContainerNumberInput(getContainerOnPalletNumberInput(), CONTAINER_ON_PALLET_NUMBER_MSGID, parseErrors);
            MeasuredValue palletTare = parseTareInput(getPalletTareInput(), PALLET_TARE_MSGID, parseErrors);

            if (!parseErrors.isEmpty())
            {
                // The errors are joined by line breaks into one dialog, and null is returned with
                // the model left untouched.
                WDHelper0610.showErrorDialog(StringUtils.join(parseErrors.iterator(), StringConstants.LINE_BREAK));
                return null;
            }

            // The model receives the parts only after all three inputs parsed without error.
            model.setContainerOnPalletTare(containerOnPalletTare);
            model.setNumberOfContainersOnPallet(numberOfContainersOnPallet);
            model.setPalletTare(palletTare);

            // The count becomes a measured value with no unit, so the product keeps the container
            // tare's unit.
            MeasuredValue mvNumberOfContainersOnPallet =
                MeasuredValueUtilities.createMV(BigDecimal.valueOf(numberOfContainersOnPallet), (UnitOfMeasure)null);
            try
            {
                // Any exception from the arithmetic or the range lookup is wrapped in an
                // MESRuntimeException instead of being reported as an input error.
                IMeasuredValue result = containerOnPalletTare.multiply(mvNumberOfContainersOnPallet).add(palletTare);
                // The number of decimals comes from the selected scale's ranges for the computed
                // result, not from the precision the user typed.
                int palletTareScale = Range.getScale(model.getSelectedScalesEquipment().getRanges(), result);
                return (MeasuredValue)result.setScale(palletTareScale);
            }
            catch (Exception e)
            {
                throw new MESRuntimeException("Unexpected problem during calculation of the pallet tare", e);
            }
        }

        /**
         * Returns the parsed tare or null; on a parse error, a precision error or a negative value
         * it appends a localized message naming the field. Zero is accepted, because only signum
         * -1 is rejected.
         */
        private MeasuredValue parseTareInput(final JTextField inputField, final String msgIdFieldLabel, final List<String> parseErrors)
        {
            MeasuredValue manualScaleInput = null;
            String fieldLabel = inputField.getText();
            try
            {
                if (isManualScale)
                {
                    // each tare field has its own unit of measure button
                    PhaseToggleUomOfScalesButton0610 uomButton =
                        (inputField == palletTareInput) ? getPalletTareUoM() : getContainerOnPalletTareUoM();
                    manualScaleInput =
                        ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(fieldLabel,
                                                                                     uomButton.getUnitOfMeasure(),
                                                                                     model.getSelectedScalesEquipment());
                }
                else
                {
                    manualScaleInput =
                        ManualScalesValueHelper0610.parseManualScaleValueInput(fieldLabel, model.getSelectedScalesEquipment());
                }

            }
            catch (WDManualScaleInputParseException0610 e)
            {
                final String fieldLabelLocalized = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
                parseErrors.add(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "parseTare_ErrorMsg", new Object[] {fieldLabelLocalized}));
                return null;
            }
            catch (WDManualScaleInputIncompatiblePrecisionException0610 e)
            {
                // Precision errors read "<field label>: <message>", while format errors use the
                // parseTare_ErrorMsg template with the field label filled in.
                String message = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
                final String fieldLabelLocalized = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
                parseErrors.add(String.format("%s: %s", fieldLabelLocalized, message));
                return null;
            }

            // A negative value gets the same message as a format error.
            if (manualScaleInput.signum() == -1)
            {
                // negative value is not allowed
                final String fieldLabelLocalized = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
                parseErrors.add(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "parseTare_ErrorMsg", new Object[] {fieldLabelLocalized}));
                return null;
            }
            else
            {
                return manualScaleInput;
            }

        }

        /**
         * Parses the String in inputField. Checks whether it is a valid Long value bigger than 0.
         * 
         * @return the parsed value or null, if the Long is not valid
         */
        private Long parseContainerNumberInput(final JTextField inputField, final String msgIdFieldLabel, final List<String> parseErrors)
        {
            String inputString = inputField.getText();
            Long value = null;
            try
            {
                value = Long.parseLong(inputString);
                if (value <= 0)
                {
                    // Throwing NumberFormatException routes this range failure through the same
                    // catch as a parse failure.
                    throw new NumberFormatException("The container number must be bigger than 0.");
                }
            }
            catch (NumberFormatException nfe)
            {
                final String fieldLabel = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
                parseErrors.add(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "parseContainerNumber_ErrorMsg", new Object[] {fieldLabel}));
                return null;
            }
            return value;
        }

        /**
         * Only the text is copied; the UoM button selections are not carried over.
         */
        public void copyContent(InputPanelManualTarePallet sourcePanel)
        {
            containerOnPalletTareInput.setText(sourcePanel.getContainerOnPalletTareInput().getText());
            containerOnPalletNumberInput.setText(sourcePanel.getContainerOnPalletNumberInput().getText());
            palletTareInput.setText(sourcePanel.getPalletTareInput().getText());
        }

        /**
         * The UoM buttons exist only in manual scale mode, so they are disabled only under that
         * flag.
         */
        public void blockInput()
        {
            containerOnPalletTareInput.setEnabled(false);
            containerOnPalletNumberInput.setEnabled(false);
            palletTareInput.setEnabled(false);
            if (isManualScale)
            {
                containerOnPalletTareUoM.setEnabled(false);
                palletTareUoM.setEnabled(false);
            }
        }

        /**
         * Fills the fields from the model: a null tare becomes empty text, and a null count leaves
         * the count field as it was.
         */
        public void presetFieldsWithOfflineTare()
        {
            containerOnPalletTareInput.setText(getNumberFromMeasuredValueAsString(model.getContainerOnPalletTare()));
            Long numberOfContainersOnPallet = model.getNumberOfContainersOnPallet();
            if (numberOfContainersOnPallet != null)
            {
                containerOnPalletNumberInput.setText(numberOfContainersOnPallet.toString());
            }
            palletTareInput.setText(getNumberFromMeasuredValueAsString(model.getPalletTare()));
            if (isManualScale)
            {
                // Each UoM button takes the unit of its model value, or null when that value is
                // absent.
                containerOnPalletTareUoM.setUnitOfMeasure(model.getContainerOnPalletTare() != null
                                                                                                  ? model.getContainerOnPalletTare()
                                                                                                         .getUnitOfMeasure()
                                                                                                  : null);
                palletTareUoM.setUnitOfMeasure(model.getPalletTare() != null ? model.getPalletTare().getUnitOfMeasure() : null);
            }
        }

        /**
         * The value is made scalar before formatting, so the field gets the number without the
         * unit, which the UoM button shows on its own.
         */
        private String getNumberFromMeasuredValueAsString(final IMeasuredValue measuredValue)
        {
            if (measuredValue == null)
            {
                return "";
            }

            MeasuredValue scalarMeasuredValue = MeasuredValueUtilities.createScalar(measuredValue);
            return MeasuredValueUtilities.toDisplayString(scalarMeasuredValue);
        }
    }

    public PalletWeighingMethodWDTare0610(final IWDTareModel0610 theModel)
    {
        model = theModel;
    };

    @Override
    public JComponent createInputPanelManualTare()
    {
        // Built with the model's own manual scale flag; the empty postfix gives the field names
        // without a suffix.
        inputPanelManualTare = new InputPanelManualTarePallet(model);
        inputPanelManualTare.setNamesInputFields("");
        return inputPanelManualTare;
    }

    @Override
    public JComponent createExceptionInputPanelOfflineTare()
    {
        // For a manual scale the offline panel is built as non-manual, so it has no UoM buttons;
        // otherwise it matches the active panel.
        if (model.isManualScale())
        {
            exceptionInputPanelOfflineTare = new InputPanelManualTarePallet(model, false);
        }
        else
        {
            exceptionInputPanelOfflineTare = new InputPanelManualTarePallet(model);
        }

        exceptionInputPanelOfflineTare.setNamesInputFields("Exception");
        // This reads the active panel, so createInputPanelManualTare must have run first or
        // inputPanelManualTare is null here.
        exceptionInputPanelOfflineTare.copyContent(inputPanelManualTare);
        return exceptionInputPanelOfflineTare;
    }

    /**
     * Shows the stored result in two rows, "count x container tare" and the pallet tare, with a
     * 9-pixel gap above the second row.
     */
    @Override
    public JComponent createThirdColumnCompletedUI()
    {
        final JPanel tareResultPanel = PhaseSwingHelper.createPanel();
        tareResultPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        JLabel containerOnPalletTareLabel =
            PhaseSwingHelper.createJLabelMedium(model.getNumberOfContainersOnPallet() + " x "
                                                + MeasuredValueUtilities.toDisplayString(model.getContainerOnPalletTare()),
                                                "calculatedContainerTare");
        tareResultPanel.add(containerOnPalletTareLabel, gridBagConstraints);

        JLabel palletTareLabel = PhaseSwingHelper.createJLabelMedium(MeasuredValueUtilities.toDisplayString(model.getPalletTare()), "palletTare");
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(9, 0, 0, 0);
        tareResultPanel.add(palletTareLabel, gridBagConstraints);
        return tareResultPanel;
    }

    @Override
    public boolean performPhaseCompletionCheck()
    {
        // Parsing also writes the tare parts into the model; on input errors a dialog has already
        // been shown and the value is null.
        MeasuredValue tareValue = inputPanelManualTare.getTare();

        if (!RtPhaseExecutorWDTare0610.checkTareValue(tareValue, model))
        {
            return false;
        }

        if (!RtPhaseExecutorWDTare0610.checkScalesRestrictionForGivenWeight(tareValue, model))
        {
            return false;
        }

        // The tare is stored before the scale steps, so it stays set in the model even when a
        // later step returns false.
        model.setTare(tareValue);

        // The scale steps run only here: the resource must be online and the load check must pass,
        // then the tare is sent and overweight is checked. If sending or the overweight check
        // fails, the scale tare is cleared again.
        if (!model.isManualScale())
        {
            // tare+ weighing, only if no manual scale
            if (!WDScalesHelper0610.isScalesResourceOnline(true))
            {
                return false;

            }
            if (!RtPhaseExecutorWDTare0610.checkScalesLoad(model))
            {
                return false;
            }
            // The value sent to the scale comes from correctTareResolution on the model, not from
            // the panel value parsed above.
            tareValue = (MeasuredValue)correctTareResolution(model);
            final IMESScaleEquipment equipment = model.getSelectedScalesEquipment();
            final Scales scales = model.getAndConnectToSelectedScales();

            if (WDScalesHelper0610.sendTareToScale(equipment, scales, tareValue) == null)
            {
                WDScalesHelper0610.tareClearScale(equipment, scales);
                return false;
            }
            if (!checkOverweight())
            {
                WDScalesHelper0610.tareClearScale(equipment, scales);
                return false;
            }
        }

        return true;
    }

    @Override
    public MeasuredValue getOfflineTare()
    {
        // Parsing the exception panel also writes its parts into the model, the same way the
        // active panel does.
        return exceptionInputPanelOfflineTare.getTare();
    }

    /**
     * Returns true when overweight does not apply or the user accepts it. With planned quantity
     * mode "none" the scale is not even weighed, and a null reading means a scale problem and
     * returns false. Only the overweight condition triggers the question; all other weighing
     * conditions pass.
     */
    private boolean checkOverweight()
    {
        if (WDOSIServiceHelper0610.isPlannedQtyModeNone(model.getSelectedOSI()))
        {
            return true;
        }

        final MeasuredValue scaleWeight =
            WDScalesHelper0610.weighScale(model.getSelectedScalesEquipment(), model.getAndConnectToSelectedScales());

        if (scaleWeight == null)
        {
            // Scale problem
            return false;
        }

        final MeasuredValue nominalQuantity = MESNamedUDAOrderStepInput.getNominalQuantity(model.getSelectedOSI());
        final MeasuredValue nominalLowerToleranceAbs = MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(model.getSelectedOSI());
        final MeasuredValue nominalUpperToleranceAbs = MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(model.getSelectedOSI());
        final Tolerances tolerances = new Tolerances(nominalLowerToleranceAbs, nominalUpperToleranceAbs);
        final PlannedQuantityMode plannedQtyMode = WDOSIServiceHelper0610.getPlannedQuantityMode(model.getSelectedOSI());

        final IWDEquipmentService equipmentService = ServiceFactory.getService(IWDEquipmentService.class);
        final IMeasuredValue[] nominalAndTolerances =
            equipmentService.getNominalAndTolerances(nominalQuantity, tolerances, model.getSelectedScalesEquipment(), plannedQtyMode);

        // The equipment service returns an array in which index 1 holds the lower tolerance and
        // index 2 the upper; index 0 is not used here.
        final MeasuredValue lowerTolerance = (MeasuredValue)nominalAndTolerances[1];
        final MeasuredValue upperTolerance = (MeasuredValue)nominalAndTolerances[2];
        final IWDScaleService scaleService = ServiceFactory.getService(IWDScaleService.class);
        final int weighingCondition = scaleService.checkWeighingCondition(scaleWeight, lowerTolerance, upperTolerance);

        try
        {
            if (weighingCondition == IWDScaleService.WEIGHING_CONDITION_OVERWEIGH)
            {
                final int decision = WDHelper0610.showQuestionDialog(I18nMessageUtility.getLocalizedMessage("wd_Tare0610",
                                                                                                            "palletTareOverweight_ErrorMsg",
                                                                                                            new Object[] {scaleWeight,
                                                                                                                upperTolerance}));
                // Any answer other than YES, including closing the dialog, rejects completion.
                if (decision != JOptionPane.YES_OPTION)
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            // The original exception is not attached as a cause here, unlike in
            // calculatePalletTare.
            throw new MESRuntimeException("Unexpected calculation problem");
        }

        return true;
    }

    /**
     * @return True if this data contains the key process value named "palletTare"
     */
    public static Boolean isPalletWeighing(final Object obj)
    {
        // The argument is cast to DeferredElementImpl, so any other type throws
        // ClassCastException.
        return !StringUtils.isEmpty(ReportScriptletHelper0610.getProcessValueString((DeferredElementImpl)obj, "palletTare"));
    }

    /**
     * Return the following formula, e.g.: "(4 x 34,000kg) + 6,000kg".
     */
    public static String getCompletePalletTareCalculation(final Object containerOnPalletTare,
                                                          final Object containerOnPalletNo,
                                                          final Object palletTare)
    {
        // palletTare must be non-null, because toString is called on it directly.
        return "(" + getContainerPartPalletTareCalculation(containerOnPalletTare, containerOnPalletNo) + ") + " + palletTare.toString();
    }

    /**
     * Return the following formula, e.g.: "4 x 12,000kg".
     */
    public static String getContainerPartPalletTareCalculation(final Object containerOnPalletTare, final Object containerOnPalletNo)
    {
        // Both parts are required; if either is null the result is null.
        if ((containerOnPalletTare != null) && (containerOnPalletNo != null))
        {
            return containerOnPalletNo + " x " + containerOnPalletTare;
        }
        return null;
    }

    @Override
    public IMESChoiceElement getTareType()
    {
        // A manual scale records the tare as OFFLINE; a connected scale records it as MANUAL.
        if (model.isManualScale())
        {
            return EnumTareType.OFFLINE;
        }
        else
        {
            return EnumTareType.MANUAL;
        }
    }

    @Override
    public void syncOfflineTarePanelToActiveUI()
    {
        // Copies in the opposite direction to createExceptionInputPanelOfflineTare, from the
        // offline panel back into the active one.
        inputPanelManualTare.copyContent(exceptionInputPanelOfflineTare);
    }

    @Override
    public void blockInput()
    {
        inputPanelManualTare.blockInput();
    }

    @Override
    public void presetInputPanelWithOfflineTare()
    {
        inputPanelManualTare.presetFieldsWithOfflineTare();
    }

    @Override
    public JComponent getDefaultFocusComponent()
    {
        // Focus starts on the container tare field, the first row of the form.
        return inputPanelManualTare.getContainerOnPalletTareInput();
    }

}
