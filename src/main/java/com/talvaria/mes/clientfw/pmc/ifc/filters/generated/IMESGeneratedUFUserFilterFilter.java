package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilterFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

/**
 * Generated filter interface for user filter objects.
 */
public interface IMESGeneratedUFUserFilterFilter extends IMESATObjectFilter {

	/**
	 * Gets a list of filtered objects from the server
	 *
	 * @return a filtered list of objects
	 */
	public java.util.List<IMESUFUserFilter> getFilteredObjects();

	// Distinct Only Filters

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param distinctOnly
	 *            the distinctOnly
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forDistinctOnlyEqualTo(java.lang.Boolean distinctOnly)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param distinctOnly
	 *            the distinctOnly
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forDistinctOnlyNotEqualTo(java.lang.Boolean distinctOnly)
			throws DatasweepException;

	// NamedFilter Filters

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param namedFilter
	 *            the namedFilter
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forNamedFilterEqualTo(com.datasweep.compatibility.client.NamedFilter namedFilter)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param namedFilter
	 *            the namedFilter
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forNamedFilterNotEqualTo(com.datasweep.compatibility.client.NamedFilter namedFilter)
			throws DatasweepException;

	// NumberOfRows Filters

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param numberOfRows
	 *            the numberOfRows
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forNumberOfRowsEqualTo(java.lang.Long numberOfRows)
			throws DatasweepException;

	/**
	 * Adds the bapi filter greater than or equal to.
	 *
	 * @param numberOfRows
	 *            the numberOfRows
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forNumberOfRowsGreaterThanOrEqualTo(java.lang.Long numberOfRows)
			throws DatasweepException;

	/**
	 * Adds the bapi filter less than.
	 *
	 * @param numberOfRows
	 *            the numberOfRows
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forNumberOfRowsLessThan(java.lang.Long numberOfRows)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param numberOfRows
	 *            the numberOfRows
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forNumberOfRowsNotEqualTo(java.lang.Long numberOfRows)
			throws DatasweepException;

	// ObjectIdentifier Filters

	/**
	 * Adds the bapi filter string containing.
	 *
	 * @param objectIdentifier
	 *            the objectIdentifier
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectIdentifierContaining(java.lang.String objectIdentifier)
			throws DatasweepException;

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param objectIdentifier
	 *            the objectIdentifier
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectIdentifierEqualTo(java.lang.String objectIdentifier)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param objectIdentifier
	 *            the objectIdentifier
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectIdentifierNotEqualTo(java.lang.String objectIdentifier)
			throws DatasweepException;

	/**
	 * Adds the bapi filter string starting with.
	 *
	 * @param objectIdentifier
	 *            the objectIdentifier
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectIdentifierStartingWith(java.lang.String objectIdentifier)
			throws DatasweepException;

	// ObjectType Filters

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param objectType
	 *            the objectType
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectTypeEqualTo(java.lang.Long objectType)
			throws DatasweepException;

	/**
	 * Adds the bapi filter greater than or equal to.
	 *
	 * @param objectType
	 *            the objectType
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectTypeGreaterThanOrEqualTo(java.lang.Long objectType)
			throws DatasweepException;

	/**
	 * Adds the bapi filter less than.
	 *
	 * @param objectType
	 *            the objectType
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectTypeLessThan(java.lang.Long objectType)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param objectType
	 *            the objectType
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forObjectTypeNotEqualTo(java.lang.Long objectType)
			throws DatasweepException;

	// UserFilterName Filters

	/**
	 * Adds the bapi filter string containing.
	 *
	 * @param userFilterName
	 *            the userFilterName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserFilterNameContaining(java.lang.String userFilterName)
			throws DatasweepException;

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param userFilterName
	 *            the userFilterName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserFilterNameEqualTo(java.lang.String userFilterName)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param userFilterName
	 *            the userFilterName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserFilterNameNotEqualTo(java.lang.String userFilterName)
			throws DatasweepException;

	/**
	 * Adds the bapi filter string starting with.
	 *
	 * @param userFilterName
	 *            the userFilterName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserFilterNameStartingWith(java.lang.String userFilterName)
			throws DatasweepException;

	// UserName Filters

	/**
	 * Adds the bapi filter string containing.
	 *
	 * @param userName
	 *            the userName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserNameContaining(java.lang.String userName)
			throws DatasweepException;

	/**
	 * Adds the bapi filter equal to.
	 *
	 * @param userName
	 *            the userName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserNameEqualTo(java.lang.String userName)
			throws DatasweepException;

	/**
	 * Adds the bapi field filter not equal to.
	 *
	 * @param userName
	 *            the userName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserNameNotEqualTo(java.lang.String userName)
			throws DatasweepException;

	/**
	 * Adds the bapi filter string starting with.
	 *
	 * @param userName
	 *            the userName
	 * 
	 * @return the filtered obect
	 * 
	 * @throws DatasweepException
	 *             the datasweep exception
	 */
	public IMESUFUserFilterFilter forUserNameStartingWith(java.lang.String userName)
			throws DatasweepException;

}
