/*
 * Defines the stored properties of a runtime process parameter record: two Long keys, a String
 * type and a link to a process parameter instance. Each property has a getter and setter on plain
 * values. The constants pair each property name with its database column name, for code that
 * addresses columns by name.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public interface IMESGeneratedRtProcessParameter extends IMESATObject {

	/**
	 * Definition name that identifies which record type these properties belong to.
	 */
	public static final String ATDEFINITION_NAME = "X_RtProcessParameter";
	public static final String PROP_NAME_REFDATAKEY = "refDataKey";
	/**
	 * Column names carry a type suffix: the Long properties end in _I and the String property in
	 * _S. Keep each PROP_NAME and SQL_COL_NAME pair in step when renaming.
	 */
	public static final String SQL_COL_NAME_REFDATAKEY = "X_refDataKey_I";
	public static final String PROP_NAME_REFKEY = "refKey";
	public static final String SQL_COL_NAME_REFKEY = "X_refKey_I";
	public static final String PROP_NAME_REFPROCESSPARAMETER = "refProcessParameter";
	public static final String SQL_COL_NAME_REFPROCESSPARAMETER = "X_refProcessParameter_64";
	public static final String PROP_NAME_REFTYPE = "refType";
	public static final String SQL_COL_NAME_REFTYPE = "X_refType_S";


	public Long getRefDataKey();

	public void setRefDataKey(
		Long refDataKey
	);

	public Long getRefKey();

	public void setRefKey(
		Long refKey
	);

	public IMESProcessParameterInstance getRefProcessParameter();

	public void setRefProcessParameter(
		IMESProcessParameterInstance refProcessParameter
	);

	public String getRefType();

	public void setRefType(
		String refType
	);

}
