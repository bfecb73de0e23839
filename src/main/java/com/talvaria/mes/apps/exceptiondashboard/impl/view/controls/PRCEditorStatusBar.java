/*
 * An editor status bar that only hands the shared PRCEditorMessages instance to the framework base
 * class; its behavior comes from there.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;

/**
 * The Class PRCEditorStatusBar.
 */
public class PRCEditorStatusBar extends MESAbstractEditorStatusBar {
	private static final long serialVersionUID = 1L;

	public PRCEditorStatusBar() {
		super(PRCEditorMessages.getInstance());
	}
}
