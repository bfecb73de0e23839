package com.talvaria.mes.apps.masterdata.impl.controller.eqmmd;

import com.talvaria.mes.apps.masterdata.ifc.controller.IEditorControllerForPerspective;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;

/**
 * A helper class that bootstraps required configuration for the Equipment Master Data editor.
 *
 */
public class EqmMDBootStrapper
{
	/**
	 * Initializes all relevant components for the equipment MDT.
	 * 
	 * @param theEditor	the editor instance
	 */
	public static void init(MDTEditorInstance theEditor)
	{
		// Getting the instance also creates the referenced data handling singletons before
		// anything is registered.
		EqmMDEditorController controllerForPerspective = EqmMDEditorController.getInstance();
		
		// Registration of the controller for the equipment perspective:
		MDTEditorMasterController.getInstance().registerEditController((IEditorControllerForPerspective) controllerForPerspective);
		
		// Registration of the search tab factory for the equipment perspective:
		EqmMDSearchTabFactory searchTabFactory = new EqmMDSearchTabFactory();
		// Registered under the same perspective that EqmMDEditorController.getPerspective()
		// returns.
		MDTEditorMasterController.getInstance().registerSearchTabFactory(MDTPerspective.EQM_MASSDATA_PERSPECTIVE, searchTabFactory);
	}
}
