package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Signals that a manually entered scale value is of incompatible precision.
 */
public class WDManualScaleInputIncompatiblePrecisionException0610 extends MESException {

	/**
	 * No constructors are declared, so only the implicit no-argument one exists.
	 */
	private static final long serialVersionUID = 1L;

}
