package com.talvaria.mes.services.s88.ifc.library.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

/**
 * The base interface representing the AT 'X_MasterParCls2SlaveParCls'.
 */
public interface IMESGeneratedMasterParCls2SlaveParCls extends IMESATObject {

	/**
	 * The table name is the AT definition name with an AT_ prefix.
	 */
	public static final String ATDEFINITION_NAME = "X_MasterParCls2SlaveParCls";
	public static final String SQL_TABLE_NAME = "AT_X_MasterParCls2SlaveParCls";

	// Reference bb2DynParamClass
	public static final String PROP_NAME_BB2DYNPARAMCLASS = "bb2DynParamClass";
	/**
	 * The link to an IMESBuildingBlock2DynParCls object uses the _64 suffix shared by reference
	 * columns.
	 */
	public static final String SQL_COL_NAME_BB2DYNPARAMCLASS = "X_bb2DynParamClass_64";

	// Attribute identifierSlave
	public static final String PROP_NAME_IDENTIFIERSLAVE = "identifierSlave";
	/**
	 * identifierSlave is a string attribute, hence the _S suffix.
	 */
	public static final String SQL_COL_NAME_IDENTIFIERSLAVE = "X_identifierSlave_S";

	// Reference slaveParamClass
	public static final String PROP_NAME_SLAVEPARAMCLASS = "slaveParamClass";
	/**
	 * This column references an IMESParameterClass, like parameterClass on the building block
	 * link.
	 */
	public static final String SQL_COL_NAME_SLAVEPARAMCLASS = "X_slaveParamClass_64";

	// Attribute sortIndexSlave
	public static final String PROP_NAME_SORTINDEXSLAVE = "sortIndexSlave";
	/**
	 * sortIndexSlave is a boxed Long stored in an _I column, so null is possible.
	 */
	public static final String SQL_COL_NAME_SORTINDEXSLAVE = "X_sortIndexSlave_I";


	/**
	 * Gets the referenced object.
	 *
	 * @return The referenced object.
	 */
	IMESBuildingBlock2DynParCls getBb2DynParamClass();

	/**
	 * Sets the reference.
	 *
	 * @param bb2DynParamClass The referenced object to set.
	 */
	void setBb2DynParamClass(IMESBuildingBlock2DynParCls bb2DynParamClass);

	/**
	 * @return The property identifierSlave.
	 */
	String getIdentifierSlave();

	/**
	 * Setter for the property 'identifierSlave'.
	 */
	void setIdentifierSlave(String identifierSlave);

	/**
	 * Gets the referenced object.
	 *
	 * @return The referenced object.
	 */
	IMESParameterClass getSlaveParamClass();

	/**
	 * Sets the reference.
	 *
	 * @param slaveParamClass The referenced object to set.
	 */
	void setSlaveParamClass(IMESParameterClass slaveParamClass);

	/**
	 * @return The property sortIndexSlave.
	 */
	Long getSortIndexSlave();

	/**
	 * Setter for the property 'sortIndexSlave'.
	 */
	void setSortIndexSlave(Long sortIndexSlave);

}
