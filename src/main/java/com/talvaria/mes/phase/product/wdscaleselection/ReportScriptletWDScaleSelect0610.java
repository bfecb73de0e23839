package com.talvaria.mes.phase.product.wdscaleselection;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

/**
 * Scriptlet for Dispense Scale Selection Report template.
 */
public class ReportScriptletWDScaleSelect0610 extends AbstractPhaseScriptlet0610 {
    
    /**
     * @return the localized message
     */
    protected String getLocalizedMessage(String msgId) {
        // All labels and texts of this report are looked up in the "wd_SelectScale0610" message
        // set.
        return I18nMessageUtility.getLocalizedMessage("wd_SelectScale0610", msgId);
    }

	/**
	 * @return label "Selected weighing method"
	 */
	public String getSelectedWeighingMethodLabel() {
		return getLocalizedMessage("ReportLabel_SelectedWeighingMethod");
	}

	/**
	 * @return localized selected weighing method value
	 */
	public String getSelectedWeighingMethodValue(final Object weighingMethodLongString) {
		// The value arrives as an Object and is read through toString. Null or an empty string
		// yields null. Any other value must parse as a long, or NumberFormatException is thrown.
		if (weighingMethodLongString != null && !weighingMethodLongString.toString().isEmpty()) {
			return MESChoiceListHelper.getChoiceElement(
					"WeighingMethod", Long.valueOf(weighingMethodLongString.toString())).getLocalizedMessage();
		}
		return null;
	}

	/**
	 * @return label "Selected Scale"
	 */
    public String getSelectedScaleLabel() {
	    return getLocalizedMessage("ReportLabel_SelectedScale");
	}

    /**
     * @param scalesEQMKey the scales equipment key
     * @return name of the selected scale
     */
    public String getSelectedScaleValue(final Object scalesEQMKey) {
		// Same null and empty rule as the weighing method. A non-empty key must parse as a long.
		if (scalesEQMKey != null && !scalesEQMKey.toString().isEmpty()) {
			final Long key = Long.valueOf(scalesEQMKey.toString());
			// The key is resolved to a scale name through the scale equipment service when the
			// report is filled.
			final IMESScaleEquipmentService saService =
					ServiceFactory.getService(IMESScaleEquipmentService.class);
			return saService.loadMESScaleEquipmentByKey(key).getName();
		}
		return null;
	}

    /**
     * @return label "Work Center: "
     */
    public String getWorkCenterLabel() {
	    return getLocalizedMessage("ReportLabel_WorkCenter");
	}

    /**
     * @return label "BOM Position: "
     */
    public String getBOMPositionLabel() {
	    return getLocalizedMessage("ReportLabel_BOMPosition");
	}
    
}
