package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Keyed;

/**
 * Marks an object, better the referenced object, to be lockable
 *
 */
public interface IMESLockable {

	/**
	 * 
	 * @return the keyed which should be locked or null if nothing should be locked
	 */
	Keyed getLockableKeyed();

	/**
	 * Refreshes the object after lock status changed
	 * 
	 * @return true if the object was refreshed or false if the object was deleted
	 */
	boolean refresh();

}
