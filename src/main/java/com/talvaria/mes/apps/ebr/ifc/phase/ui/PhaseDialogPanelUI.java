/*
 * Phase panel UI that adds nothing to DialogPanelUI beyond its no-argument constructor.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.clientfw.pec.ifc.dialog.DialogPanelUI;

/**
 * Dialog panel ui
 *
 */
public class PhaseDialogPanelUI extends DialogPanelUI
{
	public PhaseDialogPanelUI()
	{
		super();
	}
}
