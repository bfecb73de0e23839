package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link PropertyChangeSupport} implementation that fires no
 * {@link PropertyChangeEvent} when the old and the new value are the same
 * instance.
 */
public class MESPropertyChangeSupport extends PropertyChangeSupport implements IPropertyChangeSupport {

	private static final long serialVersionUID = 3411435931596634685L;

	private static final Log LOGGER = LogFactory.getLog(MESPropertyChangeSupport.class);
	
	public MESPropertyChangeSupport(Object sourceBean) {
		super(sourceBean);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void firePropertyChange(PropertyChangeEvent evt) {
		final Object existingValue = evt.getOldValue();
		final Object modifiedValue = evt.getNewValue();
		// The comparison is by identity. Two equal but distinct instances still fire an event.
		// Both null fires none, which the base class would still fire.
		if (existingValue == modifiedValue) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("No property change event fired for observable '" + evt.getSource() + "', " +
					"because property '" + evt.getPropertyName() + "' was not changed (old and new are the same).");
			}
			return;
		}
		super.firePropertyChange(evt);
	}

	/** {@inheritDoc} */
	@Override
	public void fireIndexedPropertyChange(String propertyName, int index, Object oldValue, Object newValue) {
		// The indexed variant uses the same identity rule as the event variant above.
		if (oldValue == newValue) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("No indexed property change event fired " +
					"because property '" + propertyName + "' was not changed (old and new are the same).");
			}
			return;
		}
		super.fireIndexedPropertyChange(propertyName, index, oldValue, newValue);
	}
	
	/**
	 * Removes all property change listeners, including those registered for a
	 * specific property.
	 */
	public void removeAllPropertyChangeListeners() {
		// getPropertyChangeListeners returns an array, so removing while looping over it is
		// allowed.
		for (PropertyChangeListener listener : getPropertyChangeListeners()) {
			// Listeners registered for a single property appear as proxies. They can only be
			// removed together with their property name.
			if (listener instanceof PropertyChangeListenerProxy) {
				PropertyChangeListenerProxy proxy = (PropertyChangeListenerProxy) listener;
				removePropertyChangeListener(proxy.getPropertyName(), proxy.getListener());
			} else {
				removePropertyChangeListener(listener);
			}
		}
	}
	
	/**
	 * This method is a helper method that will generate a copy of a property
	 * change event, but using a different source. If the source is the same, then
	 * nothing is done
	 *
	 * @param evt
	 *            the property change event, in which the source must be exchanged
	 * @param newSource
	 *            the new source, which must not be <code>null</code>
	 * @return the new property change event, which will have the new source, or the
	 *         same object if the source object had not to be changed.
	 */

	public static PropertyChangeEvent exchangeSource(PropertyChangeEvent evt, Object newSource) {
		// The same source returns the same event instance, not a copy.
		if (evt.getSource() == newSource) {
			return evt;
		}

		String propertyName = evt.getPropertyName();
		Object oldValue = evt.getOldValue();
		Object newValue = evt.getNewValue();

		PropertyChangeEvent event;
		if (evt instanceof IndexedPropertyChangeEvent) {
			IndexedPropertyChangeEvent indexedEvent = (IndexedPropertyChangeEvent) evt;
			event = new IndexedPropertyChangeEvent(newSource, propertyName, oldValue, newValue,
					indexedEvent.getIndex());
		} else {
			event = new PropertyChangeEvent(newSource, propertyName, oldValue, newValue);
		}
		// The propagation id is copied so the new event is still linked to the original one.
		event.setPropagationId(evt.getPropagationId());
		return event;
	}


	
}
