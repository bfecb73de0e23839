package com.talvaria.mes.apps.ebr.ifc.phase.ui;

/**
 * Common class for phase Information dialogs.
 *
 */

public class PhaseInfoDialog extends PhaseDialog
{

	private static final long serialVersionUID = 1L;

	public PhaseInfoDialog()
	{
		super(DialogType.INFO);
		// Null text and null result reach addCloseButtonProtected unchanged.
		this.addCloseButton(null, null);
	}
}
