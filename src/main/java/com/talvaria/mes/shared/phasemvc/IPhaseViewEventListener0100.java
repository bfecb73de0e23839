package com.talvaria.mes.shared.phasemvc;

import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;

import java.beans.PropertyChangeListener;

/**
 * Listener for the events fired by a phase view.
 */
public interface IPhaseViewEventListener0100 extends IBarcodeScannedListener, PropertyChangeListener {
    /**
     * Called, if the phase has been confirmed.
     */
    void phaseConfirmed();
}
