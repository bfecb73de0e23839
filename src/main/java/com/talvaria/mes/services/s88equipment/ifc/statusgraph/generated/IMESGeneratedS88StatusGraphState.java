/*
 * Declares a stored status graph state with two Boolean flags, canExpire and defaultState, and
 * three text properties. Each has a getter and setter pair along with its property, column and SQL
 * column names.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Generated interface for AT_X_S88StatusGraphState.
 */
public interface IMESGeneratedS88StatusGraphState extends IMESATObject {

    /**
     * As with the other objects here, the table name is "AT_" plus the definition name:
     * "AT_X_S88StatusGraphState".
     */
    public final static String ATDEFINITION_NAME = "X_S88StatusGraphState";
    public final static String SQL_TABLE_NAME = "AT_X_S88StatusGraphState";

    public final static String PROP_NAME_CANEXPIRE = "canExpire";
    /**
     * SQL column suffixes follow the property type. Both Boolean columns end in "_Y" and the three
     * String columns in "_S", while the reference columns in the assignment and link objects end
     * in "_64".
     */
    public final static String SQL_COL_NAME_CANEXPIRE = "X_canExpire_Y";
    public final static String COL_NAME_CANEXPIRE = "X_canExpire";
    /**
     * The return type is a boxed Boolean, so unboxing a null result into a boolean would throw
     * NullPointerException.
     */
    public Boolean getCanExpire();
    public void setCanExpire(Boolean value);
    
    public final static String PROP_NAME_DEFAULTSTATE = "defaultState";
    public final static String SQL_COL_NAME_DEFAULTSTATE = "X_defaultState_Y";
    public final static String COL_NAME_DEFAULTSTATE = "X_defaultState";
    public Boolean getDefaultState();
    public void setDefaultState(Boolean value);
    
    public final static String PROP_NAME_DESCRIPTION = "description";
    public final static String SQL_COL_NAME_DESCRIPTION = "X_description_S";
    public final static String COL_NAME_DESCRIPTION = "X_description";
    public String getDescription();
    public void setDescription(String value);
    
    public final static String PROP_NAME_DISPLAYNAME = "displayName";
    public final static String SQL_COL_NAME_DISPLAYNAME = "X_displayName_S";
    public final static String COL_NAME_DISPLAYNAME = "X_displayName";
    public String getDisplayName();
    public void setDisplayName(String value);
    
    public final static String PROP_NAME_IDENTIFIER = "identifier";
    public final static String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
    public final static String COL_NAME_IDENTIFIER = "X_identifier";
    public String getIdentifier();
    public void setIdentifier(String value);
    
    /**
     * Only the column name is declared for statusGraph; this interface has no property name, SQL
     * column name or accessor for it.
     */
    public final static String COL_NAME_STATUSGRAPH = "X_statusGraph";

}
