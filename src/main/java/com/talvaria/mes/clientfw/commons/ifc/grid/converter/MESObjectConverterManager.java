package com.talvaria.mes.clientfw.commons.ifc.grid.converter;

import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

/**
 * @deprecated Use {@link PSObjectConverterManager} instead!
 */
@Deprecated
public class MESObjectConverterManager extends PSObjectConverterManager {

	/**
	 * This class cannot be instantiated, so its static members are reached through
	 * PSObjectConverterManager.
	 */
	private MESObjectConverterManager() {
		// private constructor
	}

}
