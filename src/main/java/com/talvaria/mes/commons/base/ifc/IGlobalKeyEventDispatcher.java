/*
 * Contract for toggling and querying whether key events are ignored, and reporting which event
 * kind applies.
 */
package com.talvaria.mes.commons.base.ifc;

public interface IGlobalKeyEventDispatcher
{
	void ignoreKeyEvents(boolean b);

	boolean getIgnoreKeyEvents();

	KeyEventType getKeyEventType();

	public static enum KeyEventType
	{
		GLOBAL_FUNCTION_KEYS, BARCODE_SCANS
	}
}
