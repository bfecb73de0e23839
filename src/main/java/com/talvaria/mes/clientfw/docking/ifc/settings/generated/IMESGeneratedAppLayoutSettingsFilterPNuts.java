package com.talvaria.mes.clientfw.docking.ifc.settings.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * PNuts counterpart of the generated filter, with the same criteria per property. No method here
 * declares DatasweepException. Every result, including the filtered list, comes back as a Response
 * rather than as the filter or a typed list.
 */
public interface IMESGeneratedAppLayoutSettingsFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Specific return method for an {@link IMESAppLayoutSettingsFilter} execution.
	 * @return The objects matching the filter criteria set.
	 */
	Response getFilteredObjects();
	
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property contains the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveContaining String expected to be contained by value of property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientPerspectiveContaining(final String clientPerspectiveContaining);
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveEqualTo String expected to be equals to value of property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientPerspectiveEqualTo(final String clientPerspectiveEqualTo);
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveNotEqualTo String expected to be distinct from or null for property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientPerspectiveNotEqualTo(final String clientPerspectiveNotEqualTo);
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property starts with the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveStartingWith String expected to be start with for property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientPerspectiveStartingWith(final String clientPerspectiveStartingWith);
	
	

	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeEqualTo Long expected to be equal to property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientTypeEqualTo(final Long clientTypeEqualTo);
	
	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property is greater or equal than the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeGreaterThanOrEqualTo Long expected to be greater than or equal to for property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientTypeGreaterThanOrEqualTo(final Long clientTypeGreaterThanOrEqualTo);
	
	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property is less than the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeLessThan Long expected to be greater than value for property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientTypeLessThan(final Long clientTypeLessThan);
	
	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeNotEqualTo Long expected to be distinct from or null for property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forClientTypeNotEqualTo(final Long clientTypeNotEqualTo);
	
	

	/**
	 * Named filter method for property 'SettingsData'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSDATA}</p>
	 * @param settingsDataEqualTo byte[] expected to be equal to property 'SettingsData'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forSettingsDataEqualTo(final byte[] settingsDataEqualTo);
	
	/**
	 * Named filter method for property 'SettingsData'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSDATA}</p>
	 * @param settingsDataNotEqualTo byte[] expected to be distinct from or null for property 'SettingsData'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forSettingsDataNotEqualTo(final byte[] settingsDataNotEqualTo);
	
	

	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property contains the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeContaining String expected to be contained by value of property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forSettingsTypeContaining(final String settingsTypeContaining);
	
	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeEqualTo String expected to be equals to value of property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forSettingsTypeEqualTo(final String settingsTypeEqualTo);
	
	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeNotEqualTo String expected to be distinct from or null for property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forSettingsTypeNotEqualTo(final String settingsTypeNotEqualTo);
	
	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property starts with the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeStartingWith String expected to be start with for property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forSettingsTypeStartingWith(final String settingsTypeStartingWith);
	
	

	/**
	 * Named filter method for property 'User'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_USER}</p>
	 * @param userEqualTo User expected to be equal to property 'User'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forUserEqualTo(final User userEqualTo);
	
	/**
	 * Named filter method for property 'User'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_USER}</p>
	 * @param userNotEqualTo User expected to be distinct from or null for property 'User'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 */
	Response forUserNotEqualTo(final User userNotEqualTo);
	
	
	
	
}
