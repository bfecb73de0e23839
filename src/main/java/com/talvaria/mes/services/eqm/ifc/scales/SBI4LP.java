/*
 * Adapts the SBI driver to the 4LP controller by supplying only its tare and clear-tare command
 * strings, while all other logic stays in the base class.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.scales.AbstractScalesDescriptor;

/** Scales driver for Scale controller SBI 4LP
 */
public class SBI4LP extends SBI {
	private final static String TARE_COMMAND = "f2_";

	public SBI4LP(AbstractScalesDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	protected String getTareCommand() {
		return TARE_COMMAND;
	}

	@Override
	protected String getClearTareCommand() {
		return "s3_";
	}

}
