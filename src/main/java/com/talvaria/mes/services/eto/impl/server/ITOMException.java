package com.talvaria.mes.services.eto.impl.server;

/**
 * Interface to be implemented by runtime exceptions used by the TOM server.
 */
public interface ITOMException {

	// tagging interface
}
