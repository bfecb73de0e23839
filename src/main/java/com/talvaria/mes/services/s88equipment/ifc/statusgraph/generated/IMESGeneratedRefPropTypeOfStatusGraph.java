/*
 * Declares the stored object that links one equipment property type to one S88 status graph. It
 * has a getter and setter pair for each of the two references. It also holds string constants that
 * name the definition, its table and each column, as used by code that refers to this object by
 * name.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

/**
 * Generated interface for AT_X_RefPropTypeOfStatusGraph.
 */
public interface IMESGeneratedRefPropTypeOfStatusGraph extends IMESATObject {

    /**
     * The table name is the definition name with "AT_" in front, so "X_RefPropTypeOfStatusGraph"
     * becomes "AT_X_RefPropTypeOfStatusGraph".
     */
    public final static String ATDEFINITION_NAME = "X_RefPropTypeOfStatusGraph";
    public final static String SQL_TABLE_NAME = "AT_X_RefPropTypeOfStatusGraph";

    /**
     * Each property has three names: the property name, the column name with "X_" in front, and
     * the SQL column name with a further suffix. For example: equipmentPropertyType,
     * X_equipmentPropertyType, X_equipmentPropertyType_64.
     */
    public final static String PROP_NAME_EQUIPMENTPROPERTYTYPE = "equipmentPropertyType";
    public final static String SQL_COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType_64";
    public final static String COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType";
    public IMESEquipmentPropertyType getEquipmentPropertyType();
    public void setEquipmentPropertyType(IMESEquipmentPropertyType value);
    
    public final static String PROP_NAME_S88STATUSGRAPH = "s88StatusGraph";
    public final static String SQL_COL_NAME_S88STATUSGRAPH = "X_s88StatusGraph_64";
    public final static String COL_NAME_S88STATUSGRAPH = "X_s88StatusGraph";
    public IMESS88StatusGraph getS88StatusGraph();
    public void setS88StatusGraph(IMESS88StatusGraph value);

    /**
     * These three column names have no property name, SQL column name or accessor in this
     * interface.
     */
    public final static String COL_NAME_UICATEGORY = "X_uiCategory";
    public final static String COL_NAME_UIDISPLAYONTILE = "X_uiDisplayOnTile";
    public final static String COL_NAME_UIPOSITION = "X_uiPosition";

}
