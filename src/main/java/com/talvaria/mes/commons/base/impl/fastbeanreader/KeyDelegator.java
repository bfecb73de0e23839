package com.talvaria.mes.commons.base.impl.fastbeanreader;

/**
 *
 * Interface, which represents the ability to obtain the key of the object, represented as a long.
 *
 */
interface KeyDelegator<T> {

	/**
	 * Retrieves the key of the passed object.
	 */
	long getKey(T from);
}
