/*
 * Creates the three kinds of panel used for process-value bundles. The view panel is sized to the
 * default panel width. An exception panel is created only under certain conditions and may be
 * null. The action panel is a correction panel. Exception and correction panels receive setData
 * before being returned, so they open showing the model's current value.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class ProcessValueBundlePanelFactory0210 implements BundlePanelFactoryType0210
{
    @Override
    public AbstractBaseBundlePanel0210 createViewPanel(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle)
    {
        // The default panel width is passed as okayLabelWidth, and the panel derives its column
        // widths from it.
        final int okayLabelWidth = UIConstants.DEFAULT_PANEL_WIDTH;

        // Create the process value panel
        return new ProcessValuePanel0210(model, parameterBundle, okayLabelWidth);
    }

    @Override
    public AbstractBaseBundlePanel0210 createExceptionPanel(final RtPhaseModelGetValues0210 model,
            final IS88ProcessParameterBundle parameterBundle, final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view)
    {
        // Do we need to create an exceptionPanel for this process parameter bundle?
        ProcessValueExceptionPanel0210 exceptionPanel = null;

        // Has a system exception been signed?
        final String systemExceptionCheckKey = model.generateCheckKey("SYSTEMEXCEPTION", parameterBundle);
        // A panel is created when the configuration forbids editing, when a SYSTEMEXCEPTION check
        // key is signed, or, failing both, when the model already has a value. An editable bundle
        // with no signed system exception and no value yields null.
        if (!ProcessValueParameterHelper0210.isValueConfiguredEditable(model, parameterBundle)
                || model.getExecutor().isExceptionSigned(systemExceptionCheckKey))
        {
            exceptionPanel = new ProcessValueExceptionPanel0210(model, parameterBundle, view);
            exceptionPanel.setData(model, parameterBundle);
        }
        else if (model.hasValue(parameterBundle))
        {
            exceptionPanel = new ProcessValueExceptionPanel0210(model, parameterBundle, view);
            exceptionPanel.setData(model, parameterBundle);
        }

        return exceptionPanel;
    }

    @Override
    public AbstractBaseBundlePanel0210 createActionPanel(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
            final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view)
    {
        // Create the process value panel
        final ProcessValueCorrectionPanel0210 exceptionPanel = new ProcessValueCorrectionPanel0210(model, parameterBundle, view);
        // setData runs before returning, so the panel reflects the model's stored value.
        exceptionPanel.setData(model, parameterBundle);

        return exceptionPanel;
    }

}
