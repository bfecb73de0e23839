/*
 * Report scriptlet that gives localized report labels from the "wd_Tare0610" bundle and passes the
 * pallet tare formula text through to the static helpers of PalletWeighingMethodWDTare0610.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;

public class ReportScriptletWDTare0610
    extends ReportScriptletHelper0610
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

    public String getCompletePalletTareCalculation(final Object containerOnPalletTare,
                                                   final Object containerOnPalletNo,
                                                   final Object palletTare)
    {
        // Produces text such as "(4 x 12,000kg) + 6,000kg" from the three report values.
        return PalletWeighingMethodWDTare0610.getCompletePalletTareCalculation(containerOnPalletTare, containerOnPalletNo, palletTare);
    }

    public String getContainerPartPalletTareCalculation(final Object containerOnPalletTare, final Object containerOnPalletNo)
    {
        // Returns null when either value is missing.
        return PalletWeighingMethodWDTare0610.getContainerPartPalletTareCalculation(containerOnPalletTare, containerOnPalletNo);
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
