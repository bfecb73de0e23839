/*
 * Single no-argument initialization hook.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

public interface ISerialPortInitialize {

	void intialize();
}
