/*
 * Exposes the eleven getters and eleven setters of the typed RtOperation interface with identical
 * argument types. Each one returns Response instead of a value or void.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

 
public interface IMESGeneratedRtOperationPNuts extends IMESATObjectPNuts
{
	/**
	 * The getters are ordered differently from the typed interface, but they cover the same
	 * properties.
	 */
	public Response	getContextData();
	public Response	getStation();
	public Response	getCompleted();
	public Response	getState();
	public Response	getOperationRtTemplate();
	public Response	getParent();
	public Response	getOperation();
	public Response	getIgnoreOnOESRestart();
	public Response	getInstanceCount();
	public Response	getStateAsValue();
	public Response	getStateAsMeaning();

	public Response	setCompleted(Time completed);
	public Response	setContextData(byte[] contextData);
	public Response	setIgnoreOnOESRestart(Boolean ignoreOnOESRestart);
	public Response	setInstanceCount(Long instanceCount);
	public Response	setOperation(IMESOperation operation);
	public Response	setOperationRtTemplate(IMESOperationRtTemplate operationRtTemplate);
	public Response	setParent(IMESRtUnitProcedure parent);
	/**
	 * All three state setters remain: by choice element, by meaning text or by Long value, as in
	 * the typed interface.
	 */
	public Response	setState(IMESChoiceElement state);
	public Response	setStateAsMeaning(String stateAsMeaning);
	public Response	setStateAsValue(Long stateAsValue);
	public Response	setStation(Station station);
}
