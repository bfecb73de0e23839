/*
 * Describes the stored form of a process parameter instance on top of IMESATObject: a definition
 * and table name, then for each of fifteen fields a property name, a driver column name and a
 * typed getter and setter. The property, column, getter and setter for one field share a stem, so
 * adding a field means adding all four together. Long fields use columns ending _I, String fields
 * _S and Boolean fields _Y. The IMESParameterClass reference uses a column with its own suffix.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

public interface IMESGeneratedProcessParameterInstance extends IMESATObject
{
	/**
	 * The table name is the definition name with an AT_ prefix; the unit procedure definition
	 * further down follows the same pattern.
	 */
	static final String ATDEFINITION_NAME						= "X_ProcessParameterInstance";
	static final String SQL_TABLE_NAME							= "AT_X_ProcessParameterInstance";

	//Properties
	static final String PROP_NAME_CRITICALITY					= "criticality";
	static final String PROP_NAME_GROUPINGIDENTIFIER			= "groupingIdentifier";
	static final String PROP_NAME_IDENTIFIER					= "identifier";
	static final String PROP_NAME_INTERNALBUNDLEID				= "internalBundleId";
	static final String PROP_NAME_ISDYNAMIC						= "isDynamic";
	/**
	 * lockFrozen is a Long stored in an _I column, while locked is a Boolean stored in a _Y
	 * column, so the two lock fields are set and filtered with different types.
	 */
	static final String PROP_NAME_LOCKFROZEN					= "lockFrozen";
	static final String PROP_NAME_LOCKED						= "locked";
	static final String PROP_NAME_PARAMETERCLASS				= "parameterClass";
	static final String PROP_NAME_REFDATAKEY					= "refDataKey";
	static final String PROP_NAME_REFKEY						= "refKey";
	static final String PROP_NAME_REFPARAMKEY					= "refParamKey";
	static final String PROP_NAME_REFTYPE						= "refType";
	static final String PROP_NAME_SHORTDESCRIPTION				= "shortDescription";
	static final String PROP_NAME_SORTINDEX						= "sortIndex";
	static final String PROP_NAME_VALUESTATUS					= "valueStatus";
	
	//Driver Columns
	static final String SQL_COL_NAME_CRITICALITY				= "X_criticality_I";
	static final String SQL_COL_NAME_GROUPINGIDENTIFIER			= "X_groupingIdentifier_S";
	static final String SQL_COL_NAME_IDENTIFIER					= "X_identifier_S";
	static final String SQL_COL_NAME_INTERNALBUNDLEID			= "X_internalBundleId_S";
	static final String SQL_COL_NAME_ISDYNAMIC					= "X_isDynamic_Y";
	static final String SQL_COL_NAME_LOCKFROZEN					= "X_lockFrozen_I";
	static final String SQL_COL_NAME_LOCKED						= "X_locked_Y";
	static final String SQL_COL_NAME_PARAMETERCLASS				= "X_parameterClass_64";
	static final String SQL_COL_NAME_REFDATAKEY					= "X_refDataKey_I";
	static final String SQL_COL_NAME_REFKEY						= "X_refKey_I";
	static final String SQL_COL_NAME_REFPARAMKEY				= "X_refParamKey_I";
	static final String SQL_COL_NAME_REFTYPE					= "X_refType_S";
	static final String SQL_COL_NAME_SHORTDESCRIPTION			= "X_shortDescription_S";
	static final String SQL_COL_NAME_SORTINDEX					= "X_sortIndex_I";
	static final String SQL_COL_NAME_VALUESTATUS				= "X_valueStatus_I";
	
	//variable getters
    Long getCriticality();
    /**
     * Every getter returns a boxed type, which admits null; unboxing a null result into long or
     * boolean throws NullPointerException.
     */
    String getGroupingIdentifier();
    String getIdentifier();
    String getInternalBundleId();
    Boolean getIsDynamic();
    Long getLockFrozen();
    Boolean getLocked();
    /**
     * Returns the referenced IMESParameterClass object rather than a key, unlike refDataKey,
     * refKey and refParamKey, which are plain Long values.
     */
    IMESParameterClass getParameterClass();
    Long getRefDataKey();
    Long getRefKey();
    Long getRefParamKey();
    String getRefType();
    String getShortDescription();
    Long getSortIndex();
    Long getValueStatus();

    // Setters
    void setCriticality(Long criticality);
    void setGroupingIdentifier(String groupingIdentifier);
    void setIdentifier(String identifier);
    void setInternalBundleId(String internalBundleId);
    void setIsDynamic(Boolean isDynamic);
    void setLockFrozen(Long lockFrozen);
    void setLocked(Boolean locked);
    void setParameterClass(IMESParameterClass parameterClass);
    void setRefDataKey(Long refDataKey);
    void setRefKey(Long refKey);
    void setRefParamKey(Long refParamKey);
    void setRefType(String refType);
    void setShortDescription(String shortDescription);
    void setSortIndex(Long sortIndex);
    void setValueStatus(Long valueStatus);

}
