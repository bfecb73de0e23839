package com.talvaria.mes.shared.ai;

/**
 * Implemented by table rows that can report whether at least one of the 
 * cell/field values is invalid. 
 */
public interface IAITableWithWarnigRowModel0200 {
	/**
	 * True when at least one field of the row holds an invalid value.
	 */
	boolean hasInvalidValue();
}
