/*
 * Holds one process-wide current filter and relays to registered listeners both swaps of that
 * filter and the filter's own property and status events. setCurrentFilter moves the two internal
 * forwarders from the old filter to the new one before notifying, so afterwards only the current
 * filter's events are forwarded. Forwarded events are delivered with whatever filter is current at
 * delivery time. The listener list is copy-on-write, so listeners may add or remove themselves
 * during a notification without disturbing the loop. destruct detaches the filter, empties the
 * list and marks the object destructed.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusAdapter;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the currently selected filter and notifies listeners about its changes.
 */
public class ExceptionReviewFilterController implements IDestructible {

	private final static Log LOGGER = LogFactory.getLog(ExceptionReviewFilterController.class);

	// /////////////////////////////////////////////////////////////////////////////////////////
	// / Singleton
	// /////////////////////////////////////////////////////////////////////////////////////////

	private static ExceptionReviewFilterController instance;

	/**
	 * The class lock makes creation happen once even with concurrent first calls; every later call
	 * returns that same object.
	 */
	public synchronized static ExceptionReviewFilterController getInstance() {
		if (instance == null) {
			instance = new ExceptionReviewFilterController();
			LOGGER.debug("Created singleton");
		}
		return instance;
	}

	private ExceptionReviewFilterController() {
		super();
		// Both forwarders are built once and reused, because removal from an old filter needs the
		// very same instances that were added to it.
		this.propertyChangeListenerForCurrentFilter = new FilterPropertyChangeListener();
		this.statusListenerForCurrentFilter = new FilterStatusChangeListener();
	}

	private IMESPRCFilter currentFilter = null;

	public synchronized IMESPRCFilter getCurrentFilter() {
		return this.currentFilter;
	}

	public synchronized void setCurrentFilter(final IMESPRCFilter newFilter) {

		IMESPRCFilter oldFilter = this.currentFilter;
		// If old and new count as the same, nothing is rewired and no change event is fired.
		if (ObjectUtilsEx.isNotSame(oldFilter, newFilter)) {
			this.currentFilter = newFilter;

			// remove old listeners
			if (oldFilter != null) {
				oldFilter.removePropertyChangeListener(this.propertyChangeListenerForCurrentFilter);
				oldFilter.removeKeyedStatusListener(this.statusListenerForCurrentFilter);
			}

			// add new listeners
			if (newFilter != null) {
				newFilter.addPropertyChangeListener(this.propertyChangeListenerForCurrentFilter);
				newFilter.addKeyedStatusListener(this.statusListenerForCurrentFilter);
			}

			// fire listeners
			fireEventsForCurrentFilterChange(oldFilter, newFilter);
		}
	}

	private final PropertyChangeListener propertyChangeListenerForCurrentFilter;
	private final KeyedStatusListener statusListenerForCurrentFilter;

	private final CopyOnWriteArrayList<ICurrentFilterListener> currentFilterListeners = new CopyOnWriteArrayList<ExceptionReviewFilterController.ICurrentFilterListener>();

	/**
	 * This method has no lock of its own but is only called from synchronized setCurrentFilter, so
	 * listeners run while the controller's lock is held.
	 */
	private void fireEventsForCurrentFilterChange(final IMESPRCFilter oldCurrentFilter, final IMESPRCFilter newCurrentFilter) {
		for (ICurrentFilterListener listener : this.currentFilterListeners) {
			listener.currentFilterChanged(oldCurrentFilter, newCurrentFilter);
		}
	}

	/**
	 * The filter passed on is read at delivery time, e.g. the current filter at that moment rather
	 * than the event's source.
	 */
	private synchronized void fireFilterPropertyChanged(PropertyChangeEvent evt) {
		for (ICurrentFilterListener listener : this.currentFilterListeners) {
			listener.filterPropertyChanged(this.currentFilter, evt);
		}
	}

	private synchronized void fireFilterStatusChanged(int statusCode) {
		for (ICurrentFilterListener listener : this.currentFilterListeners) {
			listener.filterStatusChanged(this.currentFilter, statusCode);
		}
	}

	public void addFocusedFileListener(ICurrentFilterListener mesProductionResponseFileListener) {
		// addIfAbsent keeps duplicates out, so a listener registered twice still gets one callback
		// per event.
		currentFilterListeners.addIfAbsent(mesProductionResponseFileListener);
	}

	public void removeFocusedFileListener(ICurrentFilterListener mesProductionResponseFileListener) {
		currentFilterListeners.remove(mesProductionResponseFileListener);
	}

	public void clear() {
	}

	private boolean isDestructed = false;

	@Override
	public void destruct() {
		// Setting null first detaches the forwarders and tells listeners of the change from old to
		// null; clearing the list first would suppress that event.
		setCurrentFilter(null);
		this.currentFilterListeners.clear();
		this.isDestructed = true;
	}

	@Override
	public boolean wasDestructed() {
		return this.isDestructed;
	}

	// =========================================================================================
	// Module internal class
	// =========================================================================================

	public static interface ICurrentFilterListener {
		/**
		 * Either argument may be null: old when no filter was set before, new when the filter is
		 * cleared, as destruct does.
		 */
		public abstract void currentFilterChanged(IMESPRCFilter oldCurrentFilter, IMESPRCFilter newCurrentFilter);

		public abstract void filterPropertyChanged(IMESPRCFilter filter, PropertyChangeEvent e);

		/**
		 * statusCode is 1, 2 or 3 as sent by FilterStatusChangeListener.
		 */
		public abstract void filterStatusChanged(IMESPRCFilter filter, int statusCode);

	}

	/**
	 * Forwards property changes of the current filter to the listeners.
	 */
	private final class FilterPropertyChangeListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			fireFilterPropertyChanged(evt);
		}
	}

	/**
	 * Forwards status changes of the current filter to the listeners (1 = saved, 2 = refreshed, 3 = deleted).
	 */
	private class FilterStatusChangeListener extends KeyedStatusAdapter {
		@Override
		public void objectSaved(KeyedStatusEvent evt) {
			fireFilterStatusChanged(1);
		}

		@Override
		public void objectRefreshed(KeyedStatusEvent evt) {
			fireFilterStatusChanged(2);
		}

		@Override
		public void objectDeleted(KeyedStatusEvent evt) {
			fireFilterStatusChanged(3);
		}
	}
}
