/*
 * Editor status bar whose only setup is handing the SFCEditorMessages singleton to the base status
 * bar constructor.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;

/**
 * The status Bar of the Recipe Designer.
 * 
 */
public class SFCEditorStatusBar extends MESAbstractEditorStatusBar {

	private static final long serialVersionUID = 1L;


	/**
	 * Constructor.
	 */
	public SFCEditorStatusBar() {
		super(SFCEditorMessages.getInstance());
	}

}
