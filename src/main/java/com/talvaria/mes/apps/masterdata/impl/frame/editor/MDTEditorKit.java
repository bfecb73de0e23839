package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;

/**
 * Kit for the master data editor 
 */
public class MDTEditorKit extends MESAbstractEditorKit {
	/**
	 * Constructor.
	 * 
	 * @param theEditor
	 *           Editor instance, for which the kit is handling the actions.
	 */
	public MDTEditorKit(final MDTEditorInstance theEditor) {
	    // Taking MDTEditorInstance restricts this kit to master data editors.
	    super(theEditor);
	}
}
