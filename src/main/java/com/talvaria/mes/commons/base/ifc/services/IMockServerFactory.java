package com.talvaria.mes.commons.base.ifc.services;

import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.exceptions.DatasweepProxyException;

/**
 * Implemented by a test-data class that PCContext loads by reflection when mock database mode is
 * on.
 */
public interface IMockServerFactory {

	/**
	 * Creates a fake server impl to be used by UnitTests.
	 *
	 * @param jnpAddress
	 *            the JNP address
	 * @param httpAddress
	 *            the HTTP address
	 * @return the fake server impl
	 */
	ServerImpl createServer(final String jnpAddress, final String httpAddress)
			throws DatasweepProxyException;
}
