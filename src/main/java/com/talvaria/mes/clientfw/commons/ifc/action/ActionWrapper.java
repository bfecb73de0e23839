/*
 * Implements Action by forwarding each call to the Action given at construction, so a subclass can
 * override single methods and inherit the rest. Property values, enabled state and listeners all
 * live on the wrapped action, and the wrapper keeps none of its own.
 */
package com.talvaria.mes.clientfw.commons.ifc.action;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * A wrapper for <code>javax.swing.Action</code>. Simply delegates the actual
 * work to the wrapped action.
 */
public abstract class ActionWrapper implements Action {

	private final Action wrappedAction;

	/**
	 * Stored without a check. With null, every forwarded call throws NullPointerException.
	 */
	public ActionWrapper(final Action actionToWrap) {
		this.wrappedAction = actionToWrap;
		return;
	}

	/**
	 * Returns the wrapped action.
	 *
	 * @return Returns the wrappedAction.
	 */
	protected final Action getWrappedAction() {
		return this.wrappedAction;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		this.getWrappedAction().actionPerformed(e);
		return;
	}

	@Override
	public Object getValue(final String key) {
		return this.getWrappedAction().getValue(key);
	}

	/**
	 * Values are written to the wrapped action, so getValue on either object sees them.
	 */
	@Override
	public void putValue(final String key,
			final Object value) {
		this.getWrappedAction().putValue(key, value);
		return;
	}

	@Override
	public void setEnabled(final boolean b) {
		this.getWrappedAction().setEnabled(b);
		return;
	}

	@Override
	public boolean isEnabled() {
		return this.getWrappedAction().isEnabled();
	}

	/**
	 * Listeners are attached to the wrapped action, so they react to changes made through either
	 * object.
	 */
	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.getWrappedAction().addPropertyChangeListener(listener);
		return;
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.getWrappedAction().removePropertyChangeListener(listener);
		return;
	}
}
