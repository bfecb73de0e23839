package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettings;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettingsFilter;

import java.util.List;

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
public interface IMESGeneratedUserNotificationSettingsFilter
	extends IMESATObjectFilter
{
	/**
	 * Returns IMESUserNotificationSettings, so callers need no cast. Each for... method below adds
	 * one condition, returns the same filter type for chaining, and may throw DatasweepException.
	 * The Boolean markers offer only EQUALS and NOT_EQUAL_TO, while the String properties also
	 * offer CONTAINING and STARTING_WITH. Per the property docs, an empty deviceIdentifier or
	 * orderName stands for all, so a filter on one specific value does not by itself return those
	 * general settings.
	 */
	public List<IMESUserNotificationSettings> getFilteredObjects();

	/**
	 * Adds a filter for the deviceIdentifier property with the CONTAINING expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forDeviceIdentifierContaining(String deviceIdentifier) throws DatasweepException;

	/**
	 * Adds a filter for the deviceIdentifier property with the EQUALS expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forDeviceIdentifierEqualTo(String deviceIdentifier) throws DatasweepException;

	/**
	 * Adds a filter for the deviceIdentifier property with the NOT_EQUAL_TO expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forDeviceIdentifierNotEqualTo(String deviceIdentifier) throws DatasweepException;

	/**
	 * Adds a filter for the deviceIdentifier property with the STARTING_WITH expression.
	 * 
	 * @param deviceIdentifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forDeviceIdentifierStartingWith(String deviceIdentifier) throws DatasweepException;

	/**
	 * Adds a filter for the hideMarker property with the EQUALS expression.
	 * 
	 * @param hideMarker The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forHideMarkerEqualTo(Boolean hideMarker) throws DatasweepException;

	/**
	 * Adds a filter for the hideMarker property with the NOT_EQUAL_TO expression.
	 * 
	 * @param hideMarker The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forHideMarkerNotEqualTo(Boolean hideMarker) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the CONTAINING expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forIdentifierContaining(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the EQUALS expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forIdentifierEqualTo(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the NOT_EQUAL_TO expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forIdentifierNotEqualTo(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the identifier property with the STARTING_WITH expression.
	 * 
	 * @param identifier The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forIdentifierStartingWith(String identifier) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the CONTAINING expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forOrderNameContaining(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the EQUALS expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forOrderNameEqualTo(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the NOT_EQUAL_TO expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forOrderNameNotEqualTo(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the orderName property with the STARTING_WITH expression.
	 * 
	 * @param orderName The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forOrderNameStartingWith(String orderName) throws DatasweepException;

	/**
	 * Adds a filter for the pinned property with the EQUALS expression.
	 * 
	 * @param pinned The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forPinnedEqualTo(Boolean pinned) throws DatasweepException;

	/**
	 * Adds a filter for the pinned property with the NOT_EQUAL_TO expression.
	 * 
	 * @param pinned The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forPinnedNotEqualTo(Boolean pinned) throws DatasweepException;

	/**
	 * Adds a filter for the readMarker property with the EQUALS expression.
	 * 
	 * @param readMarker The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forReadMarkerEqualTo(Boolean readMarker) throws DatasweepException;

	/**
	 * Adds a filter for the readMarker property with the NOT_EQUAL_TO expression.
	 * 
	 * @param readMarker The filter value
	 *
	 * @return A filter object
	 */
	public IMESUserNotificationSettingsFilter forReadMarkerNotEqualTo(Boolean readMarker) throws DatasweepException;

}
