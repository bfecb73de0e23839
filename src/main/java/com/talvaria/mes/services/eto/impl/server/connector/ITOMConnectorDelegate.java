/*
 * Defines the calls a TOM connector hands on to its controller. They cover template availability
 * and ending, creating instances from trigger events, attaching instances to and detaching them
 * from devices, completion and cancellation, and control recipe and unit procedure aborts.
 * TOMConnector keeps one implementation, set through setDelegate, and forwards its request methods
 * here.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;

public interface ITOMConnectorDelegate {
	
	public void eventTriggeredOperationTemplateAvailable(IMESOperationRtTemplate operationRtTemplate);
	public void requestEndOfETOTemplate(IMESOperationRtTemplate operationRtTemplate) throws MESException;
	public void forceEndOfETOTemplate(IMESOperationRtTemplate operationRtTemplate) throws MESException;
	public void requestInstance(IETOTriggerEvent triggerEvent) throws MESException;
	/**
	 * TOMConnector returns this collection to its callers as is, as the available templates for
	 * the named work center.
	 */
	public Collection<IMESOperationRtTemplate> getAllTemplatesForWorkCenter(String name);
	public void resendNotificationEventsForWorkCenter(String name);

	public void attachInstanceToDevice(IMESRtOperation rtOperation, WorkCenter workCenter, Station station, String deviceIdentifier) throws MESException;
	public void unattachInstanceFromDevice(IMESRtOperation rtOperation, Station station, String deviceIdentifier) throws MESException;
	public void completeInstance(IMESRtOperation instance) throws MESException;
	public void cancelInstance(IMESRtOperation instance) throws MESException;
	public void cancelControlRecipe(IMESControlRecipe rtControlRecipe);
	/**
	 * Takes the bare key rather than a loaded object, and TOMConnector passes that key through
	 * unchanged.
	 */
	public void abortRtUnitProcedure(long rtUnitProcedureKey);

}
