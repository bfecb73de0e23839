/*
 * Declares the three panel builders that each bundle type supplies to BundlePanelFactory0210: a
 * view panel for entering the value, an exception panel and an action panel. Each builder gets the
 * model and bundle, and the last two also get the view so their panels can fire property changes.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public interface BundlePanelFactoryType0210 {

	AbstractBaseBundlePanel0210 createViewPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb);

	AbstractBaseBundlePanel0210 createExceptionPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb,
			AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view);

	AbstractBaseBundlePanel0210 createActionPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb,
			AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view);
}
