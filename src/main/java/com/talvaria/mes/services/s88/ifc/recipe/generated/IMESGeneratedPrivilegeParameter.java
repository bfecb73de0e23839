package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * GEN !!! GENERATED !!!
 */
public interface IMESGeneratedPrivilegeParameter extends IMESATObject {

	/**
	 * the internal name of java class {@link IMESPrivilegeParameter}
	 */
	String ATDEFINITION_NAME = "X_PrivilegeParameter";

	/**
	 * the name of the database table
	 */
	String SQL_TABLE_NAME = "AT_X_PrivilegeParameter";

	/**
	 * property name for {@link #getAccessPrivilege }
	 */
	String PROP_NAME_ACCESSPRIVILEGE = "accessPrivilege";
	/**
	 * column name for property accessPrivilege
	 */
	String SQL_COL_NAME_ACCESSPRIVILEGE = "X_accessPrivilege_98";
	/**
	 * ColumnName for accessPrivilege
	 */
	String COL_NAME_ACCESSPRIVILEGE = "X_accessPrivilege";

	/**
	 * property name for {@link #getBuildingBlockKey }
	 */
	String PROP_NAME_BUILDINGBLOCKKEY = "buildingBlockKey";
	/**
	 * column name for property buildingBlockKey
	 */
	String SQL_COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey_I";
	/**
	 * ColumnName for buildingBlockKey
	 */
	String COL_NAME_BUILDINGBLOCKKEY = "X_buildingBlockKey";

	/**
	 * property name for {@link #getBuildingBlockType }
	 */
	String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";
	/**
	 * column name for property buildingBlockType
	 */
	String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";
	/**
	 * ColumnName for buildingBlockType
	 */
	String COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType";

	/**
	 * ColumnName for creationSeqIndex
	 */
	String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";

	/**
	 * property name for {@link #getLockFrozen }
	 */
	String PROP_NAME_LOCKFROZEN = "lockFrozen";
	/**
	 * column name for property lockFrozen
	 */
	String SQL_COL_NAME_LOCKFROZEN = "X_lockFrozen_I";
	/**
	 * ColumnName for lockFrozen
	 */
	String COL_NAME_LOCKFROZEN = "X_lockFrozen";

	/**
	 * property name for {@link #getLocked }
	 */
	String PROP_NAME_LOCKED = "locked";
	/**
	 * column name for property locked
	 */
	String SQL_COL_NAME_LOCKED = "X_locked_Y";
	/**
	 * ColumnName for locked
	 */
	String COL_NAME_LOCKED = "X_locked";

	/**
	 * ColumnName for performerReason
	 */
	String COL_NAME_PERFORMERREASON = "X_performerReason";

	/**
	 * property name for {@link #getSortIndex }
	 */
	String PROP_NAME_SORTINDEX = "sortIndex";
	/**
	 * column name for property sortIndex
	 */
	String SQL_COL_NAME_SORTINDEX = "X_sortIndex_I";
	/**
	 * ColumnName for sortIndex
	 */
	String COL_NAME_SORTINDEX = "X_sortIndex";

	/**
	 * property name for {@link #getUsageDescription }
	 */
	String PROP_NAME_USAGEDESCRIPTION = "usageDescription";
	/**
	 * column name for property usageDescription
	 */
	String SQL_COL_NAME_USAGEDESCRIPTION = "X_usageDescription_S";
	/**
	 * ColumnName for usageDescription
	 */
	String COL_NAME_USAGEDESCRIPTION = "X_usageDescription";

	/**
	 * property name for {@link #getUsageName }
	 */
	String PROP_NAME_USAGENAME = "usageName";
	/**
	 * column name for property usageName
	 */
	String SQL_COL_NAME_USAGENAME = "X_usageName_S";
	/**
	 * ColumnName for usageName
	 */
	String COL_NAME_USAGENAME = "X_usageName";

	/**
	 * property name for {@link #getUsageType }
	 */
	String PROP_NAME_USAGETYPE = "usageType";
	/**
	 * column name for property usageType
	 */
	String SQL_COL_NAME_USAGETYPE = "X_usageType_I";
	/**
	 * ColumnName for usageType
	 */
	String COL_NAME_USAGETYPE = "X_usageType";

	/**
	 * ColumnName for verifierReason
	 */
	String COL_NAME_VERIFIERREASON = "X_verifierReason";

	/**
	 * Returns the property value accessPrivilege.<br/>
	 * For detail description see {@link #setAccessPrivilege }.
	 *
	 * @return property value accessPrivilege
	 */
	AccessPrivilege getAccessPrivilege();

	/**
	 * Sets the property value accessPrivilege.
	 *
	 * @param accessPrivilege
	 * 		new value for property accessPrivilege
	 */
	void setAccessPrivilege(AccessPrivilege accessPrivilege);


	/**
	 * Returns the property value buildingBlockKey.<br/>
	 * For detail description see {@link #setBuildingBlockKey }.
	 *
	 * @return property value buildingBlockKey
	 */
	Long getBuildingBlockKey();

	/**
	 * Sets the property value buildingBlockKey.
	 *
	 * @param buildingBlockKey
	 * 		new value for property buildingBlockKey
	 */
	void setBuildingBlockKey(Long buildingBlockKey);


	/**
	 * Returns the property value buildingBlockType.<br/>
	 * For detail description see {@link #setBuildingBlockType }.
	 *
	 * @return property value buildingBlockType
	 */
	String getBuildingBlockType();

	/**
	 * Sets the property value buildingBlockType.
	 *
	 * @param buildingBlockType
	 * 		new value for property buildingBlockType
	 */
	void setBuildingBlockType(String buildingBlockType);


	/**
	 * Returns the property value lockFrozen.<br/>
	 * For detail description see {@link #setLockFrozen }.
	 *
	 * @return property value lockFrozen
	 */
	Long getLockFrozen();

	/**
	 * Sets the property value lockFrozen.
	 *
	 * @param lockFrozen
	 * 		new value for property lockFrozen
	 */
	void setLockFrozen(Long lockFrozen);


	/**
	 * Returns the property value locked.<br/>
	 * For detail description see {@link #setLocked }.
	 *
	 * @return property value locked
	 */
	Boolean getLocked();

	/**
	 * Sets the property value locked.
	 *
	 * @param locked
	 * 		new value for property locked
	 */
	void setLocked(Boolean locked);


	/**
	 * Returns the property value sortIndex.<br/>
	 * For detail description see {@link #setSortIndex }.
	 *
	 * @return property value sortIndex
	 */
	Long getSortIndex();

	/**
	 * Sets the property value sortIndex.
	 *
	 * @param sortIndex
	 * 		new value for property sortIndex
	 */
	void setSortIndex(Long sortIndex);


	/**
	 * Returns the property value usageDescription.<br/>
	 * For detail description see {@link #setUsageDescription }.
	 *
	 * @return property value usageDescription
	 */
	String getUsageDescription();

	/**
	 * Sets the property value usageDescription.
	 *
	 * @param usageDescription
	 * 		new value for property usageDescription
	 */
	void setUsageDescription(String usageDescription);


	/**
	 * Returns the property value usageName.<br/>
	 * For detail description see {@link #setUsageName }.
	 *
	 * @return property value usageName
	 */
	String getUsageName();

	/**
	 * Sets the property value usageName.
	 *
	 * @param usageName
	 * 		new value for property usageName
	 */
	void setUsageName(String usageName);


	/**
	 * Returns the property value usageType.<br/>
	 * For detail description see {@link #setUsageType }.
	 *
	 * @return property value usageType
	 */
	Long getUsageType();

	/**
	 * Sets the property value usageType.
	 *
	 * @param usageType
	 * 		new value for property usageType
	 */
	void setUsageType(Long usageType);

}
