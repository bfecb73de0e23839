package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameterFilter;

import java.util.List;

/**
 * GEN !!! GENERATED !!!
 */
public interface IMESGeneratedPrivilegeParameterFilter extends IMESATObjectFilter {

	/**
	 * returns the filtered entities
	 * 
	 * @return the filtered {@link IMESPrivilegeParameter} objects
	 */
	List<IMESPrivilegeParameter> getFilteredObjects();

	/**
	 * the filter for property accessPrivilege
	 * 
	 * @param accessPrivilege
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forAccessPrivilegeEqualTo(AccessPrivilege accessPrivilege) throws DatasweepException;

	/**
	 * the filter for property accessPrivilege
	 * 
	 * @param accessPrivilege
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forAccessPrivilegeNotEqualTo(AccessPrivilege accessPrivilege) throws DatasweepException;

		/**
	 * the filter for property buildingBlockKey
	 * 
	 * @param buildingBlockKey
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockKeyEqualTo(Long buildingBlockKey) throws DatasweepException;

	/**
	 * the filter for property buildingBlockKey
	 * 
	 * @param buildingBlockKey
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long buildingBlockKey) throws DatasweepException;

	/**
	 * the filter for property buildingBlockKey
	 * 
	 * @param buildingBlockKey
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockKeyLessThan(Long buildingBlockKey) throws DatasweepException;

	/**
	 * the filter for property buildingBlockKey
	 * 
	 * @param buildingBlockKey
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockKeyNotEqualTo(Long buildingBlockKey) throws DatasweepException;

		/**
	 * the filter for property buildingBlockType
	 * 
	 * @param buildingBlockType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockTypeContaining(String buildingBlockType) throws DatasweepException;

	/**
	 * the filter for property buildingBlockType
	 * 
	 * @param buildingBlockType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockTypeEqualTo(String buildingBlockType) throws DatasweepException;

	/**
	 * the filter for property buildingBlockType
	 * 
	 * @param buildingBlockType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockTypeNotEqualTo(String buildingBlockType) throws DatasweepException;

	/**
	 * the filter for property buildingBlockType
	 * 
	 * @param buildingBlockType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for this property
	 */
	IMESPrivilegeParameterFilter forBuildingBlockTypeStartingWith(String buildingBlockType) throws DatasweepException;


	/**
	 * adds an ordering by creation time
	 * 
	 * @param sortOrder
	 *            the sort order
	 */
	void addOrderByCreationTime(short sortOrder);

	/**
	 * the filter for property lockFrozen
	 * 
	 * @param lockFrozen
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forLockFrozenEqualTo(Long lockFrozen) throws DatasweepException;

	/**
	 * the filter for property lockFrozen
	 * 
	 * @param lockFrozen
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forLockFrozenGreaterThanOrEqualTo(Long lockFrozen) throws DatasweepException;

	/**
	 * the filter for property lockFrozen
	 * 
	 * @param lockFrozen
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forLockFrozenLessThan(Long lockFrozen) throws DatasweepException;

	/**
	 * the filter for property lockFrozen
	 * 
	 * @param lockFrozen
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forLockFrozenNotEqualTo(Long lockFrozen) throws DatasweepException;

		/**
	 * the filter for property locked
	 * 
	 * @param locked
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forLockedEqualTo(Boolean locked) throws DatasweepException;

	/**
	 * the filter for property locked
	 * 
	 * @param locked
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forLockedNotEqualTo(Boolean locked) throws DatasweepException;

		/**
	 * the filter for property sortIndex
	 * 
	 * @param sortIndex
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forSortIndexEqualTo(Long sortIndex) throws DatasweepException;

	/**
	 * the filter for property sortIndex
	 * 
	 * @param sortIndex
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forSortIndexGreaterThanOrEqualTo(Long sortIndex) throws DatasweepException;

	/**
	 * the filter for property sortIndex
	 * 
	 * @param sortIndex
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forSortIndexLessThan(Long sortIndex) throws DatasweepException;

	/**
	 * the filter for property sortIndex
	 * 
	 * @param sortIndex
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forSortIndexNotEqualTo(Long sortIndex) throws DatasweepException;

		/**
	 * the filter for property usageDescription
	 * 
	 * @param usageDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageDescriptionContaining(String usageDescription) throws DatasweepException;

	/**
	 * the filter for property usageDescription
	 * 
	 * @param usageDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageDescriptionEqualTo(String usageDescription) throws DatasweepException;

	/**
	 * the filter for property usageDescription
	 * 
	 * @param usageDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageDescriptionNotEqualTo(String usageDescription) throws DatasweepException;

	/**
	 * the filter for property usageDescription
	 * 
	 * @param usageDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for this property
	 */
	IMESPrivilegeParameterFilter forUsageDescriptionStartingWith(String usageDescription) throws DatasweepException;

		/**
	 * the filter for property usageName
	 * 
	 * @param usageName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageNameContaining(String usageName) throws DatasweepException;

	/**
	 * the filter for property usageName
	 * 
	 * @param usageName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageNameEqualTo(String usageName) throws DatasweepException;

	/**
	 * the filter for property usageName
	 * 
	 * @param usageName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageNameNotEqualTo(String usageName) throws DatasweepException;

	/**
	 * the filter for property usageName
	 * 
	 * @param usageName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for this property
	 */
	IMESPrivilegeParameterFilter forUsageNameStartingWith(String usageName) throws DatasweepException;

		/**
	 * the filter for property usageType
	 * 
	 * @param usageType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageTypeEqualTo(Long usageType) throws DatasweepException;

	/**
	 * the filter for property usageType
	 * 
	 * @param usageType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageTypeGreaterThanOrEqualTo(Long usageType) throws DatasweepException;

	/**
	 * the filter for property usageType
	 * 
	 * @param usageType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageTypeLessThan(Long usageType) throws DatasweepException;

	/**
	 * the filter for property usageType
	 * 
	 * @param usageType
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPrivilegeParameterFilter forUsageTypeNotEqualTo(Long usageType) throws DatasweepException;

	}
