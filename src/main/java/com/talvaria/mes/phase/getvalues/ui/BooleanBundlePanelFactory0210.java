/*
 * Builds the three panels for a boolean process parameter bundle: an entry panel sized to the
 * default width, an exception panel that is created only under certain conditions, and a
 * correction panel. Both exception-style panels are filled from the model through setData before
 * they are returned.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class BooleanBundlePanelFactory0210  implements BundlePanelFactoryType0210 {

    @Override
    public AbstractBaseBundlePanel0210 createViewPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
        return new BooleanValuePanel0210(model, parameterBundle, UIConstants.DEFAULT_PANEL_WIDTH);
    }

    @Override
    public AbstractBaseBundlePanel0210 createExceptionPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle,
        AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
        
        BooleanValueExceptionPanel0210 exceptionPanel = null;
        // The key is built from the "SYSTEMEXCEPTION" prefix and this bundle, so the signed check
        // is looked up for this bundle only.
        String sysExceptionKey = model.generateCheckKey("SYSTEMEXCEPTION",  parameterBundle);

        // An exception panel exists only when the value is not configured editable, a system
        // exception for this bundle is already signed, or the model already holds a value;
        // otherwise null is returned and callers must handle that.
        if (!BooleanValueParameterHelper0210.isValueConfiguredEditable(model, parameterBundle) || model.getExecutor().isExceptionSigned(sysExceptionKey) || model.hasValue(parameterBundle)) {
            exceptionPanel =  new BooleanValueExceptionPanel0210(model, parameterBundle, view);
            exceptionPanel.setData(model, parameterBundle);
        }
        return exceptionPanel;
    }

    @Override
    public AbstractBaseBundlePanel0210 createActionPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle,
        AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
        
        BooleanValueCorrectionPanel0210 panel = new BooleanValueCorrectionPanel0210(model, parameterBundle, view);
        panel.setData(model, parameterBundle);
        return panel;
    }
}
