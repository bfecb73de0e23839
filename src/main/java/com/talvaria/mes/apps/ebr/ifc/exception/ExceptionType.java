/*
 * Maps an exception severity to the phase dialog that shows it. Each call to newPhaseDialog on the
 * error, warning or information constant creates a new dialog of the matching kind. NO_EXCEPTION
 * throws IllegalStateException instead, so callers must rule it out first.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseInfoDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseWarningDialog;

public enum ExceptionType {
	NO_EXCEPTION() {
		@Override
		public PhaseDialog newPhaseDialog() {
			throw new IllegalStateException("No exception dialog available");
		}
	},
	ERROR_EXCEPTION_TYPE() {
		@Override
		public PhaseDialog newPhaseDialog() {
			return new PhaseErrorDialog();
		}
	},
	WARNING_EXCEPTION_TYPE() {
		@Override
		public PhaseDialog newPhaseDialog() {
			return new PhaseWarningDialog();
		}
	},
	INFORMATION_EXCEPTION_TYPE() {
		@Override
		public PhaseDialog newPhaseDialog() {
			return new PhaseInfoDialog();
		}
	};
	
	public abstract PhaseDialog newPhaseDialog();
}
