/*
 * Exposes a bulk change definition's attributes to scripts through getters and setters that all
 * return a Response, including the setters, which return nothing in the typed interfaces. The
 * attributes are old and new pairs for key, name, revision, status, access privilege and allowed
 * usage types, plus the parent request and a position.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeDefinitionPNuts}.  
 */
public interface IMESGeneratedBulkChangeDefinitionPNuts
    extends
    	com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts
{

	public Response getNewAccPrvConfidentObj(
	);

	public Response getOldAccPrvConfidentObj(
	);

	public Response getBulkChangeRequest(
	);

	/**
	 * Allowed usage types is a Long on both the old and new side, but unlike the other paired
	 * attributes it has no criterion in the definition filter, so it can be read and set but not
	 * searched on.
	 */
	public Response getNewAllowedUsageTypes(
	);

	public Response getNewBBKey(
	);

	public Response getOldAllowedUsageTypes(
	);

	public Response getOldBBKey(
	);

	public Response getPosition(
	);

	public Response getNewBBName(
	);

	public Response getNewBBRevision(
	);

	public Response getNewBBStatus(
	);

	public Response getOldBBName(
	);

	public Response getOldBBRevision(
	);

	public Response getOldBBStatus(
	);

	public Response setBulkChangeRequest(
		com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest value);

	public Response setNewAccPrvConfidentObj(
		AccessPrivilege value);

	public Response setNewAllowedUsageTypes(
		Long value);

	public Response setNewBBKey(
		Long value);

	public Response setNewBBName(
		String value);

	public Response setNewBBRevision(
		String value);

	public Response setNewBBStatus(
		String value);

	public Response setOldAccPrvConfidentObj(
		AccessPrivilege value);

	public Response setOldAllowedUsageTypes(
		Long value);

	public Response setOldBBKey(
		Long value);

	public Response setOldBBName(
		String value);

	public Response setOldBBRevision(
		String value);

	public Response setOldBBStatus(
		String value);

	public Response setPosition(
		Long value);
}
