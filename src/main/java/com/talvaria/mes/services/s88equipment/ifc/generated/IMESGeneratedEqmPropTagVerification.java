/*
 * Describes a stored record that links one equipment property to an indicator tag path and a
 * verification scheme, which is identified by an ID and a type string. Each of the four properties
 * has a triple of name constants and a getter/setter pair. The constants let queries and mappings
 * refer to the table and columns by name instead of by literal strings.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IMESGeneratedEqmPropTagVerification extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_EqmPropTagVerification";

	/**
	 * The table name is "AT_" followed by ATDEFINITION_NAME, so keep the two constants in step if
	 * either one changes.
	 */
	public final static String SQL_TABLE_NAME = "AT_X_EqmPropTagVerification";

	public final static String PROP_NAME_EQUIPMENTPROPERTY = "equipmentProperty";
	/**
	 * Each SQL column is the COL_NAME plus a suffix that matches its type. Here "_64" goes with
	 * the object reference, and below "_S" goes with the three String properties.
	 */
	public final static String SQL_COL_NAME_EQUIPMENTPROPERTY = "X_equipmentProperty_64";
	public final static String COL_NAME_EQUIPMENTPROPERTY = "X_equipmentProperty";

	public final static String PROP_NAME_INDICATORTAGPATH = "indicatorTagPath";
	public final static String SQL_COL_NAME_INDICATORTAGPATH = "X_indicatorTagPath_S";
	public final static String COL_NAME_INDICATORTAGPATH = "X_indicatorTagPath";

	public final static String PROP_NAME_VERIFICATIONSCHEMEID = "verificationSchemeID";
	public final static String SQL_COL_NAME_VERIFICATIONSCHEMEID = "X_verificationSchemeID_S";
	public final static String COL_NAME_VERIFICATIONSCHEMEID = "X_verificationSchemeID";

	public final static String PROP_NAME_VERIFICATIONSCHEMETYPE = "verificationSchemeType";
	public final static String SQL_COL_NAME_VERIFICATIONSCHEMETYPE = "X_verificationSchemeType_S";
	public final static String COL_NAME_VERIFICATIONSCHEMETYPE = "X_verificationSchemeType";


	//
	// "equipmentProperty"
	//
	public IMESEquipmentProperty getEquipmentProperty();
	public void setEquipmentProperty(IMESEquipmentProperty aEquipmentProperty);

	//
	// "indicatorTagPath"
	//
	public String getIndicatorTagPath();
	public void setIndicatorTagPath(String aIndicatorTagPath);

	//
	// "verificationSchemeID"
	//
	public String getVerificationSchemeID();
	public void setVerificationSchemeID(String aVerificationSchemeID);

	//
	// "verificationSchemeType"
	//
	public String getVerificationSchemeType();
	public void setVerificationSchemeType(String aVerificationSchemeType);

}
