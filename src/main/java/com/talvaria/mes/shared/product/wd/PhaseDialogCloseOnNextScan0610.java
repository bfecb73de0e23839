package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * This class shows a phase dialog, but closes the dialog, on the next barcode scan
 * 
 *
 * @param <DialogType> The type of phase dialog to close
 */
abstract class PhaseDialogCloseOnNextScan0610<DialogType extends PhaseDialog> {

    /**
     * Contains the phase dialog to close on next barcode scan
     */
    private final DialogType dialog;

    /**
     * {@link IBarcodeListenerProxy} used to receive barcode scan events
     */
    private final IBarcodeListenerProxy barcodeListenerProxy;

    /**
     * Existing (delegate) {@link IBarcodeScannedListener} that needs to be notified once the dialog is closed
     */
    private final IBarcodeScannedListener delegateBarcodeScannedListener;

    /**
     * Constructs a new {@link PhaseDialogCloseOnNextScan0610}
     * 
     * @param barcodeScannedListener An existing delegate listener to notify on barcode scan, after the dialog is closed
     */
    PhaseDialogCloseOnNextScan0610(IBarcodeScannedListener barcodeScannedListener) {
        // getDialog() is abstract and is called from the constructor, so subclass implementations
        // run before the subclass's own fields are initialized and must not depend on them.
        dialog = getDialog();
        // Scans are received through the dialog's main panel.
        barcodeListenerProxy = new BarcodeListenerSwingProxy(dialog.getMainPanel());
        delegateBarcodeScannedListener = barcodeScannedListener;
    }

    /**
     * @return The phase dialog to close on barcode scan
     */
    protected abstract DialogType getDialog();

    /**
     * Listener that will close the dialog on barcode scan, and then forward the barcode scan result to the delegate listener
     */
    private final PropertyChangeListener listener = new PropertyChangeListener() {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Only non-empty string values close the dialog; null or empty scan values are
            // ignored.
            if (evt.getNewValue() instanceof String && !StringUtils.isEmpty((String) evt.getNewValue())) {

                // close the dialog asynchronously
                class DialogCloser implements Runnable {

                    /**
                     * The dialog is closed before forwarding, so the delegate handles the scan
                     * after the dialog is gone.
                     */
                    @Override
                    public void run() {
                        // Close the dialog
                        dialog.getCloseDialogRunnable(PhaseDialog.DialogEvent.CANCEL_OPTION).run();
                        // forward the barcode scan to the delegate
                        if (delegateBarcodeScannedListener != null) {
                            delegateBarcodeScannedListener.barcodeScanned((String) evt.getNewValue());
                        }
                    }
                }

                // execute asynchronously on the event dispatch thread
                SwingUtilities.invokeLater(new DialogCloser());
            }
        }
    };

    /**
     * Shows the phase dialog, and closes it on the next barcode scan by forwarding the barcode scan result to the delegate {@link IBarcodeScannedListener}. <br>
     * THe method blocks until the dialog is closed.
     * 
     * @param dialogMessage The dialog message
     * @return the result of the dialog
     */
    public int showDialog(final String dialogMessage) {
        // Registration must happen before showDialog, because that call blocks until the dialog
        // closes and the closing scan has to reach the listener.
        barcodeListenerProxy.register();
        barcodeListenerProxy.addPropertyChangeListener("scanInput", listener);

        final int result = dialog.showDialog(dialogMessage);

        // Scans stop being received once the dialog has returned.
        barcodeListenerProxy.unregister();

        return result;
    }
}
