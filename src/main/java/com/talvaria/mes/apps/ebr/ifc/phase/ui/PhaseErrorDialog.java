package com.talvaria.mes.apps.ebr.ifc.phase.ui;

/**
 * Common class for phase Error dialogs.
 *
 */

public class PhaseErrorDialog extends PhaseDialog
{

	private static final long serialVersionUID = 1L;

	public PhaseErrorDialog()
	{
		super(DialogType.ERROR);
		// Null text and null result reach addCloseButtonProtected unchanged.
		this.addCloseButton(null, null);
	}
}
