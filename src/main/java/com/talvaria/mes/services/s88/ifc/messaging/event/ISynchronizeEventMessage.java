/*
 * Read-only view of a synchronize-event message: its event identifier, procedure and unit
 * procedure keys, and whether the sender waits for a reply.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

/**
 * Interface to synchronize processes.
 */
public interface ISynchronizeEventMessage extends IPharmaSuiteMessage {

	/**
	 * Event-identifier related to the rt-procedure's key.
	 * 
	 * @return identifier.
	 */
	String getIdentifier();

	/**
	 * On SynchronizeEventMessage templates this is -1.
	 */
	long getRtProcedureKey();

	long getRtUnitProcedureKey();

	boolean isAsynchronousUsage();
}
