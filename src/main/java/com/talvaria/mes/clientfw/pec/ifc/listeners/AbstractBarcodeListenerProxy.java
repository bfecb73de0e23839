package com.talvaria.mes.clientfw.pec.ifc.listeners;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;
import com.talvaria.mes.commons.base.ifc.BarcodeListener;
import com.talvaria.mes.commons.base.ifc.IBarcodeListener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A proxy to a shared {@link com.talvaria.mes.commons.base.ifc.BarcodeListener} singleton.
 *
 * The behaviour of the proxy is to register listeners with the underlying singleton as soon as
 * {@link #show()} is called, then to deregister listeners when {@link #hide()} is called. The state of
 * this class may also be set to {@link #setSwallowInput(boolean) swallow input}. When this value is true,
 * the {@code show()} method will not resolve to a full show, and the underlying barcode listener will not
 * receive listeners; the {@code hide()} method will always perform a full hide, irrespective of
 * {@code swallowInput} state.
 *
 * @see com.talvaria.mes.commons.base.ifc.BarcodeListener
 * @see com.talvaria.mes.commons.base.ifc.IBarcodeListener
 * @see com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy
 */
public abstract class AbstractBarcodeListenerProxy implements IBarcodeListenerProxy {

    /**
     * True while this proxy's listeners are attached to the shared barcode listener. Adding a
     * listener forwards it only in that state.
     */
    private boolean listenersAdded = false;

    /**
     * Holds the proxy's own listener list, so the whole set can be attached on show and detached
     * on hide.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private boolean swallowInput;

    /**
     * Shared instance, so show and hide must add and remove exactly this proxy's listeners.
     */
    private final IBarcodeListener wrappedBarcodeListener = BarcodeListener.getBarcodeListener();

    /**
     * Shows this proxy.
     *
     * If the proxy is in {@link #setSwallowInput(boolean) swallow input} or listeners are
     * already added, show does nothing.
     */
    public final synchronized void show() {
        // The listenersAdded guard keeps repeated show calls from attaching the same listeners
        // twice.
        if (!swallowInput && !listenersAdded) {
            // Pending scan input is cleared before any listener is attached.
            wrappedBarcodeListener.clearScanInput();
            for (PropertyChangeListener listener : pcs.getPropertyChangeListeners()) {
                wrappedBarcodeListener.addPropertyChangeListener(listener);
            }
            this.listenersAdded = true;
        }
    }

    /**
     * Hides this proxy.
     *
     * All listeners are removed from the underlying barcode listener singleton.
     */
    public final synchronized void hide() {
        // Runs even when nothing is attached or swallowInput is set, so hide is always a full
        // detach.
        for (PropertyChangeListener listener : pcs.getPropertyChangeListeners()) {
            wrappedBarcodeListener.removePropertyChangeListener(listener);
        }
        this.listenersAdded = false;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
        if (this.listenersAdded) {
            wrappedBarcodeListener.addPropertyChangeListener(listener);
        }
    }

    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
        if (this.listenersAdded) {
            wrappedBarcodeListener.addPropertyChangeListener(propertyName, listener);
        }
    }

    public synchronized PropertyChangeListener[] getPropertyChangeListeners() {
        return pcs.getPropertyChangeListeners();
    }

    public synchronized PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        return pcs.getPropertyChangeListeners(propertyName);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
        // Removed from the shared listener unconditionally, also while hidden.
        wrappedBarcodeListener.removePropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
        wrappedBarcodeListener.removePropertyChangeListener(propertyName, listener);
    }

    public synchronized String getScanInput() {
        return wrappedBarcodeListener.getScanInput();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void clearScanInput() {
        wrappedBarcodeListener.clearScanInput();
    }

    public synchronized boolean isEnabled() {
        return wrappedBarcodeListener.isEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean isSwallowInput() {
        return swallowInput;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void setSwallowInput(boolean value) {
        // The field is set first because show() checks it. Setting false re-attaches the listeners
        // at once.
        swallowInput = value;
        if (value) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Start key, end key and timeout pass straight through to the shared listener, not to this
     * proxy alone.
     */
    public int getStartKey() {
        return wrappedBarcodeListener.getStartKey();
    }

    public void setStartKey(int value) {
        wrappedBarcodeListener.setStartKey(value);
    }

    public int getEndKey() {
        return wrappedBarcodeListener.getEndKey();
    }

    public void setEndKey(int value) {
        wrappedBarcodeListener.setEndKey(value);
    }

    public long getTimeout() {
        return wrappedBarcodeListener.getTimeout();
    }

    public void setTimeout(long value) {
        wrappedBarcodeListener.setTimeout(value);
    }

    /**
     * This proxy has no form context, always returns null.
     */
    @Override
    public Form getCurrentActiveDsForm() {
        return null;
    }

    /**
     * Neither lifecycle call is handled by the proxy; both always throw.
     */
    public void initialize() {
        throw new UnsupportedOperationException("Initialize not supported on proxy");
    }

    public void destroy() {
        throw new UnsupportedOperationException("Destroy not supported on proxy");
    }
}
