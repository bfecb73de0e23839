package com.talvaria.mes.services.inventory.ifc;

/**
 * Class defined to host all sublot output status values for their persistent field STATE.
 */

public final class SublotOutputStatusConstants
{
	/**
	 * The status for newly created sublots of the output product list.
	 */
	public static final int SUBLOT_PREPARED = 0x0A;
	/**
	 * A sublot output that cannot be recorded with its associated goods.
	 */
	public static final int SUBLOT_ANNULED = 0x14;
	/**
	 * A sublot output in this state is loaded but not recorded yet.
	 */
	public static final int SUBLOT_LOADED = 0x1E;
	
	/**
	 * A sublot output in this state is being recorded.
	 */
	public static final int SUBLOT_RECORDING = 0x23;
	
	/**
	 * The sublot output is recorded.
	 */
	public static final int SUBLOT_RECORDED = 0x28;
	
	/**
	 * A sublot output in this state is replaced by a newly created sublot output.
	 */
	public static final int SUBLOT_REPLACED = 0x32;
}
