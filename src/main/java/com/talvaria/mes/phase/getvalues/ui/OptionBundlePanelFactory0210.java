/*
 * Creates the panels that edit, handle exceptions for and correct option-type process parameters,
 * all built for the same model and parameter bundle. The view panel is created at the default
 * width. The exception panel is created only in certain cases, and the correction panel is always
 * created and filled from the model's current value.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.OptionValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

/**
 * The {@link OptionBundlePanelFactory0210} 
 * class is derived from {@link BundlePanelFactoryType0210} and creates ui components for option process parameter.
 * 
 */
public class OptionBundlePanelFactory0210 implements BundlePanelFactoryType0210 {

	@Override
	public AbstractBaseBundlePanel0210 createViewPanel(RtPhaseModelGetValues0210 model,
			IS88ProcessParameterBundle parameterBundle) {
		return new OptionValuePanel0210(model, parameterBundle, UIConstants.DEFAULT_PANEL_WIDTH);
	}

	@Override
	public AbstractBaseBundlePanel0210 createExceptionPanel(RtPhaseModelGetValues0210 model,
			IS88ProcessParameterBundle parameterBundle, AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
		OptionValueExceptionPanel0210 exceptionBundlePanel = null;
		// The check key is built from the SYSTEMEXCEPTION prefix and the parameter bundle, and it
		// is used to ask the executor whether that exception was already signed.
		String checkKey = model.generateCheckKey("SYSTEMEXCEPTION", parameterBundle);
		// An exception panel is built only if the value is not configured editable, or the system
		// exception is already signed, or a value is already stored; in every other case null is
		// returned, so callers must handle a missing panel.
		if(!OptionValueParameterHelper0210.isValueConfiguredEditable(model, parameterBundle)
				|| model.getExecutor().isExceptionSigned(checkKey) || model.hasValue(parameterBundle)){
			exceptionBundlePanel = new OptionValueExceptionPanel0210(model, parameterBundle, view);
			exceptionBundlePanel.setData(model, parameterBundle);
		}
		return exceptionBundlePanel;
	}

	@Override
	public AbstractBaseBundlePanel0210 createActionPanel(RtPhaseModelGetValues0210 model,
			IS88ProcessParameterBundle parameterBundle, AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
		OptionValueCorrectionPanel0210 correctionBundlePanel = new OptionValueCorrectionPanel0210(model, parameterBundle, view);
		// The panel is filled right after construction so its radio selection matches the stored
		// value when it is first shown.
		correctionBundlePanel.setData(model, parameterBundle);
		return correctionBundlePanel;
	}

}
