package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeRequestFilter}.  
 */
public interface IMESGeneratedBulkChangeRequestFilter
    extends
    	com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter
{



	/**
	 * Returns matches as a typed List and declares no checked exception. The for... methods do
	 * declare DatasweepException, so a failure can surface when a condition is added.
	 */
	public java.util.List<com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest> getFilteredObjects()
	;


	/**
	 * Filter set for SQL clause: "like" with some additions
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forDescriptionContaining(
		String cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forDescriptionEqualTo(
		String cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "!=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forDescriptionNotEqualTo(
		String cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "like" with some additions
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forDescriptionStartingWith(
		String cfilterValue)
			throws DatasweepException;








	/**
	 * Filter set for SQL clause: "=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forEffectiveDateEqualTo(
		Time cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: ">=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forEffectiveDateGreaterThanOrEqualTo(
		Time cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "<" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forEffectiveDateLessThan(
		Time cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "!=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forEffectiveDateNotEqualTo(
		Time cfilterValue)
			throws DatasweepException;








	/**
	 * Filter set for SQL clause: "like" with some additions
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forIdentifierContaining(
		String cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forIdentifierEqualTo(
		String cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "!=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forIdentifierNotEqualTo(
		String cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "like" with some additions
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forIdentifierStartingWith(
		String cfilterValue)
			throws DatasweepException;








	/**
	 * Filter set for SQL clause: "=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forPlannedExecutionTimeEqualTo(
		Time cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: ">=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forPlannedExecutionTimeGreaterThanOrEqualTo(
		Time cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "<" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forPlannedExecutionTimeLessThan(
		Time cfilterValue)
			throws DatasweepException;





	/**
	 * Filter set for SQL clause: "!=" 
	 * 
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequestFilter forPlannedExecutionTimeNotEqualTo(
		Time cfilterValue)
			throws DatasweepException;



}
