package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

/**
 * A warning {@link PhaseDialog} which has OK and Cancel buttons if so configured, otherwise a single exception
 * button.
 */
public class PhaseWarningDialog extends PhaseDialog {

	private static final long serialVersionUID = 1L;

	public PhaseWarningDialog() {
		super(PhaseDialog.DialogType.WARNING);
		// The configuration is read on every construction. The default, false, gives a single
		// exception button.
		if (getConfigurationCancelBtnEnabled()) {
			addOKCancelButtons();
		} else {
			addSingleExceptionButton();
		}
	}

	/** @return true if cancel button is to be displayed */
	private boolean getConfigurationCancelBtnEnabled() {
		final boolean configValue = MESConfiguration.getMESConfiguration().getBoolean(
				"LibraryHolder/apps-ebr-ifc.jar/CancelButtonEnabledOfExceptionDialog",
				false,
				"Enable the cancel button in the exception dialog for system-triggered and user-triggered exceptions. "
						+ "If the value is set to true the cancel button is available thus allowing the user to not create the exception at that time. "
						+ "If the value is set to false the cancel button is not available thus forcing the user to create at least the cancelled exception. ");
		return configValue;
	}
}
