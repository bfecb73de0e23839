/*
 * Supplies the three panels for a text-value bundle: a view panel at the default width, an
 * optional exception panel, and a correction panel. The exception and correction panels are filled
 * from the model right after construction.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.TextValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class TextValueBundlePanelFactory0210 implements BundlePanelFactoryType0210 {

    @Override
    public AbstractBaseBundlePanel0210 createViewPanel(RtPhaseModelGetValues0210 phaseModel, IS88ProcessParameterBundle pbi) {
        return new TextValuePanel0210(phaseModel, pbi, UIConstants.DEFAULT_PANEL_WIDTH);
    }

    @Override
    public AbstractBaseBundlePanel0210 createExceptionPanel(RtPhaseModelGetValues0210 phaseModel, IS88ProcessParameterBundle pbi,
            AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> phaseView) {

        TextValueExceptionPanel0210 exceptionPanel = null;
        final String checkKeyExc = phaseModel.generateCheckKey("SYSTEMEXCEPTION", pbi); //$NON-NLS-1$
        // The exception panel is built only when the value is not configured editable, the system
        // exception for this bundle's check key is already signed, or the model already holds a
        // value; otherwise null is returned.
        if (!TextValueParameterHelper0210.isValueConfiguredEditable(phaseModel, pbi) || phaseModel.getExecutor().isExceptionSigned(checkKeyExc)
                || phaseModel.hasValue(pbi)) {
            // instantiate panel only if necessary
            exceptionPanel = new TextValueExceptionPanel0210(phaseModel, pbi, phaseView);
            exceptionPanel.setData(phaseModel, pbi);
        }
        return exceptionPanel;
    }

    @Override
    public AbstractBaseBundlePanel0210 createActionPanel(RtPhaseModelGetValues0210 phaseModel, IS88ProcessParameterBundle pbi,
            AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> phaseView) {
        // Built on every call, unlike the exception panel.
        final TextValueCorrectionPanel0210 correctionPanel = new TextValueCorrectionPanel0210(phaseModel, pbi, phaseView);
        correctionPanel.setData(phaseModel, pbi);
        return correctionPanel;
    }

}
