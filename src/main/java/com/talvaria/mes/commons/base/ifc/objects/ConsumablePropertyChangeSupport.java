/*
 * Delivers property change events so that consumable listeners can absorb an event before ordinary
 * delivery. firePropertyChange drops events whose old and new values are both non-null and equal.
 * Otherwise it offers the event to the consumable listeners in registration order, unwrapping
 * per-property proxies, and stops at the first one that reports consumption. Only when none
 * consumed it does every listener get a normal propertyChange call.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;

/**
 * Consumable property change support.
 */
public class ConsumablePropertyChangeSupport extends PropertyChangeSupport implements IMESPropertyChangeSupport {

    /** */
    private static final long serialVersionUID = 1L;

    /**
     * @param sourceBean
     *            source bean.
     */
    public ConsumablePropertyChangeSupport(final IMESBasePropertyChangeSupport sourceBean) {
        super(sourceBean);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(final PropertyChangeEvent evt) {
      Object oldValue = evt.getOldValue();
      Object newValue = evt.getNewValue();
      // A null on either side always fires, so old null and new null still notifies, while old "A"
      // and new "A" is dropped.
      if(oldValue == null || newValue == null || (! oldValue.equals(newValue)))  {
        // The same listener snapshot serves both passes, so listeners added during delivery are
        // not notified.
        PropertyChangeListener[] propertyChangeListeners = getPropertyChangeListeners();
        boolean consumed = false;
        for (final PropertyChangeListener listener : propertyChangeListeners) {
            PropertyChangeListener localListener = listener;
            if (listener instanceof PropertyChangeListenerProxy) {
                // A proxy registered for another property is skipped in the consumption pass.
                if (!((PropertyChangeListenerProxy) listener).getPropertyName().equals(evt.getPropertyName())) {
                    continue;
                }
                localListener = ((PropertyChangeListenerProxy) listener).getListener();
            }
            if (localListener instanceof IConsumablePropertyChangeListener) {
                consumed = consumablePropertyChange((IConsumablePropertyChangeListener) localListener, evt);
                if (consumed) {
                    // Later consumable listeners are never asked once one returns true.
                    break;
                }
            }
        }
        // Consumable listeners that returned false receive the event again here through
        // propertyChange.
        if (!consumed) {
            for (final PropertyChangeListener listener : propertyChangeListeners) {
                propertyChange(listener, evt); // In case listener is a PropertyChangeListenerProxy.
            }
        }
      }
    }

    /**
     * @param listener
     *            listener to notify.
     * @param evt
     *            property change event.
     * 
     * @return true if the event was consumed, else false.
     */
    private boolean consumablePropertyChange(final IConsumablePropertyChangeListener listener, final PropertyChangeEvent evt) {
        if (listener instanceof PropertyChangeListenerProxy) {
            if (((PropertyChangeListenerProxy) listener).getPropertyName().equals(evt.getPropertyName())) {
                return listener.consumablePropertyChange(evt);
            } else {
                return false;
            }
        } else {
            return listener.consumablePropertyChange(evt);
        }
    }

    /**
     * @param listener
     *            listener to notify.
     * @param evt
     *            property change event.
     */
    private void propertyChange(final PropertyChangeListener listener, final PropertyChangeEvent evt) {
        // Proxies only pass on events for their own property name; plain listeners get every
        // event.
        if (listener instanceof PropertyChangeListenerProxy) {
            if (((PropertyChangeListenerProxy) listener).getPropertyName().equals(evt.getPropertyName())) {
                listener.propertyChange(evt);
            }
        } else {
            listener.propertyChange(evt);
        }
    }

}
