/*
 * Adapts the SBI driver to the 4QC controller. Its clear-tare command is "s3_" followed by ESC and
 * the tare command, sent as one string.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.scales.AbstractScalesDescriptor;

/** Scales driver for Scale controller SBI 4QC
 */
public class SBI4QC extends SBI {
	
	private final static String TARE_COMMAND = "f1_";

	public SBI4QC(AbstractScalesDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	protected String getTareCommand() {
		return TARE_COMMAND;
	}

	@Override
	protected String getClearTareCommand() {
		return "s3_" + "\033" + getTareCommand();
	}
}
