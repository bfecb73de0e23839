/*
 * Adapts the SBI driver to the 4AC controller by supplying only its tare and clear-tare command
 * strings, while weighing and taring stay in the base class.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.scales.AbstractScalesDescriptor;

/** Scales driver for Scale controller SBI 4AC
 */
public class SBI4AC extends SBI {
	
	private final static String TARE_COMMAND = "f1_";

	public SBI4AC(AbstractScalesDescriptor descriptor) {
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
