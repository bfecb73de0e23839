package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationFilter;

import java.util.List;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
// Attention: This file is auto-generated.                                        //
// Modifications to this file should be made only in the AT Definition's Java tab //
// or in your own sub-class if appropriate.                                       //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////

/**
 * An interface representing the filter for the UserNotification AT definition.
 */
public interface IMESGeneratedUserNotificationFilter
	extends IMESATObjectFilter
{
	/**
	 * Returns IMESUserNotification rather than a generic AT object, so callers need no cast. Every
	 * for... method below adds one condition, returns the same filter type so calls can be
	 * chained, and may throw DatasweepException. String properties offer CONTAINING, EQUALS,
	 * NOT_EQUAL_TO and STARTING_WITH. expiryTime and type offer EQUALS, GREATER_THAN_OR_EQUALS,
	 * LESS_THAN and NOT_EQUAL_TO, so a range is built from two calls. For example,
	 * forTypeGreaterThanOrEqualTo(2L) followed by forTypeLessThan(5L) adds conditions that admit
	 * only type values 2, 3 and 4. The lower bound is inclusive and the upper bound exclusive.
	 */
	public List<IMESUserNotification> getFilteredObjects();

	/**
	 * Adds a filter for the expiryTime property with the EQUALS expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forExpiryTimeEqualTo(Time expiryTime) throws DatasweepException;

	/**
	 * Adds a filter for the expiryTime property with the GREATER_THAN_OR_EQUALS expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forExpiryTimeGreaterThanOrEqualTo(Time expiryTime) throws DatasweepException;

	/**
	 * Adds a filter for the expiryTime property with the LESS_THAN expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forExpiryTimeLessThan(Time expiryTime) throws DatasweepException;

	/**
	 * Adds a filter for the expiryTime property with the NOT_EQUAL_TO expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forExpiryTimeNotEqualTo(Time expiryTime) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the CONTAINING expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forIdentifierContaining(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the EQUALS expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forIdentifierEqualTo(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the NOT_EQUAL_TO expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forIdentifierNotEqualTo(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the STARTING_WITH expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forIdentifierStartingWith(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the instanceOfOperation property with the CONTAINING expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forInstanceOfOperationContaining(String instanceOfOperation) throws DatasweepException;

	/**
	 * Adds a filter for the instanceOfOperation property with the EQUALS expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forInstanceOfOperationEqualTo(String instanceOfOperation) throws DatasweepException;

	/**
	 * Adds a filter for the instanceOfOperation property with the NOT_EQUAL_TO expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forInstanceOfOperationNotEqualTo(String instanceOfOperation) throws DatasweepException;

	/**
	 * Adds a filter for the instanceOfOperation property with the STARTING_WITH expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forInstanceOfOperationStartingWith(String instanceOfOperation) throws DatasweepException;

	/**
	 * Adds a filter for the operationName property with the CONTAINING expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOperationNameContaining(String operationName) throws DatasweepException;

	/**
	 * Adds a filter for the operationName property with the EQUALS expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOperationNameEqualTo(String operationName) throws DatasweepException;

	/**
	 * Adds a filter for the operationName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOperationNameNotEqualTo(String operationName) throws DatasweepException;

	/**
	 * Adds a filter for the operationName property with the STARTING_WITH expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOperationNameStartingWith(String operationName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the CONTAINING expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOrderNameContaining(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the EQUALS expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOrderNameEqualTo(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOrderNameNotEqualTo(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the STARTING_WITH expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forOrderNameStartingWith(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the text property with the CONTAINING expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTextContaining(String text) throws DatasweepException;

	/**
	 * Adds a filter for the text property with the EQUALS expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTextEqualTo(String text) throws DatasweepException;

	/**
	 * Adds a filter for the text property with the NOT_EQUAL_TO expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTextNotEqualTo(String text) throws DatasweepException;

	/**
	 * Adds a filter for the text property with the STARTING_WITH expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTextStartingWith(String text) throws DatasweepException;

	/**
	 * Adds a filter for the type property with the EQUALS expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTypeEqualTo(Long type) throws DatasweepException;

	/**
	 * Adds a filter for the type property with the GREATER_THAN_OR_EQUALS expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTypeGreaterThanOrEqualTo(Long type) throws DatasweepException;

	/**
	 * Adds a filter for the type property with the LESS_THAN expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTypeLessThan(Long type) throws DatasweepException;

	/**
	 * Adds a filter for the type property with the NOT_EQUAL_TO expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forTypeNotEqualTo(Long type) throws DatasweepException;

	/**
	 * Adds a filter for the unitProcedureName property with the CONTAINING expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forUnitProcedureNameContaining(String unitProcedureName) throws DatasweepException;

	/**
	 * Adds a filter for the unitProcedureName property with the EQUALS expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forUnitProcedureNameEqualTo(String unitProcedureName) throws DatasweepException;

	/**
	 * Adds a filter for the unitProcedureName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forUnitProcedureNameNotEqualTo(String unitProcedureName) throws DatasweepException;

	/**
	 * Adds a filter for the unitProcedureName property with the STARTING_WITH expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationFilter forUnitProcedureNameStartingWith(String unitProcedureName) throws DatasweepException;

}
