package com.talvaria.mes.apps.ebr.impl.operation;

import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationEvent;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

/**
 * A utility class for {@link ActivitySetContainer} to change the operation/
 * navigator view. The operation/navigator view will be automatically switch by
 * registering this switcher to the {@link ActivitySetContainer} and will be
 * resigned by unregistering. Registering again unregisters the previously
 * registered listener first.
 */
public class OperationSwitcher implements IMESBasePropertyChangeSupport {

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		pcs.firePropertyChange(propertyName, oldValue, newValue);
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		return pcs.getPropertyChangeListeners();
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Property of this change support is the property eventType
	 */
	public static final String EVENT_TYPE_NAME = "eventType";
	/**
	 * If the value of the property eventType changes to this, the switcher
	 * runnable is called to switch the view
	 */
	public static final String SHOW = "show";
	/**
	 * If the value of the property eventType is this, the view should not be
	 * changed
	 */
	public static final String HIDE = "hide";

	private String eventType;

	private final Runnable switcher;

	/**
	 * Is registered to {@link IDeinitializationRegistry} of the
	 * {@link ActivitySetContainer} See {@link IDeinitializationListener}
	 */
	private IDeinitializationListener registeredDeinitializationListener;

	private final ActivitySetContainer activitySetContainer;

	public OperationSwitcher(final ActivitySetContainer theActivitySetContainer, final Runnable switcher) {
		if (theActivitySetContainer == null) {
			throw new IllegalArgumentException("activeDsForm must not be null");
		}
		this.activitySetContainer = theActivitySetContainer;
		this.switcher = switcher;
	}

	/**
	 * Registers the operation switcher to the activity set container.
	 */
	public final synchronized void register() {
		// Re-registering first removes the earlier listener, so each switcher has at most one
		// listener registered. That removal also sets HIDE.
		if (registeredDeinitializationListener != null) {
			unregister();
		}
		IDeinitializationRegistry service = ServiceFactory.getService(IDeinitializationRegistry.class);
		registeredDeinitializationListener = new IDeinitializationListener() {

			@Override
			public void callback(final IDeinitializationEvent deinitializationEvent) {
				// One event type defers unregistration, two others switch between HIDE and SHOW,
				// and all other types are ignored.
				switch (deinitializationEvent.getEventType()) {
					case 7:
						// Unregistration is posted to the Swing event queue, so it runs after this
						// callback has returned.
						OperationSwitcher.this.unregisterLater();
						break;
					case 100:
						OperationSwitcher.this.setEventType(OperationSwitcher.HIDE);
						break;
					case 101:
						OperationSwitcher.this.setEventType(OperationSwitcher.SHOW);
						break;
					default:
						break;
				}
			}
		};
		service.registerDeinitializationListener(activitySetContainer, registeredDeinitializationListener);
		// The first registration goes from null to SHOW and does not run the switcher. A
		// re-registration goes from HIDE to SHOW and runs it at once.
		setEventType(SHOW);
	}

	private void unregisterLater() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				unregister();
			}
		});
	}

	/**
	 * Unregisters the operation switcher. After unregistration the view will be
	 * not switched
	 */
	public final synchronized void unregister() {
		// Does nothing when no listener is registered, so HIDE is set at most once per
		// registration.
		if (registeredDeinitializationListener != null) {
			IDeinitializationRegistry service = ServiceFactory.getService(IDeinitializationRegistry.class);
			service.unregisterDeinitializationListener(registeredDeinitializationListener);
			registeredDeinitializationListener = null;
			setEventType(HIDE);
		}
	}

	/**
	 * The switcher runs only when the new value is SHOW and an earlier value exists. SHOW followed
	 * by SHOW runs it again.
	 */
	private void setEventType(final String newValue) {
		String old;
		old = this.eventType;
		this.eventType = newValue;
		firePropertyChange(EVENT_TYPE_NAME, old, newValue);
		if (old != null && SHOW.equals(newValue)) {
			switcher.run();
		}
	}

}
