package com.talvaria.mes.clientfw.pec.impl.listeners;

import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationEvent;

import java.util.EventObject;

/**
 * Event passed to listeners that get notified about deinitialization.
 *
 */
public class DeinitializationEvent extends EventObject implements IDeinitializationEvent {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 4008994262736344090L;
	/**
	 * Fixed at construction. Listeners compare it with terminal states and with state 4.
	 */
	private int eventType;

	/**
	 * C'tor.
	 *
	 * @param source the source of the event.
	 * @param eventType the event type.
	 */
	public DeinitializationEvent(Object source, int eventType)
	{
		super(source);
		this.eventType = eventType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getEventType() {
		return this.eventType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// source is the field inherited from EventObject. Example output:
		// "...DeinitializationEvent[source=..., eventType=4]".
		return getClass().getName() + "[" + "source=" + source + ", eventType=" + eventType + "]";
	}

}
