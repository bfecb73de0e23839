package com.talvaria.mes.clientfw.docking.ifc.settings.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettings;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettingsFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 * Generated filter contract for layout settings records. Each criterion method adds one condition
 * and returns this filter, so calls can be chained. Using one method twice on the same filter
 * fails, so a second value for the same condition needs a new filter. ClientType is filtered by
 * its Long choice value, not by the choice element. GreaterThanOrEqualTo and LessThan together
 * give a half-open range: greater-or-equal 2 with less-than 5 keeps values 2, 3 and 4. The
 * ClientPerspective and SettingsType criteria offer equal, not equal, contains and starts with.
 * SettingsData offers only equal and not equal, comparing whole byte arrays. User offers only
 * equal and not equal on the User object; matching by user name is added in
 * IMESAppLayoutSettingsFilter. getFilteredObjects returns the matches typed as
 * IMESAppLayoutSettings.
 */
public interface IMESGeneratedAppLayoutSettingsFilter extends IMESATObjectFilter
{
	/**
	 * Specific return method for an {@link IMESAppLayoutSettingsFilter} execution.
	 * @return The objects matching the filter criteria set.
	 */
	List<IMESAppLayoutSettings> getFilteredObjects();
	
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property contains the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveContaining String expected to be contained by value of property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientPerspectiveContaining(final String clientPerspectiveContaining) throws DatasweepException;
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveEqualTo String expected to be equals to value of property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientPerspectiveEqualTo(final String clientPerspectiveEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveNotEqualTo String expected to be distinct from or null for property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientPerspectiveNotEqualTo(final String clientPerspectiveNotEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'ClientPerspective'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property starts with the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTPERSPECTIVE}</p>
	 * @param clientPerspectiveStartingWith String expected to be start with for property 'ClientPerspective'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientPerspectiveStartingWith(final String clientPerspectiveStartingWith) throws DatasweepException;
	
	

	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeEqualTo Long expected to be equal to property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientTypeEqualTo(final Long clientTypeEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property is greater or equal than the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeGreaterThanOrEqualTo Long expected to be greater than or equal to for property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientTypeGreaterThanOrEqualTo(final Long clientTypeGreaterThanOrEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property is less than the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeLessThan Long expected to be greater than value for property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientTypeLessThan(final Long clientTypeLessThan) throws DatasweepException;
	
	/**
	 * Named filter method for property 'ClientType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_CLIENTTYPE}</p>
	 * @param clientTypeNotEqualTo Long expected to be distinct from or null for property 'ClientType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forClientTypeNotEqualTo(final Long clientTypeNotEqualTo) throws DatasweepException;
	
	

	/**
	 * Named filter method for property 'SettingsData'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSDATA}</p>
	 * @param settingsDataEqualTo byte[] expected to be equal to property 'SettingsData'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forSettingsDataEqualTo(final byte[] settingsDataEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'SettingsData'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSDATA}</p>
	 * @param settingsDataNotEqualTo byte[] expected to be distinct from or null for property 'SettingsData'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forSettingsDataNotEqualTo(final byte[] settingsDataNotEqualTo) throws DatasweepException;
	
	

	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property contains the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeContaining String expected to be contained by value of property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forSettingsTypeContaining(final String settingsTypeContaining) throws DatasweepException;
	
	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeEqualTo String expected to be equals to value of property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forSettingsTypeEqualTo(final String settingsTypeEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeNotEqualTo String expected to be distinct from or null for property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forSettingsTypeNotEqualTo(final String settingsTypeNotEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'SettingsType'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property starts with the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_SETTINGSTYPE}</p>
	 * @param settingsTypeStartingWith String expected to be start with for property 'SettingsType'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forSettingsTypeStartingWith(final String settingsTypeStartingWith) throws DatasweepException;
	
	

	/**
	 * Named filter method for property 'User'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property equals the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_USER}</p>
	 * @param userEqualTo User expected to be equal to property 'User'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forUserEqualTo(final User userEqualTo) throws DatasweepException;
	
	/**
	 * Named filter method for property 'User'.<br>
	 * Adds a filter criterion to this {@link IMESAppLayoutSettingsFilter} such that the objects retrieved
	 * are only those for which the equivalent property does not equal the value set.
	 * <p>{@link IMESAppLayoutSettings#PROP_NAME_USER}</p>
	 * @param userNotEqualTo User expected to be distinct from or null for property 'User'.
	 * @return This {@link IMESAppLayoutSettingsFilter} to allow further filter chaining.
	 * @throws DatasweepException Thrown if a filter criterion duplication would occur, for instance if the same method was called before.
	 */
	IMESAppLayoutSettingsFilter forUserNotEqualTo(final User userNotEqualTo) throws DatasweepException;
	
	
	
	
}
