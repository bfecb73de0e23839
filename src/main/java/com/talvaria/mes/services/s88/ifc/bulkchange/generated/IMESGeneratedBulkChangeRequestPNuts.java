package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeRequestPNuts}.  
 */
public interface IMESGeneratedBulkChangeRequestPNuts
    extends
    	com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts
{

	/**
	 * Getters and setters both return a Response; the typed IMESGeneratedBulkChangeRequest has
	 * void setters instead.
	 */
	public Response getEffectiveDate(
	);

	public Response getPlannedExecutionTime(
	);

	public Response getDescription(
	);

	public Response getIdentifier(
	);

	public Response setDescription(
		String value);

	public Response setEffectiveDate(
		Time value);

	public Response setIdentifier(
		String value);

	public Response setPlannedExecutionTime(
		Time value);
}
