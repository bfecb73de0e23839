/*
 * Supplies report templates with localized tare labels from the "wd_Tare0610" message bundle and
 * with text showing how a pallet tare was calculated. The calculation text comes from the static
 * helpers of PalletWeighingMethodOWTare0610, so the report formats it the same way as the weighing
 * phase.
 */
package com.talvaria.mes.phase.product.owtare;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;

/**
 * Report scriptlet providing the tare labels and the pallet tare calculation texts for the report templates.
 */
public class ReportScriptletOWTare0610 extends ReportScriptletHelper0610
{
   public String getTareLabel()
   {
      return I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ReportLabel_Tare");
   }

   public String getPalletTareLabel()
   {
      return I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ReportLabel_PalletTare");
   }

   public String getContainerTareLabel()
   {
      return I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ReportLabel_ContainerTare");
   }

   public String getCompletePalletTareCalculation(final Object containerTare, final Object numberContainersOnPallet,
         final Object palletTare)
   {

      // Produces "(count x containerTare) + palletTare"; for example 4, "2.5 kg" and "20 kg" give
      // "(4 x 2.5 kg) + 20 kg". palletTare must be non-null because its toString is called.
      return PalletWeighingMethodOWTare0610.getCompletePalletTareCalculation(containerTare, numberContainersOnPallet,
            palletTare);
   }

   public String getContainerPartPalletTareCalculation(final Object containerTare, final Object numberContainersOnPallet)
   {
      // Returns null unless both containerTare and numberContainersOnPallet are non-null.
      return PalletWeighingMethodOWTare0610.getContainerPartPalletTareCalculation(containerTare, numberContainersOnPallet);
   }

   public String getTareTypeLabel()
   {
      return I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ReportLabel_TareType");
   }

   public String getBOMPositionLabel()
   {
      return I18nMessageUtility.getLocalizedMessage("wd_Tare0610", "ReportLabel_BOMPosition");
   }
}
