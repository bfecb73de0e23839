/*
 * Supplies texts to a phase report. Labels are localized from the message pack used by
 * OWScaleSelectionView0610, and values turn stored keys, passed as objects whose string form is a
 * number, into a weighing-method text or a scale name. Null or empty input gives null instead of a
 * value.
 */
package com.talvaria.mes.phase.product.owscaleselection;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

public class ReportScriptletOWScaleSelect0610 extends AbstractPhaseScriptlet0610{
	
	protected String getLocalizedMessage(final String msgId) {
        return I18nMessageUtility.getLocalizedMessage(OWScaleSelectionView0610.MSG_PACK_SELECT_SCALE, msgId);
    }

    /*--------------------------------------------------------------------------*/
    /* Phase Properties                                                         */
    /*--------------------------------------------------------------------------*/     
     
    public String getSelectedWeighingMethodLabel() {
        return getLocalizedMessage("ReportLabel_SelectedWeighingMethod");
    }   
   
    public String getSelectedWeighingMethodValue(final Object weighingMethodLongString) {
        // The string "3", for example, becomes Long 3 and is looked up in the "WeighingMethod"
        // choice list. Text that is not a number throws NumberFormatException.
        if(weighingMethodLongString != null && !weighingMethodLongString.toString().isEmpty()) {  
            return MESChoiceListHelper
                    .getChoiceElement("WeighingMethod", Long.valueOf(weighingMethodLongString.toString()))
                    .getLocalizedMessage();
        }                    
        return null;
    }
    
    public String getSelectedScaleLabel() {
        return getLocalizedMessage("ReportLabel_SelectedScale");
    }
    
    public String getSelectedScaleValue(final Object scalesEQMKey) {
        if(scalesEQMKey != null && !scalesEQMKey.toString().isEmpty()) {  
            // The key is parsed the same way, and the scale is loaded through the scale equipment
            // service so that its name can be returned.
            Long eqKey = Long.valueOf(scalesEQMKey.toString());
            return ServiceFactory.getService(IMESScaleEquipmentService.class).loadMESScaleEquipmentByKey(eqKey).getName();
        }                    
        return null;
    }    
       
    public String getWorkCenterLabel() {
        return getLocalizedMessage("ReportLabel_WorkCenter");
    }  
    
    public String getBOMPositionLabel() {
        return getLocalizedMessage("ReportLabel_BOMPosition");
    }     

}
