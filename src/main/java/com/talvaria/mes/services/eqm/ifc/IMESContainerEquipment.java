/*
 * Extends IMESEquipment with a slot for one assigned Sublot and with two tare values. One is the
 * current tare, which can be set or removed. The other is a reference tare, which is only read or
 * changed, and only when the property exists.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * Gives info about the embedded Sublot.
 */
public interface IMESContainerEquipment extends IMESEquipment {

	void assignSublot(Sublot sublot);

	void removeSublot();

	boolean hasSublotAssigned();

	Sublot getAssignedSublot();

	String createIdentifierForSublotAssignment(Sublot sublot);

	boolean isEmpty();

	boolean isLoaded();

	void setTareToContainer(IMeasuredValue tare);

	boolean hasTare();

	IMeasuredValue getTareOfContainer();

	void removeTare();

	IMeasuredValue getReferenceTareOfContainer();

	/**
	 * Unlike setTareToContainer, this returns a boolean, so callers can tell whether the change
	 * was applied.
	 */
	boolean changeReferenceTareOfContainer(IMeasuredValue tare);

	boolean hasPropertyReferenceTare();
}
