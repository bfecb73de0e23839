package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
// Attention: This file is auto-generated.                                        //
// Modifications to this file should be made only in the AT Definition's Java tab //
// or in your own sub-class if appropriate.                                       //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////

/**
 * An interface representing the filter for the UserNotificationSettings AT definition.
 */
public interface IMESGeneratedUserNotificationSettingsFilterPNuts
	extends IMESATObjectFilterPNuts
{
	/**
	 * Adds a filter for the deviceIdentifier property with the CONTAINING expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forDeviceIdentifierContaining(String deviceIdentifier);

	/**
	 * Adds a filter for the deviceIdentifier property with the EQUALS expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forDeviceIdentifierEqualTo(String deviceIdentifier);

	/**
	 * Adds a filter for the deviceIdentifier property with the NOT_EQUAL_TO expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forDeviceIdentifierNotEqualTo(String deviceIdentifier);

	/**
	 * Adds a filter for the deviceIdentifier property with the STARTING_WITH expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A Response object
	 */
	public Response forDeviceIdentifierStartingWith(String deviceIdentifier);

	/**
	 * Adds a filter for the hideMarker property with the EQUALS expression.
	 * 
	 * @param hideMarker The filter value
	 *
	 * @return A Response object
	 */
	public Response forHideMarkerEqualTo(Boolean hideMarker);

	/**
	 * Adds a filter for the hideMarker property with the NOT_EQUAL_TO expression.
	 * 
	 * @param hideMarker The filter value
	 *
	 * @return A Response object
	 */
	public Response forHideMarkerNotEqualTo(Boolean hideMarker);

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
	 * Adds a filter for the pinned property with the EQUALS expression.
	 * 
	 * @param pinned The filter value
	 *
	 * @return A Response object
	 */
	public Response forPinnedEqualTo(Boolean pinned);

	/**
	 * Adds a filter for the pinned property with the NOT_EQUAL_TO expression.
	 * 
	 * @param pinned The filter value
	 *
	 * @return A Response object
	 */
	public Response forPinnedNotEqualTo(Boolean pinned);

	/**
	 * Adds a filter for the readMarker property with the EQUALS expression.
	 * 
	 * @param readMarker The filter value
	 *
	 * @return A Response object
	 */
	public Response forReadMarkerEqualTo(Boolean readMarker);

	/**
	 * Adds a filter for the readMarker property with the NOT_EQUAL_TO expression.
	 * 
	 * @param readMarker The filter value
	 *
	 * @return A Response object
	 */
	public Response forReadMarkerNotEqualTo(Boolean readMarker);

	/**
	 * Returns a Response instead of a List, and like every for... method here it declares no
	 * checked exception. The condition rules match the Java filter: Boolean markers allow only
	 * EQUALS and NOT_EQUAL_TO, and per the docs an empty deviceIdentifier or orderName stands for
	 * all.
	 */
	public Response getFilteredObjects();
}
