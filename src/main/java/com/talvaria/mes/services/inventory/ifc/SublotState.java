package com.talvaria.mes.services.inventory.ifc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * State of a sublot.
 */
public class SublotState
{
	private final int stateAsInt;
	/**
	 * This sublot is deleted and has no longer any link with real goods.
	 */
	public final static SublotState IS_DELETED = new SublotState(0); //0x00
	
	
	/**
	 * This sublot input state means : Links to goods and allocation of order input are done
	 */
	public final static SublotState IS_ALLOCATED = new SublotState(1); //0x01
	
	/**
	 * This sublot output state means : The recorded product is identified.
	 */
	public final static SublotState IS_IDENTIFIED = new SublotState(2); //0x02
	
	/**
	 * This sublot output state means : The recorded product is identified but the sublot number is not printed
	 */
	public final static SublotState IS_LABEL_NOT_PRINTED = new SublotState(3); //0x03
	
	/**
	 * This sublot state means : the sublot is replaced.
	 */
	public final static SublotState IS_REPLACED = new SublotState(4); //0x04
	
	
	/**
	 * Static table listing all elements. Used for parsing back an int into an element.
	 */
	private final static SublotState[] VALUES = { IS_DELETED, IS_ALLOCATED, IS_IDENTIFIED, IS_LABEL_NOT_PRINTED, IS_REPLACED };
	/**
	 * Unmodifiable List of VALUES
	 */
	private final static List<SublotState> LIST_VALUES = Collections.unmodifiableList(Arrays.asList(VALUES));

	/**
	 * The constructor is private, so the five constants are the only instances and can be compared
	 * with ==.
	 */
	private SublotState(int _state)
	{
		stateAsInt = _state;
	}
	
	/**
	 * Returns a SublotState from an int value. Throws an exception in case of value mismatch.
	 * @param _sublotState The value as int
	 * @return The associated SublotState
	 * @throws IllegalArgumentException
	 */
	public static SublotState valueOf(int _sublotState)
	{
		// valueOf only scans LIST_VALUES, so a new constant must also be added to VALUES or
		// parsing its int fails.
		for (SublotState sublotState : LIST_VALUES)
		{
			if(_sublotState == sublotState.intValue())
			{
				return sublotState;
			}
		}
		// An unknown int, such as 5, throws instead of returning null.
		throw new IllegalArgumentException("SublotState.valueOf(): Cannot parse into an element of SublotState : <"+_sublotState+">");
	}

	public int intValue()
	{
		return stateAsInt;
	}
}
