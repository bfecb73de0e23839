/*
 * Declares the persisted shape of a filter record stored under definition X_PRCFilter in table
 * AT_X_PRCFilter. Each of four properties has three names: a property name for change events, a
 * logical column name that the implementing class uses to read and write the row, and a SQL column
 * name. The type property is a choice element that can also be read or set by its meaning or its
 * numeric value.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.generated;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedPRCFilter extends IMESATObject
{
	/**
	 * MESGeneratedPRCFilterFilter repeats this string in its own constant, so the two must be
	 * changed together.
	 */
	public static final String ATDEFINITION_NAME = "X_PRCFilter";
	
	public static final String SQL_TABLE_NAME = "AT_X_PRCFilter";

	public static final String PROP_NAME_FILTERCRITERIA = "filterCriteria";
	public static final String SQL_COL_NAME_FILTERCRITERIA = "X_filterCriteria_B";
	public static final String COL_NAME_FILTERCRITERIA = "X_filterCriteria";

	public static final String PROP_NAME_NAME = "name";
	public static final String SQL_COL_NAME_NAME = "X_name_S";
	public static final String COL_NAME_NAME = "X_name";

	public static final String PROP_NAME_TYPE = "type";
	public static final String SQL_COL_NAME_TYPE = "X_type_I";
	public static final String COL_NAME_TYPE = "X_type";

	public static final String PROP_NAME_USER = "user";
	public static final String SQL_COL_NAME_USER = "X_user_48";
	public static final String COL_NAME_USER = "X_user";

	byte[] getFilterCriteria();
	void setFilterCriteria( byte[] filterCriteria );

	String getName();
	void setName( String name );

	/**
	 * The implementation resolves the stored Long against the choice list "PRCFilterType". The
	 * AsMeaning and AsValue variants derive from that element and return null when no element is
	 * found.
	 */
	IMESChoiceElement getType();
	String getTypeAsMeaning();
	Long getTypeAsValue();
	void setType( IMESChoiceElement type );
	void setTypeAsMeaning( String typeAsMeaning );
	void setTypeAsValue( Long typeAsValue );

	/**
	 * The user is held through a reference handler, not read straight from a row column.
	 */
	User getUser();
	void setUser( User user );

}
