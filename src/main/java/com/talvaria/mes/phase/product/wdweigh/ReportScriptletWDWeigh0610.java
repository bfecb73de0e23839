package com.talvaria.mes.phase.product.wdweigh;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

/**
 * This is a ScriptletService for the Report for the Phase „Weighing“. It provides text
 * elements.
 */
public class ReportScriptletWDWeigh0610 extends AbstractPhaseScriptlet0610 {


   /**
    * Create the localized message for the "Weight" label.
    * 
    * @return the message.
    */
   public String getWeightLabel() {
      // Each key must exist in the wd_Weigh0610 bundle. Lookup of all keys goes through
      // getLocalizedMessage below.
      return getLocalizedMessage("ReportLabel_Weight");
   }

   /**
    * Create the localized message for the "Total quantity weighed" label.
    * 
    * @return the message.
    */
   public String getTotalQuantityLabel() {
      return getLocalizedMessage("ReportLabel_totalQuantityLabel");
   }

   /**
    * Create the localized message for the "Total status" label.
    * 
    * @return the message.
    */
   public String getTotalStatusLabel() {
      return getLocalizedMessage("ReportLabel_totalStatusLabel");
   }

   /**
    * Create the localized message for the "Weighing result" label.
    * 
    * @return the message.
    */
   public String getResultLabel() {
      return getLocalizedMessage("ReportLabel_WeighingResult");
   }

   /**
    * Create the localized message for the "Was replaced" label.
    * 
    * @return the message.
    */
   public String getWasReplacedLabel() {
      // Label for the entries shown struck out by getPrintedSublotsWithStrikeOut.
      return getLocalizedMessage("ReportLabel_WasReplacedLabel");
   }

   /**
    * Create the localized message for the "This is the last split" label.
    * 
    * @return the message.
    */
   public String getIsLastSplitPositionLabel() {
      return getLocalizedMessage("ReportLabel_IsLastSplitPositionLabel");
   }

   /**
    * Create the localized message for the "Target sublot" label.
    * 
    * @return the message.
    */
   public String getTargetSublotLabel() {
      return getLocalizedMessage("ReportLabel_TargetSublotLabel");
   }

   /**
    * Creates the printed sublots in localized text format.
    * 
    * @param printedSublots
    *           the printedSublots process data
    * @return the printed sublots as localized text
    */
   public String getPrintedSublots(final Object printedSublots) {
      // Delegates so the report and the phase share one formatting rule. The raw process data
      // object is passed through unchanged.
      return PalletWeighingMethodWDWeigh0610.getPrintedSublots(printedSublots);
   }
   
   
   /**
    * Creates the printed sublots in localized text format.
    * 
    * @param printedSublots
    *           the printedSublots process data
    * @param targetBatch
    *           the name of the target batch
    * @param orderStepInputKey
    *           the key of the orderStepInput
    * @return the printed sublots as localized text with strike out if sublot was replaced.
    */
   public String getPrintedSublotsWithStrikeOut(final Object printedSublots, Object targetBatch, Object orderStepInputKey) {
      // Each listed sublot costs one database query. See
      // PalletWeighingMethodWDWeigh0610.isSublotReplaced.
      return PalletWeighingMethodWDWeigh0610.getPrintedSublotsWithStrikeOut(printedSublots, targetBatch, orderStepInputKey);
   }

   /**
    * Create the localized message for the "BOM position" label.
    * 
    * @return the message.
    */
   public String getBOMPositionLabel() {
      return getLocalizedMessage("ReportLabel_BOMPosition");
   }

   /**
    * Create the localized message for the "Is manual scale" label.
    * 
    * @return the message.
    */
   public String getIsManualScaleLabel() {
      return getLocalizedMessage("ReportLabel_ManualScale");
   }

   /**
    * Create the localized message for the "Manual net weight" label.
    * 
    * @return the message.
    */
   public String getNetScaleValueEnteredLabel() {
      return getLocalizedMessage("ReportLabel_NetScaleValueEntered");
   }
   
   /**
    * Create the localized message for the "Manual gross weight" label.
    * 
    * @return the message.
    */
   public String getGrossScaleValueEnteredLabel() {
      return getLocalizedMessage("ReportLabel_GrossScaleValueEntered");
   }

   /**
    * Get the localized message for a message key from the phase resource bundle.
    * 
    * @param msgId
    *           the message key
    * @return the localized message
    */
   @Override
   protected String getLocalizedMessage(final String msgId) {
      // Uses the same bundle as the sublot separator in PalletWeighingMethodWDWeigh0610, so report
      // labels and separators localize together.
      return I18nMessageUtility.getLocalizedMessage("wd_Weigh0610", msgId);
   }
}
