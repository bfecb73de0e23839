package com.talvaria.mes.clientfw.commons.ifc.swing;

import com.talvaria.mes.clientfw.commons.ifc.view.IRegisterBarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.listeners.AbstractBarcodeListenerProxy;
import com.talvaria.mes.commons.base.ifc.objects.IConsumablePropertyChangeListener;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Use this to register for a barcode scanner input. Add
 * {@link IBarcodeScannedListener}s to this instance.
 * <b>The Code passed in is not sanitized</b> and includes the full string passed by the input
 * device.
 */
public class BarcodeListenerSwingProxy extends AbstractBarcodeListenerProxy {

    /**
     * Scans are only forwarded while this component lies in the focused window.
     */
    private final JComponent componentVisible;

    /** Listens to Visibilty of the component */
    private final IRegisterBarcodeListenerProxy showHideListener;

    /**
     * Creates a proxy whose registration follows the visibility of the given component. Listeners
     * are only notified while the component is part of the focused window.
     *
     * @param component
     *            the component, must not be <code>null</code>
     */
    public BarcodeListenerSwingProxy(final JComponent component) {
        // Rejected before any listener is created, since visibility and focus checks depend on
        // this component.
        if (component == null) {
            throw new IllegalArgumentException("The component must not be null");
        }
        componentVisible = component;

        // Registering and unregistering are delegated to this listener, which follows the
        // component's visibility.
        this.showHideListener = new RegisterAncestorListenerForBarcodeListenerProxy<>(component, this);
    }

    @Override
    public synchronized void register() {
        showHideListener.register();
    }

    @Override
    public synchronized void unregister() {
        this.showHideListener.unregister();
    }

    public synchronized void addBarcodeScannedListener(final IBarcodeScannedListener barcodeScannedListener) {
        // Every call adds a new wrapper, so adding the same listener twice notifies it twice.
        addPropertyChangeListener("scanInput", new PropertyChangeToBarcodeScanned(barcodeScannedListener));
    }

    public synchronized void removeBarcodeScannedListener(final IBarcodeScannedListener barcodeScannedListener) {
        // Listeners are matched with equals, and only the first match is removed. A listener added
        // twice needs two calls.
        for (PropertyChangeListener listener : getPropertyChangeListeners("scanInput")) {
            if (listener instanceof PropertyChangeToBarcodeScanned
                    && ((PropertyChangeToBarcodeScanned) listener).barcodeScanListener.equals(barcodeScannedListener)) {
                removePropertyChangeListener("scanInput", listener);
                break;
            }
        }
    }

    public synchronized void removeAllBarcodeScannedListener() {
        for (PropertyChangeListener listener : getPropertyChangeListeners("scanInput")) {
            // Only listeners added through addBarcodeScannedListener are removed. Other listeners
            // on "scanInput" stay registered.
            if (listener instanceof PropertyChangeToBarcodeScanned) {
                removePropertyChangeListener("scanInput", listener);
            }
        }
    }

    /**
     * Notifies a wrapped listener, if the wrapped component is visible and focused.
     */
    private class PropertyChangeToBarcodeScanned implements IConsumablePropertyChangeListener {
        private final IBarcodeScannedListener barcodeScanListener;

        /**
         * @param barcodeScannedListener
         *            the listener to notify
         */
        public PropertyChangeToBarcodeScanned(final IBarcodeScannedListener barcodeScannedListener) {
            this.barcodeScanListener = barcodeScannedListener;
        }

        private boolean isRelevantEvent(final PropertyChangeEvent evt) {
            // check New Value
            if (!(evt.getNewValue() instanceof String)) {
                return false;
            }
            if (((String) evt.getNewValue()).isEmpty()) {
                // ignore empty barcode scanned codes
                return false;
            }
            // When no window of this application has focus, the component cannot descend from it
            // and the scan is dropped.
            Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
            return SwingUtilities.isDescendingFrom(componentVisible, focusedWindow);
        }

        /**
         * Forwards the barcode to the wrapped listener if the event is relevant. The event/barcode is
         * not consumed.
         */
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Never consumes the scan, so other listeners still receive it.
            if (isRelevantEvent(evt)) {
                barcodeScanListener.barcodeScanned((String) evt.getNewValue());
            }
        }

        public boolean consumablePropertyChange(PropertyChangeEvent evt) {
            // Plain listeners return false so the barcode stays available to other listeners.
            if (!(barcodeScanListener instanceof IConsumableBarcodeScannedListener)) {
                return false;
            }
            if (isRelevantEvent(evt)) {
                // only listeners implementing the consumable interface can consume the barcode
                return ((IConsumableBarcodeScannedListener) barcodeScanListener)
                        .consumableBarcodeScanned((String) evt.getNewValue());
            }
            return false;
        }
    }

}
