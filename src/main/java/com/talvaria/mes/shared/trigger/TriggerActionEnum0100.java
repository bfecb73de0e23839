package com.talvaria.mes.shared.trigger;

/**
 * 
 * Enum for the different trigger actions that are possible.
 * 
 */
public enum TriggerActionEnum0100 {
	
	/** Do not save dirty changes */
	NO_SAVE, 
	/** Save any dirty changes */
	SAVE
	
}
