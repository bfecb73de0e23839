package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;

import java.beans.PropertyChangeListener;

/**
 * Interface for listen to all events raised by a phase BASE ui.
 */
public interface IPhaseViewEventListener0200 extends IBarcodeScannedListener, PropertyChangeListener {

	/**
	 * Send confirm phase completed message to Database.
	 */
	void phaseConfirmed();
}
