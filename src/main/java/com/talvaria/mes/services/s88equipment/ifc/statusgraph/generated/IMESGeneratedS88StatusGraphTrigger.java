/*
 * Defines a status graph trigger record with a description, a display name, an identifier and a
 * system-created flag. Constants name its AT definition and table, and for each property give the
 * bean name, the typed SQL column and the bare column name.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedS88StatusGraphTrigger extends IMESATObject
{
    public static final String ATDEFINITION_NAME                            = "X_S88StatusGraphTrigger";
    public static final String SQL_TABLE_NAME	                            = "AT_X_S88StatusGraphTrigger";
	public static final String PROP_NAME_DESCRIPTION 						= "description";
	/**
	 * The suffix on each SQL column name follows the property type: _S for the String properties
	 * and _Y for the Boolean systemCreated.
	 */
	public static final String SQL_COL_NAME_DESCRIPTION 					= "X_description_S";
	public static final String COL_NAME_DESCRIPTION 						= "X_description";
	public static final String PROP_NAME_DISPLAYNAME 						= "displayName";
	public static final String SQL_COL_NAME_DISPLAYNAME 					= "X_displayName_S";
	public static final String COL_NAME_DISPLAYNAME 						= "X_displayName";
	public static final String PROP_NAME_IDENTIFIER 						= "identifier";
	public static final String SQL_COL_NAME_IDENTIFIER 						= "X_identifier_S";
	public static final String COL_NAME_IDENTIFIER 							= "X_identifier";
	/**
	 * Status graph has only a bare column name; no property name, SQL column or accessor is
	 * declared for it here.
	 */
	public static final String COL_NAME_STATUSGRAPH 						= "X_statusGraph";
	public static final String PROP_NAME_SYSTEMCREATED 						= "systemCreated";
	public static final String SQL_COL_NAME_SYSTEMCREATED 					= "X_systemCreated_Y";
	public static final String COL_NAME_SYSTEMCREATED 						= "X_systemCreated";
 	String getDescription();
 	void setDescription(String arg);
 	String getDisplayName();
 	void setDisplayName(String arg);
 	String getIdentifier();
 	void setIdentifier(String arg);
 	Boolean getSystemCreated();
 	void setSystemCreated(Boolean arg);
}
