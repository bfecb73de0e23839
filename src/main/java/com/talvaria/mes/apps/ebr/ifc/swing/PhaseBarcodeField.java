/*
 * A disabled text field that shows each scanned barcode as its text. Only a field built for an
 * ACTIVE phase creates a barcode listener proxy, registers it and subscribes itself. For any other
 * status there is no proxy, and the add, remove and unregister methods do nothing.
 * unregisterFromBarcodeListener undoes the subscription and the registration.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;

import javax.swing.JTextField;

/**
 * Scanner Field for showing barcode scanned values.
 */
// CSOK: DesignForExtension
public class PhaseBarcodeField extends JTextField implements IBarcodeScannedListener {

	private static final long serialVersionUID = 3445899580384607332L;
	private BarcodeListenerSwingProxy barcodeListenerProxy;

	public PhaseBarcodeField(IPhaseExecutor.Status status) {
		setPreferredSize(UIConstants.EDIT_PREFERRED_SIZE);
		// Disabled so the user cannot type into it; text only arrives through barcodeScanned,
		// since setText still works on a disabled field.
		setEnabled(false);
		if (status.equals(IPhaseExecutor.Status.ACTIVE)) {
			barcodeListenerProxy = new BarcodeListenerSwingProxy(this);
			barcodeListenerProxy.register();
			barcodeListenerProxy.addBarcodeScannedListener(this);
		}
	}

	// FIXME move to clientfw.commons.ifc.swing ???
	public void unregisterFromBarcodeListener() {
		// the proxy only exists for active phases
		if (barcodeListenerProxy == null) {
			return;
		}
		// The field's own subscription is removed before the proxy is unregistered, reversing the
		// order used in the constructor.
		barcodeListenerProxy.removeBarcodeScannedListener(this);
		barcodeListenerProxy.unregister();
	}

	// FIXME move to clientfw.commons.ifc.swing ???
	@Override
	public void barcodeScanned(String barcode) {
		// Each scan replaces the whole text, so only the latest barcode is shown.
		setText(barcode);
	}

	// FIXME move to clientfw.commons.ifc.swing ???
	public void addBarcodeScannedListener(IBarcodeScannedListener listener) {
		// Extra listeners get the same scans through the proxy; for a field that is not active
		// they are silently dropped.
		if (barcodeListenerProxy != null) {
			barcodeListenerProxy.addBarcodeScannedListener(listener);
		}
	}

	// FIXME move to clientfw.commons.ifc.swing ???
	public void removeBarcodeScannedListener(IBarcodeScannedListener listener) {
		if (barcodeListenerProxy != null) {
			barcodeListenerProxy.removeBarcodeScannedListener(listener);
		}
	}
}
