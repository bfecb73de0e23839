/*
 * Chooses and prepares the Swing panel for one process parameter bundle by looking up a per-type
 * factory in a static enum map and delegating to it. View panels get an extra step. A bundle with
 * configuration errors gets an error panel instead, and any other panel is filled with the model's
 * data and then locked if the system exception is already signed.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.EnumMap;
import java.util.Map;

public class BundlePanelFactory0210 {
	/**
	 * Filled once in the static block with one shared factory for each of five bundle types. The
	 * type passed to the methods below must be one of these, since get returns null for any other
	 * key, including null.
	 */
	private static final Map<ParameterBundleType0210, BundlePanelFactoryType0210> FACTORYMAP =
			new EnumMap<ParameterBundleType0210, BundlePanelFactoryType0210>(ParameterBundleType0210.class);

	/** Static initializer for FACTORYMAP. */
	static {
		FACTORYMAP.put(ParameterBundleType0210.BOOLEAN_TYPE, new BooleanBundlePanelFactory0210());
		FACTORYMAP.put(ParameterBundleType0210.OPTION_TYPE, new OptionBundlePanelFactory0210());
		FACTORYMAP.put(ParameterBundleType0210.STRING_TYPE, new TextValueBundlePanelFactory0210());
		FACTORYMAP.put(ParameterBundleType0210.PROCESS_VALUE_TYPE, new ProcessValueBundlePanelFactory0210());
		FACTORYMAP.put(ParameterBundleType0210.DATETIME_VALUE_TYPE, new DateTimeValueBundlePanelFactory0210());
	}

	public static AbstractBaseBundlePanel0210 createViewPanel(ParameterBundleType0210 type, RtPhaseModelGetValues0210 model,
			IS88ProcessParameterBundle pb) {

		// This check runs before the map lookup, so a misconfigured bundle gets the error panel
		// whatever its type, and skips setData and the signed check.
		if (model.hasConfigurationErrors(pb)) {
			return new ConfigurationErrorPanel0210(model, pb);
		}

		// The panel is filled with data first and only then possibly disabled, so a locked panel
		// still shows the stored value.
		AbstractBaseBundlePanel0210 panel = FACTORYMAP.get(type).createViewPanel(model, pb);
		panel.setData(model, pb);
		// Disable editing if the system exception is already signed.
		String checkKey = model.generateCheckKey("SYSTEMEXCEPTION", pb);
		if (model.getExecutor().isExceptionSigned(checkKey)) {
			panel.enableInput(false);
		}
		return panel;
	}

	public static AbstractBaseBundlePanel0210 createExceptionPanel(ParameterBundleType0210 type,
			RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb, AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {

		// The result can be null. The date-time factory returns no exception panel for an editable
		// bundle that has neither a value nor a signed system exception.
		return FACTORYMAP.get(type).createExceptionPanel(model, pb, view);
	}

	public static AbstractBaseBundlePanel0210 createActionPanel(ParameterBundleType0210 type,
			RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb, AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {

		return FACTORYMAP.get(type).createActionPanel(model, pb, view);
	}
}
