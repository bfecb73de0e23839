package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.scales.AbstractScalesDescriptor;

/**
 * Extends IDNet Class.  Supports ID1 Scales.
 *
 */
public class ID1 extends IDNet {
	
	/**
	 * Construct this Driver class.
	 * @param as
	 */
	public ID1(AbstractScalesDescriptor as) {
		// Adds nothing; all behaviour comes from IDNet.
		super(as);
	}

}
