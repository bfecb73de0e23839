package com.talvaria.mes.apps.masterdata.impl.controller;

import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;

/**
 * Registers a {@link MDTCommonEditorController} for an
 * <code>MDTEditorInstance</code> and adds the controller's action bundles
 * to the editor's kit.
 */
public class MDTCommonActionsManager
{

	/**
	 * Each call creates and registers a new controller and adds its action bundles to the editor's
	 * kit again.
	 */
	public void init(MDTEditorInstance theEditor)
	{
		// create the controller
		MDTCommonEditorController commonController = new MDTCommonEditorController(theEditor);
		
		// register controller
		MDTEditorMasterController.getInstance().registerEditController(commonController);
		
		// transfer actions
		for (IMESEditorActionBundle bundle : commonController.getActions())
        {	
			theEditor.getKit().addBundle(bundle);
		}
	}
}
