/*
 * Mirrors the typed RtOperation filter with the same conditions, the same argument types and
 * addOrderByCreationTime. Here every method returns Response and none declares DatasweepException.
 * Calls therefore cannot chain, and getFilteredObjects returns a Response rather than a list.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

 
public interface IMESGeneratedRtOperationFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Returns Response rather than List<IMESRtOperation>, so callers cannot iterate the result
	 * directly.
	 */
	public Response	getFilteredObjects();

	/**
	 * In the typed filter this method returns void; here it returns Response like every other
	 * method.
	 */
	public Response addOrderByCreationTime(short order);

	/**
	 * The same half-open rule applies as in the typed filter: >= start with < end includes start
	 * and excludes end.
	 */
	public Response forCompletedEqualTo(Time param);
	public Response forCompletedGreaterThanOrEqualTo(Time param);
	public Response forCompletedLessThan(Time param);
	public Response forCompletedNotEqualTo(Time param);

	public Response forContextDataEqualTo(byte[] param);
	public Response forContextDataNotEqualTo(byte[] param);

 
	public Response forIgnoreOnOESRestartEqualTo(Boolean param);
	public Response forIgnoreOnOESRestartNotEqualTo(Boolean param);

 
	public Response forInstanceCountEqualTo(Long param);
	public Response forInstanceCountGreaterThanOrEqualTo(Long param);
	public Response forInstanceCountLessThan(Long param);
	public Response forInstanceCountNotEqualTo(Long param);

 
	public Response forOperationEqualTo(IMESOperation param);
	public Response forOperationNotEqualTo(IMESOperation param);

 
	public Response forOperationRtTemplateEqualTo(IMESOperationRtTemplate param);
	public Response forOperationRtTemplateNotEqualTo(IMESOperationRtTemplate param);

 
	public Response forParentEqualTo(IMESRtUnitProcedure param);
	public Response forParentNotEqualTo(IMESRtUnitProcedure param);

 
	/**
	 * State is still matched by its Long value, as in the typed filter.
	 */
	public Response forStateEqualTo(Long param);
	public Response forStateGreaterThanOrEqualTo(Long param);
	public Response forStateLessThan(Long param);
	public Response forStateNotEqualTo(Long param);

	public Response forStationEqualTo(Station param);
	public Response forStationNotEqualTo(Station param);

}
