package com.talvaria.mes.shared0400.product.ui.basics.impl;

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
 * The barcode input field for SF phases. <br>
 * 
 */
public class PhaseBarcodeField implements PropertyChangeListener {

  private JTextField inputField;

  private BarcodeListenerSwingProxy barcodeListenerProxy;

  /**
   * Returns the inputField.<br>
   *
   * @return {@link #inputField}
   */
  public JTextField getInputField() {
    return inputField;
  }

  /**
   * 
   * C'tor for barcode field.
   * 
   * @param name master panel name used for SCADA automation
   * @param status
   */
  public PhaseBarcodeField(String name, IPhaseExecutor.Status status) {
    inputField = PhaseSwingHelper.createJTextField(status);
    // Appends the given name to the name the helper already assigned, and does not replace it.
    inputField.setName(inputField.getName().concat(name));
    // The field is always disabled, so text arrives only through scans.
    inputField.setEnabled(false);
    // Only an active phase registers for barcode input. In other states the proxy stays null.
    if (status.equals(IPhaseExecutor.Status.ACTIVE)) {
      barcodeListenerProxy = new BarcodeListenerSwingProxy(inputField);
      barcodeListenerProxy.register();
      barcodeListenerProxy.addPropertyChangeListener(this);
    }
  }

  /**
   * Unregisters from barcode service.
   */
  public void unregisterFromBarcodeListener() {
    // Only valid for fields created with ACTIVE status, because only they have a proxy.
    barcodeListenerProxy.removePropertyChangeListener(this);
  }

  /** {@inheritDoc} */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {

    // Ignores null events and null or empty values.
    if (evt != null && evt.getNewValue() != null && !evt.getNewValue().toString().isEmpty()) {

      final String value = evt.getNewValue().toString();

      // Only "scanInput" changes update the field and notify listeners.
      if ("scanInput".equals(evt.getPropertyName()) && value != null && !value.equals("")) {

        inputField.setText(value);

        // The event source is the scanned string, not this field.
        fireValueChanged(new BarcodeChangedEvent(value));
      }
    }
  }

  // technical part to notify the panel that the barcode has changed
  protected EventListenerList listenerList = new EventListenerList();

  /**
   * Adds listener;
   *
   * @param listener BarcodeChangedEventListener
   */
  public void addValueChangedEventListener(BarcodeChangedEventListener listener) {
    listenerList.add(BarcodeChangedEventListener.class, listener);
  }

  /**
   * Removes listener;
   *
   * @param listener BarcodeChangedEventListener
   */
  public void removeValueChangedEventListener(BarcodeChangedEventListener listener) {
    listenerList.remove(BarcodeChangedEventListener.class, listener);
  }

  /**
   * Fires event.
   *
   * @param evt BarcodeChangedEvent
   */
  private void fireValueChanged(BarcodeChangedEvent evt) {
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners first to last, notifying
    // those that are interested in this event
    for (int i = 0; i < listeners.length; i += 2) {
      // EventListenerList stores class and listener pairs, so the loop steps by two and reads the
      // listener at i + 1.
      if (listeners[i] == BarcodeChangedEventListener.class) {
        ((BarcodeChangedEventListener) listeners[i + 1]).barcodeChanged(evt);
      }
    }
  }

  /**
   * BarcodeChangedEvent. <br>
   * 
   * 
   */
  public static class BarcodeChangedEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    /**
     * C'tor for PhaseBarcodeField.
     * 
     * @param source source object.
     */
    public BarcodeChangedEvent(Object source) {
      super(source);
    }
  }

  /**
   * BarcodeChangedEventListener. <br>
   * 
   * 
   */
  public interface BarcodeChangedEventListener extends EventListener {
    /**
     * Barcode changed callback.
     * 
     * @param evt BarcodeChangedEvent
     */
    void barcodeChanged(BarcodeChangedEvent evt);
  }
}
