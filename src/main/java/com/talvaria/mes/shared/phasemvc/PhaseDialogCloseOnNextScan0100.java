package com.talvaria.mes.shared.phasemvc;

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
 * Abstract dialog showing the information and 
 * registering a listener internally which closes the dialog on
 * next successful scan and optionally forwards the scanned
 * value to a delegate listener after dialog closing.
 *
 * @param <DialogType> the type of the dialog to show
 */
abstract class PhaseDialogCloseOnNextScan0100<DialogType extends PhaseDialog> {
    /**
     * The delegate scan listener that is called after dialog closing.
     */
    private final IBarcodeScannedListener delegateBarcodeScannedListener;
    
    private final DialogType dialog;
    
    private final IBarcodeListenerProxy barcodeListenerProxy;
    
    /**
     * Constructor.
     *
     * @param delegateBarcodeScannedListener the listener called after dialog closing, may be null
     */
    PhaseDialogCloseOnNextScan0100(IBarcodeScannedListener delegateBarcodeScannedListener) {
        // This runs from the base constructor before any subclass constructor body, so getDialog
        // must not rely on subclass fields. The implementations shown create a new dialog on each
        // call.
        this.dialog = getDialog();
        // The proxy is bound to the dialog's main panel so that scans are received while the
        // dialog is shown.
        this.barcodeListenerProxy = new BarcodeListenerSwingProxy(dialog.getMainPanel());
        this.delegateBarcodeScannedListener = delegateBarcodeScannedListener;
    }
    
    /**
     * Must be implemented in order to provide the corresponding dialog type.
     * 
     * @return the dialog to show
     */
    protected abstract DialogType getDialog();
    
    /**
     * Listener registered on the barcode proxy; closes the dialog on a
     * non-empty scan and forwards the scanned value to the delegate listener.
     */
    private final PropertyChangeListener listener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Non-String values and empty scans are ignored and leave the dialog open.
            if (evt.getNewValue() instanceof String) {
                if (!StringUtils.isEmpty((String) evt.getNewValue())) {
                    class DialogCloser implements Runnable {
                        @Override
                        public void run() {
                            // The dialog is closed first, so the delegate only receives the
                            // scanned value after it is gone.
                            dialog.getCloseDialogRunnable(PhaseDialog.DialogEvent.CANCEL_OPTION).run();
                            // forward the scanned value to the optional delegate listener
                            if (PhaseDialogCloseOnNextScan0100.this.delegateBarcodeScannedListener != null) {
                                PhaseDialogCloseOnNextScan0100.this.delegateBarcodeScannedListener.barcodeScanned((String) evt.getNewValue());
                            }
                        }
                    }
                    // Close the dialog on the EDT.
                    SwingUtilities.invokeLater(new DialogCloser());
                }
            }
        }
    };
    
    /**
     * This method shows the dialog and stops listening after returning.
     * 
     * @param rtPhase the rtphase using this
     * @param messageText the text of the msg box
     * @return the result of the dialog
     */
    public int showDialog(
        IMESRtPhase rtPhase,
        String messageText) {
        
        // The proxy is registered before the dialog is shown, so a scan arriving at once is not
        // missed.
        barcodeListenerProxy.register();
        barcodeListenerProxy.addPropertyChangeListener("scanInput", listener);

        int yesNoCanceResult = dialog.showDialogWithHeaderAndMessage(rtPhase, messageText);

        // The proxy is unregistered only after showDialogWithHeaderAndMessage has returned.
        barcodeListenerProxy.unregister();

        // When the dialog was closed by a scan, this is whatever the dialog returns for
        // CANCEL_OPTION.
        return yesNoCanceResult;
    }
}
