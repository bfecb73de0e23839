package com.talvaria.mes.services.s88.ifc.library.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * The base interface representing the AT 'X_BuildingBlock2DynParCls'.
 */
public interface IMESGeneratedBuildingBlock2DynParCls extends IMESATObject {

	/**
	 * The table name is the AT definition name with an AT_ prefix: X_BuildingBlock2DynParCls
	 * becomes AT_X_BuildingBlock2DynParCls.
	 */
	public static final String ATDEFINITION_NAME = "X_BuildingBlock2DynParCls";
	public static final String SQL_TABLE_NAME = "AT_X_BuildingBlock2DynParCls";

	// Attribute buildingBlockType
	public static final String PROP_NAME_BUILDINGBLOCKTYPE = "buildingBlockType";
	/**
	 * Column names wrap the property name in X_ and a type suffix. String attributes such as this
	 * one end in _S.
	 */
	public static final String SQL_COL_NAME_BUILDINGBLOCKTYPE = "X_buildingBlockType_S";

	// Attribute identifier
	public static final String PROP_NAME_IDENTIFIER = "identifier";
	public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";

	// Attribute maximumNumber
	public static final String PROP_NAME_MAXIMUMNUMBER = "maximumNumber";
	/**
	 * maximumNumber is a boxed Long, so it can hold null. Its column ends in _I, unlike the _S of
	 * the string columns.
	 */
	public static final String SQL_COL_NAME_MAXIMUMNUMBER = "X_maximumNumber_I";

	// Reference parameterClass
	public static final String PROP_NAME_PARAMETERCLASS = "parameterClass";
	/**
	 * Reference columns end in _64. This one holds the IMESParameterClass that getParameterClass
	 * returns.
	 */
	public static final String SQL_COL_NAME_PARAMETERCLASS = "X_parameterClass_64";

	// Reference phaseLib
	public static final String PROP_NAME_PHASELIB = "phaseLib";
	public static final String SQL_COL_NAME_PHASELIB = "X_phaseLib_64";


	/**
	 * @return The property buildingBlockType.
	 */
	String getBuildingBlockType();

	/**
	 * Setter for the property 'buildingBlockType'.
	 */
	void setBuildingBlockType(String buildingBlockType);

	/**
	 * @return The property identifier.
	 */
	String getIdentifier();

	/**
	 * Setter for the property 'identifier'.
	 */
	void setIdentifier(String identifier);

	/**
	 * @return The property maximumNumber.
	 */
	Long getMaximumNumber();

	/**
	 * Setter for the property 'maximumNumber'.
	 */
	void setMaximumNumber(Long maximumNumber);

	/**
	 * Gets the referenced object.
	 *
	 * @return The referenced object.
	 */
	IMESParameterClass getParameterClass();

	/**
	 * Sets the reference.
	 *
	 * @param parameterClass The referenced object to set.
	 */
	void setParameterClass(IMESParameterClass parameterClass);

	/**
	 * Gets the referenced object.
	 *
	 * @return The referenced object.
	 */
	IMESPhaseLib getPhaseLib();

	/**
	 * Sets the reference.
	 *
	 * @param phaseLib The referenced object to set.
	 */
	void setPhaseLib(IMESPhaseLib phaseLib);

}
