/*
 * Gives scripts the same request criteria as the typed request filter, but wrapped in Response
 * results. It offers String criteria for description and identifier, Time comparisons for
 * effective date and planned execution time, and getFilteredObjects to read the matches.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeRequestFilterPNuts}.  
 */
public interface IMESGeneratedBulkChangeRequestFilterPNuts
    extends
    	com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts
{

	public Response forDescriptionContaining(
		String item);

	public Response forDescriptionEqualTo(
		String item);

	public Response forDescriptionNotEqualTo(
		String item);

	public Response forDescriptionStartingWith(
		String item);

	public Response forEffectiveDateEqualTo(
		Time item);

	public Response forEffectiveDateGreaterThanOrEqualTo(
		Time item);

	/**
	 * Time bounds work like the Long ones: used together, GreaterThanOrEqualTo and LessThan give a
	 * window that includes its start and excludes its end, so one day runs from its midnight up to
	 * the next midnight.
	 */
	public Response forEffectiveDateLessThan(
		Time item);

	public Response forEffectiveDateNotEqualTo(
		Time item);

	public Response forIdentifierContaining(
		String item);

	public Response forIdentifierEqualTo(
		String item);

	public Response forIdentifierNotEqualTo(
		String item);

	public Response forIdentifierStartingWith(
		String item);

	public Response forPlannedExecutionTimeEqualTo(
		Time item);

	public Response forPlannedExecutionTimeGreaterThanOrEqualTo(
		Time item);

	public Response forPlannedExecutionTimeLessThan(
		Time item);

	public Response forPlannedExecutionTimeNotEqualTo(
		Time item);

	public Response getFilteredObjects()
	;
}
