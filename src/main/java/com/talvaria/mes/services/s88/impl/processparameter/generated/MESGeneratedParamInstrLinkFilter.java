package com.talvaria.mes.services.s88.impl.processparameter.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter for filtering ParamInstrLink
 */
public abstract class MESGeneratedParamInstrLinkFilter extends MESATObjectFilter
{
	/**
	 * Change this if the serialized form of the filter changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * constant for the AT definition name of the class in the database
	 */
	private static final String ATDEFINITION_NAME = "X_ParamInstrLink";

	/**
	 * Constructor, which gets the current Server instance and calls super constructor
	 * with the server parameter.
	 *
	 * @param server the server to be used in further methods
	 */
	public MESGeneratedParamInstrLinkFilter(final Server server)
	{
		// This must equal the definition name used by MESGeneratedParamInstrLink. Otherwise the
		// filter queries rows that do not belong to the objects it returns.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructor which fetches the current Server instance and calls super constructor
	 * with that server.
	 */
	public MESGeneratedParamInstrLinkFilter()
	{
		// Takes the server from the current PCContext, so that context must already be initialised
		// when this constructor runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Constructor, which gets a server and the AT defintion name for which a filter should be created.
	 *
	 * @param server the server to be used in further chained methods
	 * @param atdefinitionName the AT definition name for which a filter should be created
	 */
	protected MESGeneratedParamInstrLinkFilter(final Server server, final String atdefinitionName)
	{
		// Protected so subclasses can point the filter at a different AT definition.
		super(server, atdefinitionName);
	}

	/**
	 * After using setter methods for filter criteria, this method applies the filter
	 * and returns a List object with filtered MESParamInstrLink objects as its results.
	 *
	 * @return List of filtered objects which meet the filter criteria
	 */
	@Override
	public List<MESParamInstrLink> getFilteredObjects()
	{
		// This is an unchecked cast. The list holds MESParamInstrLink instances because that class
		// is passed as the element type.
		return ( List<MESParamInstrLink> )MESATObject.<MESParamInstrLink> getFilteredMESATObjectList( this, MESParamInstrLink.class );
	}

	/**
	 * filter further for column X_LINKTEXT.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKTEXT equal to the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKTEXT
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkTextEqualTo(final String value) throws DatasweepException
	{
		// The cast holds because the call returns this filter, as the generated base type. Calls
		// can then be chained, each narrowing the result further.
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameEqualTo("X_LinkText", value));
	}

	/**
	 * filter further for column X_LINKTEXT.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKTEXT not equal to the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKTEXT
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkTextNotEqualTo(final String value) throws DatasweepException
	{
		// Column names are case-sensitive strings that must match the getters in
		// MESGeneratedParamInstrLink exactly.
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameNotEqualTo("X_LinkText", value));
	}

	/**
	 * filter further for column X_LINKTEXT.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKTEXT containing anywhere the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKTEXT
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkTextContaining(final String value) throws DatasweepException
	{
		// This matches the value anywhere in the text; for example, "abc" matches "xabcx".
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameContaining("X_LinkText", value));
	}

	/**
	 * filter further for column X_LINKTEXT.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKTEXT starting with the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKTEXT
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkTextStartingWith(final String value) throws DatasweepException
	{
		// This matches only at the front; for example, "ab" matches "abc" but not "cab".
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameStartingWith("X_LinkText", value));
	}

	/**
	 * filter further for column X_LINKURL.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKURL equal to the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKURL
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkUrlEqualTo(final String value) throws DatasweepException
	{
		// The column name "X_LinkUrl" must stay identical to the one used by getLinkUrl and
		// setLinkUrl.
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameEqualTo("X_LinkUrl", value));
	}

	/**
	 * filter further for column X_LINKURL.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKURL not equal to the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKURL
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkUrlNotEqualTo(final String value) throws DatasweepException
	{
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameNotEqualTo("X_LinkUrl", value));
	}

	/**
	 * filter further for column X_LINKURL.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKURL containing anywhere the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKURL
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkUrlContaining(final String value) throws DatasweepException
	{
		// For example, "host" matches any stored URL that contains "host".
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameContaining("X_LinkUrl", value));
	}

	/**
	 * filter further for column X_LINKURL.
	 * Only objects will be returned by the filter accessible by {@link #getFilteredObjects()}
	 * which have a value for the column X_LINKURL starting with the given value.
	 *
	 * @param value The value for which objects with a matching value for the column X_LINKURL
	 * have to be returned by the filter
	 * @return The MESGeneratedParamInstrLinkFilter instance having this filter applied which can be used for chaining further calls for further filter criteria.
	 * @throws DatasweepException typically thrown if the column name does not exist
	 */
	public MESGeneratedParamInstrLinkFilter forLinkUrlStartingWith(final String value) throws DatasweepException
	{
		// This matches only a prefix of the stored URL, unlike forLinkUrlContaining.
		return ((MESGeneratedParamInstrLinkFilter)forColumnNameStartingWith("X_LinkUrl", value));
	}
}
