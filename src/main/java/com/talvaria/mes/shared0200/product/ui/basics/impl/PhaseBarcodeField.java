package com.talvaria.mes.shared0200.product.ui.basics.impl;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

/**
 * Barcode input field wrapper, in which barcode is directly written in field.
 * 
 * 
 */
public class PhaseBarcodeField implements PropertyChangeListener {

    private JTextField inputField;
    private BarcodeListenerSwingProxy barcodeListenerProxy;

    /**
     * Constructor for the input field.
     * 
     * @param scannerNamePrefix the text appended to the name of the input field
     * @param status the status of the phase
     */
    public PhaseBarcodeField(String scannerNamePrefix, IPhaseExecutor.Status status) {
        // The prefix is appended to the name the helper gives the field, so each scanner field
        // gets its own name.
        inputField = PhaseSwingHelper.createJTextField(status);
        inputField.setName(inputField.getName().concat(scannerNamePrefix));
        // Always disabled, so its text changes only through scans.
        inputField.setEnabled(false);
        // Scans are received only while the phase is ACTIVE; in any other status no proxy exists.
        if (status.equals(IPhaseExecutor.Status.ACTIVE)) {
            barcodeListenerProxy = new BarcodeListenerSwingProxy(inputField);
            barcodeListenerProxy.register();
            barcodeListenerProxy.addPropertyChangeListener(this);
        }
    }

    /**
     * Valid only for fields created in ACTIVE status. It removes this listener but does not
     * unregister the proxy.
     */
    public void unregisterFromBarcodeListener() {
        this.barcodeListenerProxy.removePropertyChangeListener(this);
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Null or empty scan values are ignored, so the field never gets cleared by a scan.
        if (evt == null || evt.getNewValue() == null || evt.getNewValue().toString().isEmpty()) {
            return;
        }

        String barcode = evt.getNewValue().toString();

        // Only the scanInput property carries scanned text; other property changes are ignored.
        if ("scanInput".equals(evt.getPropertyName())) {
            if (barcode == null || barcode.equals("")) {
                return;
            }

            inputField.setText(barcode);
            // The event source is the scanned text, so listeners read the barcode with
            // getSource().
            fireValueChanged(new BarcodeChangedEvent(barcode));

        }
    }

    /** Return the JTextField - needed to register as known and unknown text field. */
    public JTextField getInputField() {
        return inputField;
    }

    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Add the specified value changed listener.
     * 
     * @param l the listener to be added
     */
    public void addValueChangedEventListener(PhaseBarcodeField.BarcodeChangedEventListener l) {
        listenerList.add(PhaseBarcodeField.BarcodeChangedEventListener.class, l);
    }

    /**
     * Remove the specified value changed listener.
     * 
     * @param l the listener to be removed
     */
    public void removeValueChangedEventListener(PhaseBarcodeField.BarcodeChangedEventListener l) {
        listenerList.remove(PhaseBarcodeField.BarcodeChangedEventListener.class, l);
    }

    private void fireValueChanged(PhaseBarcodeField.BarcodeChangedEvent e) {

        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores pairs of (listener class, listener), hence the step of two.
        for (int i = 0; i < listeners.length; i = i + 2) {
            if (listeners[i] == PhaseBarcodeField.BarcodeChangedEventListener.class) {
                ((PhaseBarcodeField.BarcodeChangedEventListener) listeners[i + 1])
                    .barcodeChanged(e);
            }
        }
    }

    /**
     * Interface of listeners to <code>Barcode changed</code> events.
     * 
     */
    public interface BarcodeChangedEventListener extends EventListener {
        /**
         * Called when value changed.
         * 
         * @param e the event object
         */
        public void barcodeChanged(PhaseBarcodeField.BarcodeChangedEvent e);
    }

    /**
     * A <code>BarcodeChangedEvent</code> is called when barcode was changed in a
     * <code>PhaseBarcodeField</code>.
     * 
     */
    public static class BarcodeChangedEvent extends EventObject {
        private static final long serialVersionUID = 1L;

        /**
         * Constructs a BarcodeChangedEvent with the source of an event.
         * 
         * @param source the source which raised the event.
         */
        public BarcodeChangedEvent(Object source) {
            super(source);
        }
    }

}
