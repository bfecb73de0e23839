/*
 * Declares the same three state queries as the FSM equipment property, each returning a Response
 * instead of a typed value.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;

public interface IMESFSMEquipmentPropertyPNuts extends IMESEquipmentPropertyPNuts {
	public Response isStateful();
	public Response getStateProxy();
	public Response getCurrentState();
}
