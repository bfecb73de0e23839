package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * Attaches dialog to code scan. When scan happened closes the dialog.
 *
 * @param <DialogType> used dialog
 */
abstract class PhaseDialogCloseOnNextScan0200<DialogType extends PhaseDialog> {

	private final DialogType dialog;

	private final IBarcodeListenerProxy barcodeListenerProxy;

	private final IBarcodeScannedListener delegateBarcodeScannedListener;
	
	/**
	 * Constructor.
	 *
	 * @param delegateBarcodeScannedListener an additional barcode scanned listener
	 */
	PhaseDialogCloseOnNextScan0200(IBarcodeScannedListener delegateBarcodeScannedListener) {
		super();
		// getDialog runs inside the constructor, before any subclass fields are initialized, so
		// implementations must not rely on their own instance fields.
		this.dialog = getDialog();
		this.barcodeListenerProxy = new BarcodeListenerSwingProxy(this.dialog.getMainPanel());
		this.delegateBarcodeScannedListener = delegateBarcodeScannedListener;
	}

	/**
	 * @return used dialog
	 */
	protected abstract DialogType getDialog();

	private final PropertyChangeListener listener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only a non-empty String scan closes the dialog; null, empty or non-String values are
			// ignored.
			if (evt.getNewValue() instanceof String && !StringUtils.isEmpty((String) evt.getNewValue())) {

				// close dialog when data was scanned
				final class DialogCloser implements Runnable {
					@Override
					public void run() {
						// The dialog is closed before the scan is forwarded, and both happen later
						// on the event dispatch thread.
						dialog.getCloseDialogRunnable(PhaseDialog.DialogEvent.CANCEL_OPTION).run();

						if (delegateBarcodeScannedListener != null) {
							delegateBarcodeScannedListener.barcodeScanned((String) evt.getNewValue());
						}
					}
				}

				SwingUtilities.invokeLater(new DialogCloser());
			}
		}
	};

	/**
	 * Shows dialog.
	 *
	 * @param rtPhase 	runtime phase instance
	 * @param name 		Name
	 * @return dialog return option
	 */
	public int showDialog(IMESRtPhase rtPhase, String name) {

		barcodeListenerProxy.register();
		// Scans are observed through the "scanInput" property of the proxy.
		barcodeListenerProxy.addPropertyChangeListener("scanInput", listener);

		// open dialog until scan
		int ret = dialog.showDialogWithHeaderAndMessage(rtPhase, name);

		// The proxy is unregistered only after the dialog call returns.
		barcodeListenerProxy.unregister();

		return ret;
	}
}
