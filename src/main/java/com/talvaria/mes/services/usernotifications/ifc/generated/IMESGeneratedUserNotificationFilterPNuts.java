package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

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
public interface IMESGeneratedUserNotificationFilterPNuts
	extends IMESATObjectFilterPNuts
{
	/**
	 * Adds a filter for the expiryTime property with the EQUALS expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A Response object
	 */
	public Response forExpiryTimeEqualTo(Time expiryTime);

	/**
	 * Adds a filter for the expiryTime property with the GREATER_THAN_OR_EQUALS expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A Response object
	 */
	public Response forExpiryTimeGreaterThanOrEqualTo(Time expiryTime);

	/**
	 * Adds a filter for the expiryTime property with the LESS_THAN expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A Response object
	 */
	public Response forExpiryTimeLessThan(Time expiryTime);

	/**
	 * Adds a filter for the expiryTime property with the NOT_EQUAL_TO expression.
	 * 
	 * @param expiryTime The filter value
	 *
	 * @return A Response object
	 */
	public Response forExpiryTimeNotEqualTo(Time expiryTime);

	/**
	 * Adds a filter for the identifier property with the CONTAINING expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forIdentifierContaining(String identifier);

	/**
	 * Adds a filter for the identifier property with the EQUALS expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forIdentifierEqualTo(String identifier);

	/**
	 * Adds a filter for the identifier property with the NOT_EQUAL_TO expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forIdentifierNotEqualTo(String identifier);

	/**
	 * Adds a filter for the identifier property with the STARTING_WITH expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forIdentifierStartingWith(String identifier);

	/**
	 * Adds a filter for the instanceOfOperation property with the CONTAINING expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A Response object
	 */
	public Response forInstanceOfOperationContaining(String instanceOfOperation);

	/**
	 * Adds a filter for the instanceOfOperation property with the EQUALS expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A Response object
	 */
	public Response forInstanceOfOperationEqualTo(String instanceOfOperation);

	/**
	 * Adds a filter for the instanceOfOperation property with the NOT_EQUAL_TO expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A Response object
	 */
	public Response forInstanceOfOperationNotEqualTo(String instanceOfOperation);

	/**
	 * Adds a filter for the instanceOfOperation property with the STARTING_WITH expression.
	 * 
	 * @param instanceOfOperation The filter value
	 *
	 * @return A Response object
	 */
	public Response forInstanceOfOperationStartingWith(String instanceOfOperation);

	/**
	 * Adds a filter for the operationName property with the CONTAINING expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOperationNameContaining(String operationName);

	/**
	 * Adds a filter for the operationName property with the EQUALS expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOperationNameEqualTo(String operationName);

	/**
	 * Adds a filter for the operationName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOperationNameNotEqualTo(String operationName);

	/**
	 * Adds a filter for the operationName property with the STARTING_WITH expression.
	 * 
	 * @param operationName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOperationNameStartingWith(String operationName);

	/**
	 * Adds a filter for the orderName property with the CONTAINING expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOrderNameContaining(String orderName);

	/**
	 * Adds a filter for the orderName property with the EQUALS expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOrderNameEqualTo(String orderName);

	/**
	 * Adds a filter for the orderName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOrderNameNotEqualTo(String orderName);

	/**
	 * Adds a filter for the orderName property with the STARTING_WITH expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A Response object
	 */
	public Response forOrderNameStartingWith(String orderName);

	/**
	 * Adds a filter for the text property with the CONTAINING expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A Response object
	 */
	public Response forTextContaining(String text);

	/**
	 * Adds a filter for the text property with the EQUALS expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A Response object
	 */
	public Response forTextEqualTo(String text);

	/**
	 * Adds a filter for the text property with the NOT_EQUAL_TO expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A Response object
	 */
	public Response forTextNotEqualTo(String text);

	/**
	 * Adds a filter for the text property with the STARTING_WITH expression.
	 * 
	 * @param text The filter value
	 *
	 * @return A Response object
	 */
	public Response forTextStartingWith(String text);

	/**
	 * Adds a filter for the type property with the EQUALS expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A Response object
	 */
	public Response forTypeEqualTo(Long type);

	/**
	 * Adds a filter for the type property with the GREATER_THAN_OR_EQUALS expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A Response object
	 */
	public Response forTypeGreaterThanOrEqualTo(Long type);

	/**
	 * Adds a filter for the type property with the LESS_THAN expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A Response object
	 */
	public Response forTypeLessThan(Long type);

	/**
	 * Adds a filter for the type property with the NOT_EQUAL_TO expression.
	 * 
	 * @param type The filter value
	 *
	 * @return A Response object
	 */
	public Response forTypeNotEqualTo(Long type);

	/**
	 * Adds a filter for the unitProcedureName property with the CONTAINING expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A Response object
	 */
	public Response forUnitProcedureNameContaining(String unitProcedureName);

	/**
	 * Adds a filter for the unitProcedureName property with the EQUALS expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A Response object
	 */
	public Response forUnitProcedureNameEqualTo(String unitProcedureName);

	/**
	 * Adds a filter for the unitProcedureName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A Response object
	 */
	public Response forUnitProcedureNameNotEqualTo(String unitProcedureName);

	/**
	 * Adds a filter for the unitProcedureName property with the STARTING_WITH expression.
	 * 
	 * @param unitProcedureName The filter value
	 *
	 * @return A Response object
	 */
	public Response forUnitProcedureNameStartingWith(String unitProcedureName);

	/**
	 * Unlike the Java filter, which returns a List and throws DatasweepException, this variant and
	 * every for... method here declare no checked exception and hand back a Response. Conditions
	 * follow the same rules: the type filters take the Long value, and expiryTime ranges are built
	 * from an inclusive GREATER_THAN_OR_EQUALS and an exclusive LESS_THAN. For example, bounds 2
	 * and 5 on type admit 2, 3 and 4.
	 */
	public Response getFilteredObjects();
}
