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
 * Use this as a mix-in to the phase dialogs to automatically handle closing the dialog on the next barcode scan and
 * also the consumption of the barcode.
 *
 * @param <DialogType>
 *            The type of the dialog. Must extend {@link PhaseDialog}
 */
abstract class PhaseDialogCloseOnNextScan0500<DialogType extends PhaseDialog>
{
    /**
     * The dialog
     */
    private final DialogType dialog;

    /**
     * The {@link IBarcodeListenerProxy}
     */
    private final IBarcodeListenerProxy barcodeListenerProxy;

    /**
     * The delegate barcode listener
     */
    private final IBarcodeScannedListener delegateBarcodeScannedListener;

    /**
     * Constructor
     *
     * @param delegateBarcodeScannedListener
     *            An optional delegate barcode scanned listener. This enables you to register a barcode listener that
     *            will be called from within the dialog. If you do not need to do that just pass null. The delegate
     *            listener is called after the dialog has been closed.
     */
    PhaseDialogCloseOnNextScan0500(IBarcodeScannedListener delegateBarcodeScannedListener)
    {
        // getDialog() is called here, before any subclass constructor body runs. It must not rely
        // on subclass fields that are set in that constructor.
        super();

        this.dialog = getDialog();
        this.barcodeListenerProxy = new BarcodeListenerSwingProxy(dialog.getMainPanel());
        this.delegateBarcodeScannedListener = delegateBarcodeScannedListener;
    }

    /**
     * Get the dialog
     *
     * @return The dialog
     */
    protected abstract DialogType getDialog();

    /**
     * The property change listener for the barcode scanned property of the barcode proxy.
     */
    private final PropertyChangeListener listener = new PropertyChangeListener()
    {
        @Override
        public void propertyChange(final PropertyChangeEvent evt)
        {
            // Null, non-String or empty scan values are ignored, and the dialog stays open.
            if ((evt.getNewValue() instanceof String) && !StringUtils.isEmpty((String) evt.getNewValue()))
            {
                /**
                 * This runnable gets executed asynchronously. It closes the dialog and calls the delegate barcode
                 * scanned listener (if set).
                 */
                class DialogCloser implements Runnable
                {
                    @Override
                    public void run()
                    {
                        // The dialog is closed with CANCEL_OPTION, so a close caused by a scan
                        // reports as a cancel. The delegate only receives the barcode after the
                        // close has run.
                        dialog.getCloseDialogRunnable(PhaseDialog.DialogEvent.CANCEL_OPTION).run();

                        if (delegateBarcodeScannedListener != null)
                        {
                            delegateBarcodeScannedListener.barcodeScanned((String) evt.getNewValue());
                        }
                    }
                }

                // Close the dialog asynchronously on the event dispatch thread
                SwingUtilities.invokeLater(new DialogCloser());
            }
        }
    };

    /**
     * Helper to show the dialog, register/unregister the barcode listener and consume the barcode.
     *
     * @param title
     *            The title for the dialog
     *
     * @return The return value of the dialogs showDialog(title) call
     */
    public int showDialog(String title)
    {
        // The proxy must be registered and listening before the dialog is shown, or a scan made
        // while it is open is missed.
        barcodeListenerProxy.register();
        barcodeListenerProxy.addPropertyChangeListener("scanInput", listener);
        int result = dialog.showDialog(title);
        // Only the proxy is unregistered; the property listener stays attached to it.
        barcodeListenerProxy.unregister();

        return result;
    }
}
