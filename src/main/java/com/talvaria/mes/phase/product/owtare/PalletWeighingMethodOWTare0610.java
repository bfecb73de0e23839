package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.scales.Range;
import com.talvaria.scales.Scales;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.xerces.dom.DeferredElementImpl;

/**
 * Defines the special behavior of taring with a pallet and produces separate tare for pallet and containers.
 */
public class PalletWeighingMethodOWTare0610 extends AbstractWeighingMethodTare0610
{
   private static final String CONTAINER_ON_PALLET_TARE_MSGID = "containerOnPalletTare_Label";
   private static final String CONTAINER_ON_PALLET_NUMBER_MSGID = "containerOnPalletNumber_Label";
   private static final String PALLET_TARE_MSGID = "palletTare_Label";

   private IOWTareModel0610 model;

   /**
    * input panel for the manual pallet tare
    * 
    */
   public static class InputPanelManualTarePallet extends JPanel
   {

      private static final long serialVersionUID = 1L;

      private IOWTareModel0610 model;
      private JTextField containerOnPalletTareInput;
      private PhaseToggleUomOfScalesButton0610 containerOnPalletTareUoM;
      private JTextField containerOnPalletNumberInput;
      private JTextField palletTareInput;
      private PhaseToggleUomOfScalesButton0610 palletTareUoM;
      private boolean isManualScale;

      /**
       * 
       * 
       * @param theModel
       */
      public InputPanelManualTarePallet(final IOWTareModel0610 theModel)
      {
         this.model = theModel;
         // This constructor takes the scale type from the model. The second constructor lets the
         // caller override it.
         this.isManualScale = this.model.isManualScale();
         setOpaque(false);
         createUIActive();
      }

      /**
       * Passing isManualScale as a parameter is done for recognizing whether the exception input panel of offline tarre
       * are about to be constructed.
       * 
       * 
       * @param tareModel
       * @param isManualScaleArg
       */
      public InputPanelManualTarePallet(final IOWTareModel0610 tareModel, boolean isManualScaleArg)
      {
         this.model = tareModel;
         this.isManualScale = isManualScaleArg;
         setOpaque(false);
         createUIActive();
      }

      /**
       * @return the containerOnPalletNumberInput
       */
      public JTextField getContainerOnPalletNumberInput()
      {
         return containerOnPalletNumberInput;
      }

      /**
       * @return the palletTareInput
       */
      public JTextField getPalletTareInput()
      {
         return palletTareInput;
      }

      public PhaseToggleUomOfScalesButton0610 getPalletTareUoM()
      {
         return palletTareUoM;
      }

      /**
       * @return the containerOnPalletTareInput
       */
      public JTextField getContainerOnPalletTareInput()
      {
         return containerOnPalletTareInput;
      }

      /**
       * @return the containerOnPalletTareUoM
       */
      public PhaseToggleUomOfScalesButton0610 getContainerOnPalletTareUoM()
      {
         return containerOnPalletTareUoM;
      }

      /**
       * Set names for input fields
       */
      public void setNamesInputFields(String suffix)
      {
         this.containerOnPalletNumberInput.setName("containerOnPalletNumberInput" + suffix);
         this.palletTareInput.setName("palletTareInput" + suffix);
         this.containerOnPalletTareInput.setName("containerOnPalletTareInput" + suffix);
      }

      private void createUIActive()
      {

         setLayout(new GridBagLayout());

         GridBagConstraints constraintsPanelTare = new GridBagConstraints();
         constraintsPanelTare.fill = GridBagConstraints.HORIZONTAL;

         constraintsPanelTare.gridx = 0;
         constraintsPanelTare.gridy = 0;
         String containerOnPalletTareOWTareMsg = I18nMessageUtility.getLocalizedMessage("wd_Tare0610",
               CONTAINER_ON_PALLET_TARE_MSGID);
         if (isManualScale)
         {
            createManualScaleContainerTareFields(constraintsPanelTare, containerOnPalletTareOWTareMsg);
         }
         else
         {
            containerOnPalletTareInput = ManualScalesValueHelper0610.addManualScaleValueInput(
                  this.model.getSelectedScalesEquipment(), containerOnPalletTareOWTareMsg, "containerOnPalletTare",
                  "containerOnPalletUoM", this, constraintsPanelTare);
         }

         constraintsPanelTare.gridy++;// 1
         containerOnPalletNumberInput = addContainerNumberInput(this, constraintsPanelTare);

         // addContainerNumberInput advances gridy once more for its own field, so the pallet tare
         // starts one row below the count field.
         constraintsPanelTare.gridy++;// 2
         String palletTareOWTareMsg = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", PALLET_TARE_MSGID);
         if (isManualScale)
         {
            createManualScalePalletTareFields(constraintsPanelTare, palletTareOWTareMsg);
         }
         else
         {
            palletTareInput = ManualScalesValueHelper0610.addManualScaleValueInput(this.model.getSelectedScalesEquipment(),
                  palletTareOWTareMsg, "palletTare", "palletTareUoM", this, constraintsPanelTare);
         }
      }

      private void createManualScaleContainerTareFields(GridBagConstraints constraintsPanelTare,
            String containerOnPalletTareOWTareMsg)
      {
         JLabel containerOnPalletTareLabel = PhaseSwingHelper.createJLabelSmall(containerOnPalletTareOWTareMsg,
               "containerOnPalletTare");

         Pair manualTareInputFields = ManualScalesValueHelper0610.createManualScaleValueAndUoMInputTwoRows(
               this.model.getSelectedScalesEquipment(), containerOnPalletTareLabel,
               "PhaseToggleUomOfScalesButton_containerOnPalletUoM");
         this.containerOnPalletTareInput = ((JTextField) manualTareInputFields.getFirst());
         containerOnPalletTareInput.setHorizontalAlignment(SwingConstants.TRAILING);
         // A minimum width of 80 keeps the field from collapsing when the grid is short of space.
         // The height follows the field's own preferred height.
         containerOnPalletTareInput.setMinimumSize(new Dimension(80, containerOnPalletTareInput
               .getPreferredScrollableViewportSize().height));

         this.containerOnPalletTareUoM = ((PhaseToggleUomOfScalesButton0610) manualTareInputFields.getSecond());

         // The helper nests the text field two levels deep. Adding the grandparent places the
         // whole group produced by the helper into this grid cell, not just the field.
         Container panel = containerOnPalletTareInput.getParent().getParent();
         add(panel, constraintsPanelTare);
      }

      private void createManualScalePalletTareFields(GridBagConstraints constraintsPanelTare, final String palletTareOWTareMsg)
      {
         JLabel palletTareLabel = PhaseSwingHelper.createJLabelSmall(palletTareOWTareMsg, "palletTare");

         Pair palletTareInputFields = ManualScalesValueHelper0610.createManualScaleValueAndUoMInputTwoRows(
               this.model.getSelectedScalesEquipment(), palletTareLabel, "PhaseToggleUomOfScalesButton_palletTareUoM");
         this.palletTareInput = ((JTextField) palletTareInputFields.getFirst());
         palletTareInput.setHorizontalAlignment(SwingConstants.TRAILING);
         palletTareInput
               .setMinimumSize(new Dimension(80, palletTareInput.getPreferredScrollableViewportSize().height));
         this.palletTareUoM = ((PhaseToggleUomOfScalesButton0610) palletTareInputFields.getSecond());

         Container panel = palletTareInput.getParent().getParent();
         add(panel, constraintsPanelTare);
      }

      private JTextField addContainerNumberInput(final JPanel layoutPanel, final GridBagConstraints constraintsPanelTare)
      {
         String containerOnPalletNoOWTareMsg = I18nMessageUtility.getLocalizedMessage("wd_Tare0610",
               CONTAINER_ON_PALLET_NUMBER_MSGID);
         JLabel containerOnPalletTareNoLabel = PhaseSwingHelper.createJLabelSmall(containerOnPalletNoOWTareMsg,
               "containerOnPalletNumber");

         // The label and the field both sit in column 0 and are stacked on consecutive rows.
         constraintsPanelTare.gridx = 0;
         layoutPanel.add(containerOnPalletTareNoLabel, constraintsPanelTare);

         JTextField containerOnPalletNumberInput = PhaseSwingHelper.createNumericTouchField(
               IPhaseExecutor.Status.ACTIVE, containerOnPalletNoOWTareMsg);
         containerOnPalletNumberInput.setHorizontalAlignment(SwingConstants.RIGHT);
         constraintsPanelTare.gridy++;
         layoutPanel.add(containerOnPalletNumberInput, constraintsPanelTare);

         return containerOnPalletNumberInput;
      }

      /**
       * Returns the combined tare values (see {@link #calculatePalletTare()} ) and needs to be called only when all
       * tare values are given.
       * 
       * 
       * @return the tare {@link MeasuredValue}, <code>null</code> if an input could not be parsed.
       */
      public MeasuredValue getTare()
      {
         return calculatePalletTare();
      }

      /**
       * Reads the tare input fields, combines them into the totalTare given by the formula: <br>
       * totalTare = ( container on pallet tare * number of containers on pallet) + pallet tare
       * 
       * 
       * @return the tare {@link MeasuredValue}, <code>null</code> if an input could not be parsed.
       */
      private MeasuredValue calculatePalletTare()
      {
         // parse tare values
         List<String> parseErrors = new ArrayList<String>();
         MeasuredValue containerOnPalletTare = parseTareInput(getContainerOnPalletTareInput(),
               CONTAINER_ON_PALLET_TARE_MSGID, parseErrors);
         Long numberContainersOnPallet = parseContainerNumberInput(getContainerOnPalletNumberInput(),
               CONTAINER_ON_PALLET_NUMBER_MSGID, parseErrors);
         MeasuredValue palletTare = parseTareInput(getPalletTareInput(), PALLET_TARE_MSGID, parseErrors);
         // All three fields are parsed before anything is reported, so one dialog lists every bad
         // field. If any field fails, nothing is written to the model and the caller receives
         // null.
         if (!parseErrors.isEmpty())
         {
            String errMsg = StringUtils.join(parseErrors.iterator(), StringConstants.LINE_BREAK);
            WDHelper0610.showErrorDialog(errMsg);
            return null;
         }

         // the parsing was successful, so we may store those values
         model.setContainerOnPalletTare(containerOnPalletTare);
         model.setNumberOfContainersOnPallet(numberContainersOnPallet);
         model.setPalletTare(palletTare);

         // calculate the total tare value and round it to the the scale resolution
         MeasuredValue numberOfContainersAsMeasuredValue = MeasuredValueUtilities.createMV(
               BigDecimal.valueOf(numberContainersOnPallet.longValue()), (UnitOfMeasure) null);
         try
         {
            // Total tare is container tare times container count plus pallet tare. For example,
            // 0.5 kg x 4 + 12 kg = 14 kg. The count is wrapped as a measured value with no unit so
            // that it can be multiplied with the container tare.
            IMeasuredValue totalTare = containerOnPalletTare.multiply(numberOfContainersAsMeasuredValue).add(palletTare);
            // Rounds the total to the decimal places of the range of the selected scale that
            // covers this weight. For example, if that range has resolution 2, then 14 becomes
            // 14.00.
            int resolution = Range.getScale(model.getSelectedScalesEquipment().getRanges(), totalTare);
            totalTare = totalTare.setScale(resolution);

            return (MeasuredValue) totalTare;
         }
         catch (Exception e)
         {
            // Any failure of the arithmetic or the range lookup stops the phase with a runtime
            // exception instead of returning null.
            throw new MESRuntimeException("Unexpected problem during calculation of the pallet tare", e);
         }

      }

      /**
       * Reads the input in the given input field and returns a computable {@link MeasuredValue}
       * 
       * 
       * @param inputField
       *           the input field
       * @param msgIdFieldLabel
       *           The i18n Id of the label the input field stands for. Used for displaging messages.
       * @param parseErrors
       * @return the {@link MeasuredValue}, <code>null</code> if the input is invalid or negative.
       */
      private MeasuredValue parseTareInput(final JTextField inputField, final String msgIdFieldLabel,
            final List<String> parseErrors)
      {
         String text = inputField.getText();
         MeasuredValue parsedTareValue = null;
         try
         {
            if (isManualScale)
            {
               // each tare field has its own unit of measure button
               PhaseToggleUomOfScalesButton0610 uomButton =
                     inputField == palletTareInput ? getPalletTareUoM() : getContainerOnPalletTareUoM();
               parsedTareValue = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(text,
                     uomButton.getUnitOfMeasure(), model.getSelectedScalesEquipment());
            }
            else
            {
               parsedTareValue = ManualScalesValueHelper0610.parseManualScaleValueInput(text,
                     model.getSelectedScalesEquipment());
            }
         }
         catch (WDManualScaleInputParseException0610 e)
         {
            String fieldLabel = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
            parseErrors.add(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "parseTare_ErrorMsg",
                  new Object[] { fieldLabel }));
            return null;
         }
         catch (WDManualScaleInputIncompatiblePrecisionException0610 e)
         {
            String hintMsg = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
            hintMsg = String.format("%s: %s", I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel),
                  hintMsg);
            parseErrors.add(hintMsg);
            return null;
         }
         // A negative tare gets the same message as unparsable text. Zero is accepted.
         if (parsedTareValue.signum() == -1)
         {
            String fieldLabel = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
            parseErrors.add(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "parseTare_ErrorMsg",
                  new Object[] { fieldLabel }));
            return null;
         }
         return parsedTareValue;
      }

      /**
       * Reads the input in the given input field and returns the number of containers on the pallet
       * 
       * 
       * @param inputField
       *           the input field
       * @param msgIdFieldLabel
       *           The i18n Id of the label the input field stands for. Used for displaging messages.
       * @param parseErrors
       * @return the number of containers, <code>null</code> if the input is no number bigger than 0.
       */
      private Long parseContainerNumberInput(final JTextField inputField, final String msgIdFieldLabel,
            final List<String> parseErrors)
      {
         String text = inputField.getText();
         try
         {
            // Long.parseLong rejects empty text, spaces, decimals and values beyond the long
            // range. Zero and negative counts are turned into the same exception, so every case
            // ends up in the one catch block and produces the one message.
            Long value = Long.parseLong(text);
            if (value <= 0)
            {
               throw new NumberFormatException("The container number must be bigger than 0.");
            }
            return value;
         }
         catch (NumberFormatException e)
         {
            String fieldLabel = I18nMessageUtility.getLocalizedMessage("wd_Tare0610", msgIdFieldLabel);
            parseErrors.add(I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "parseContainerNumber_ErrorMsg",
                  new Object[] { fieldLabel }));
            return null;
         }
      }

      public void copyContent(InputPanelManualTarePallet source)
      {
         containerOnPalletTareInput.setText(source.getContainerOnPalletTareInput().getText());
         containerOnPalletNumberInput.setText(source.getContainerOnPalletNumberInput().getText());
         palletTareInput.setText(source.getPalletTareInput().getText());

      }

      /**
       * Blocks access for the fields of this input panel. This is needed e.g. for blocking UI manual input fields when
       * we have offline tare.
       */
      public void blockInput()
      {
         containerOnPalletTareInput.setEnabled(false);
         containerOnPalletNumberInput.setEnabled(false);
         palletTareInput.setEnabled(false);
         if (isManualScale)
         {
            // The unit buttons are only created for a manual scale; otherwise they are null.
            containerOnPalletTareUoM.setEnabled(false);
            palletTareUoM.setEnabled(false);
         }
      }

      /**
       * Presets input fields of this container with values from the container which is set as offline tare in the
       * model. If there are no values in the model container, an all-fields-are-empty input will be created an nothing
       * else happens.
       */
      public void presetFieldsWithOfflineTare()
      {
         // A missing tare in the model becomes an empty field. A missing count leaves the count
         // field as it is.
         containerOnPalletTareInput.setText(getNumberFromMeasuredValueAsString(model.getContainerOnPalletTare()));
         Long containerOnPalletNumber = model.getNumberOfContainersOnPallet();
         if (containerOnPalletNumber != null)
         {
            containerOnPalletNumberInput.setText(containerOnPalletNumber.toString());
         }
         palletTareInput.setText(getNumberFromMeasuredValueAsString(model.getPalletTare()));

         if (isManualScale)
         {
            // With no stored tare, the unit button is given a null unit.
            containerOnPalletTareUoM.setUnitOfMeasure(model.getContainerOnPalletTare() == null ? null : model
                  .getContainerOnPalletTare().getUnitOfMeasure());

            palletTareUoM.setUnitOfMeasure(model.getPalletTare() == null ? null : model.getPalletTare().getUnitOfMeasure());
         }

      }

      private String getNumberFromMeasuredValueAsString(IMeasuredValue tare)
      {
         // The unit is stripped so that only the number appears in the text field. The unit is
         // shown by the unit button.
         return tare == null ? StringUtils.EMPTY : MeasuredValueUtilities.toDisplayString(MeasuredValueUtilities
               .createScalar(tare));
      }

   }

   /**
    * This stays null until createInputPanelManualTare runs. The completion check, blocking,
    * presetting, syncing and focus all dereference it.
    */
   private InputPanelManualTarePallet inputPanelManualTare = null;

   private InputPanelManualTarePallet exceptionInputPanelOfflineTare;

   /**
    * Construct
    * 
    * 
    * @param tareModel
    *           the model
    */
   public PalletWeighingMethodOWTare0610(final IOWTareModel0610 tareModel)
   {
      this.model = tareModel;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public JComponent createInputPanelManualTare()
   {
      // create input panels
      this.inputPanelManualTare = new InputPanelManualTarePallet(this.model);
      // The active panel gets no suffix and the exception panel gets "Exception", so the two sets
      // of field names never clash.
      inputPanelManualTare.setNamesInputFields("");

      return inputPanelManualTare;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public JComponent createExceptionInputPanelOfflineTare()
   {
      // the boolean isManualScale parameter determines whether the input panels for manual input are needed
      if (model.isManualScale())
      {
         // A manual scale passes false here, and a non-manual scale passes the model value, which
         // is false. So the exception panel is always built without unit buttons and is parsed as
         // plain scale values.
         exceptionInputPanelOfflineTare = new InputPanelManualTarePallet(model, false);
      }
      else
      {
         exceptionInputPanelOfflineTare = new InputPanelManualTarePallet(model);
      }
      exceptionInputPanelOfflineTare.setNamesInputFields("Exception");

      // The active panel must already exist. Only the text is copied; units chosen on the unit
      // buttons are not.
      exceptionInputPanelOfflineTare.copyContent(inputPanelManualTare);

      return exceptionInputPanelOfflineTare;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public JComponent createThirdColumnCompletedUI()
   {
      JPanel layoutPanel = PhaseSwingHelper.createPanel();
      final String dialogId = "calculatedContainerTare";
      layoutPanel.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;

      // Shows, for example, "4 x 0.5 kg". A count missing from the model is shown as "null".
      JLabel containerTare = PhaseSwingHelper.createJLabelMedium(model.getNumberOfContainersOnPallet() + " x "
            + MeasuredValueUtilities.toDisplayString(model.getContainerOnPalletTare()), dialogId);

      layoutPanel.add(containerTare, constraints);

      String palletTareAsStr = MeasuredValueUtilities.toDisplayString(model.getPalletTare());
      JLabel palletTareLabel = PhaseSwingHelper.createJLabelMedium(palletTareAsStr, "palletTare");

      constraints.gridy = 1;
      // The 9-pixel top inset sets the pallet tare line apart from the container line.
      constraints.insets = new Insets(9, 0, 0, 0);
      layoutPanel.add(palletTareLabel, constraints);
      return layoutPanel;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean performPhaseCompletionCheck()
   {
      // if we have offline tare reentry, we do not want to perform additional checks
      // take the offline tare reentry
      if (model.getExecutor().isExceptionSigned("OFFLINE_TARE"))
      {
         return true;
      }

      // This is null when an input failed to parse; an error dialog has already been shown. The
      // null is passed on to checkTareValue unchanged.
      MeasuredValue tare = inputPanelManualTare.getTare();

      if (!RtPhaseExecutorOWTare0610.checkTareValue(tare, model))
      {
         return false;
      }

      // the user should be notified, if the entered tare exceeds the recommended value in the selected {@link Range}.
      if (!RtPhaseExecutorOWTare0610.checkScalesRestrictionForGivenWeight(tare, model))
      {
         return false;
      }

      // if the scale is manual, there won't be a scale to input the tare value on and notified

      model.setTare(tare);
      if (!model.isManualScale())
      {
         /*
          * Enter the tare on the online scale
          */
         if (!WDScalesHelper0610.isScalesResourceOnline(true))
         {
            return false;
         }

         if (!RtPhaseExecutorOWTare0610.checkScalesLoad(model))
         {
            return false;
         }

         // The value sent to the scale is the resolution-corrected tare from the model, not the
         // value that was just calculated.
         tare = (MeasuredValue) correctTareResolution(model);
         IMESScaleEquipment scaleEquipment = model.getSelectedScalesEquipment();
         Scales scales = model.getAndConnectToSelectedScales();
         // A null result means the tare was not accepted. The scale tare is cleared and completion
         // is refused.
         if (WDScalesHelper0610.sendTareToScale(scaleEquipment, scales, tare) == null)
         {
            WDScalesHelper0610.tareClearScale(scaleEquipment, scales);
            return false;
         }
      }

      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public MeasuredValue getOfflineTare()
   {
      // Requires the exception panel to exist. Returns null after showing an error dialog when an
      // input does not parse.
      return exceptionInputPanelOfflineTare.getTare();
   }

   /**
    * Tells whether the given scalestare data were measured by using box + pallet tareing.
    * <p>
    * The logic uses the fact, that a weighing without pallet has no pallet tare value in the report data.
    * 
    * 
    * @param scalestareData
    * @return
    */
   public static Boolean isPalletWeighing(final Object scalestareData)
   {
      // a non-empty pallet tare value means that pallet weighing was done
      return !StringUtils.isEmpty(ReportScriptletHelper0610.getProcessValueString((DeferredElementImpl) scalestareData,
            "palletTare"));
   }

   /**
    * @param containerTare
    * @param numberContainersOnPallet
    * @param palletTare
    * @return
    */
   public static String getCompletePalletTareCalculation(final Object containerTare, final Object numberContainersOnPallet,
         final Object palletTare)
   {
      // palletTare must not be null. When the container part is null, the text reads "(null) + 12
      // kg"; otherwise it reads, for example, "(4 x 0.5 kg) + 12 kg".
      return "(" + getContainerPartPalletTareCalculation(containerTare, numberContainersOnPallet) + ") + "
            + palletTare.toString();
   }

   /**
    * @param containerTare
    * @param numberContainersOnPallet
    * @return
    */
   public static String getContainerPartPalletTareCalculation(final Object containerTare, final Object numberContainersOnPallet)
   {
      String containerPartPalletTare = null;
      // Returns null unless both the tare and the count are present; otherwise the result is, for
      // example, "4 x 0.5 kg".
      if (containerTare != null && numberContainersOnPallet != null)
      {
         containerPartPalletTare = numberContainersOnPallet + " x " + containerTare;
      }
      return containerPartPalletTare;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public IMESChoiceElement getTareType()
   {
      // A manual scale cannot receive a tare, so its tare is recorded as offline. A tare typed in
      // for a connected scale counts as manual.
      if (model.isManualScale())
      {
         return EnumTareType.OFFLINE;
      }

      return EnumTareType.MANUAL;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void syncOfflineTarePanelToActiveUI()
   {
      // Copies text only, from the exception panel back into the active panel.
      inputPanelManualTare.copyContent(exceptionInputPanelOfflineTare);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void blockInput()
   {
      inputPanelManualTare.blockInput();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void presetInputPanelWithOfflineTare()
   {
      inputPanelManualTare.presetFieldsWithOfflineTare();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public JComponent getDefaultFocusComponent()
   {
      // Focus starts on the container tare field, the first input row.
      return inputPanelManualTare.getContainerOnPalletTareInput();
   }
}
