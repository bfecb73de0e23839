/*
 * Declares the query criteria that scripts use to search bulk change definition objects, where
 * each method returns a Response instead of a typed filter. Most criteria come in old and new
 * pairs over the same attributes (key, name, revision, status and access privilege), so a search
 * can match either side of a definition. Further criteria cover the owning request and a Long
 * position. Long attributes get four comparisons, String attributes get containing, equal,
 * not-equal and starting-with, and the request and access-privilege references get only equal and
 * not-equal. Criteria are added with the for... methods, and results are read with
 * getFilteredObjects.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeDefinitionFilterPNuts}.  
 */
public interface IMESGeneratedBulkChangeDefinitionFilterPNuts
    extends
    	com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts
{

	public Response forBulkChangeRequestEqualTo(
		com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest item);

	public Response forBulkChangeRequestNotEqualTo(
		com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest item);

	public Response forNewAccPrvConfidentObjEqualTo(
		AccessPrivilege item);

	public Response forNewAccPrvConfidentObjNotEqualTo(
		AccessPrivilege item);

	public Response forNewBBKeyEqualTo(
		Long item);

	public Response forNewBBKeyGreaterThanOrEqualTo(
		Long item);

	/**
	 * No LessThanOrEqualTo exists, so an inclusive upper bound needs the next value: matching keys
	 * up to 500 means passing 501 here.
	 */
	public Response forNewBBKeyLessThan(
		Long item);

	public Response forNewBBKeyNotEqualTo(
		Long item);

	public Response forNewBBNameContaining(
		String item);

	public Response forNewBBNameEqualTo(
		String item);

	public Response forNewBBNameNotEqualTo(
		String item);

	public Response forNewBBNameStartingWith(
		String item);

	public Response forNewBBRevisionContaining(
		String item);

	public Response forNewBBRevisionEqualTo(
		String item);

	public Response forNewBBRevisionNotEqualTo(
		String item);

	public Response forNewBBRevisionStartingWith(
		String item);

	public Response forNewBBStatusContaining(
		String item);

	public Response forNewBBStatusEqualTo(
		String item);

	public Response forNewBBStatusNotEqualTo(
		String item);

	public Response forNewBBStatusStartingWith(
		String item);

	public Response forOldAccPrvConfidentObjEqualTo(
		AccessPrivilege item);

	public Response forOldAccPrvConfidentObjNotEqualTo(
		AccessPrivilege item);

	public Response forOldBBKeyEqualTo(
		Long item);

	public Response forOldBBKeyGreaterThanOrEqualTo(
		Long item);

	public Response forOldBBKeyLessThan(
		Long item);

	public Response forOldBBKeyNotEqualTo(
		Long item);

	public Response forOldBBNameContaining(
		String item);

	public Response forOldBBNameEqualTo(
		String item);

	public Response forOldBBNameNotEqualTo(
		String item);

	public Response forOldBBNameStartingWith(
		String item);

	public Response forOldBBRevisionContaining(
		String item);

	public Response forOldBBRevisionEqualTo(
		String item);

	public Response forOldBBRevisionNotEqualTo(
		String item);

	public Response forOldBBRevisionStartingWith(
		String item);

	public Response forOldBBStatusContaining(
		String item);

	public Response forOldBBStatusEqualTo(
		String item);

	public Response forOldBBStatusNotEqualTo(
		String item);

	public Response forOldBBStatusStartingWith(
		String item);

	/**
	 * Position has the same four Long comparisons as the keys, so matching positions 1 to 10 takes
	 * GreaterThanOrEqualTo(1) together with LessThan(11).
	 */
	public Response forPositionEqualTo(
		Long item);

	public Response forPositionGreaterThanOrEqualTo(
		Long item);

	public Response forPositionLessThan(
		Long item);

	public Response forPositionNotEqualTo(
		Long item);

	/**
	 * Returns the matches wrapped in a Response, not the List that the typed request filter
	 * returns from its own getFilteredObjects.
	 */
	public Response getFilteredObjects()
	;
}
