/*
 * Gives DCS code an emptiness test that also accepts null, by delegating to the shared
 * CollectionUtility.
 */
package com.talvaria.mes.dcs.ifc;

import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.Collection;

public final class DCSCollectionUtil {

	private DCSCollectionUtil() {
		// nothing to do
	}

	/**
	 * True for a null collection as well as for one without elements.
	 */
	public static boolean isEmpty(Collection<?> collection) {
		// All the logic lives in CollectionUtility, and this only forwards the call.
		return CollectionUtility.isEmpty(collection);
	}
}
