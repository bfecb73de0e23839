/*
 * Abstracts a scale connection: polled reads, boolean-reporting writes, and stop.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

public interface IPort {
	byte[] getReceivedData();

	String getReceivedDataAsString();

	boolean writeBinary(byte[] binary);

	boolean writeString(String strg);

	void stop();
}
