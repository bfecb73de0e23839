/*
 * Builds the date-time versions of the three bundle panels. The view panel uses the default panel
 * width. The action panel is always a correction panel filled with the current value. The
 * exception panel is built only under certain conditions, and otherwise null is returned.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class DateTimeValueBundlePanelFactory0210 implements BundlePanelFactoryType0210 {

	@Override
	public AbstractBaseBundlePanel0210 createViewPanel(final RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb) {
		return new DateTimeValuePanel0210(model, pb, UIConstants.DEFAULT_PANEL_WIDTH);
	}

	@Override
	public AbstractBaseBundlePanel0210 createExceptionPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb,
			AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
		DateTimeValueExceptionPanel0210 panel = null;
		String checkKey = model.generateCheckKey("SYSTEMEXCEPTION", pb);
		// The panel shows if the value is not configured as editable,
		// the system exception is already signed or a value already exists.
		boolean showPanel = false;
		// Example: an editable bundle with no value and no signed system exception fails all three
		// tests, so no panel is made and null goes back to the caller. Any single true test builds
		// the panel and fills it.
		if (!DateTimeValueParameterHelper0210.isValueConfiguredEditable(model, pb)
				|| model.getExecutor().isExceptionSigned(checkKey)
				|| model.hasValue(pb)) {
			showPanel = true;
		}

		if (showPanel) {
			panel = new DateTimeValueExceptionPanel0210(model, pb, view);
			panel.setData(model, pb);
		}
		return panel;
	}

	@Override
	public AbstractBaseBundlePanel0210 createActionPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb,
			AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
		DateTimeValueCorrectionPanel0210 panel = new DateTimeValueCorrectionPanel0210(model, pb, view);
		panel.setData(model, pb);
		return panel;
	}
}
