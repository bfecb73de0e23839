/*
 * Declares the stored object that ties an S88 status graph to an equipment class and an equipment
 * entity. It records the graph state currently held and an expiry time. Each of the five
 * properties has a getter and setter pair, plus constants for its property name, column name and
 * SQL column name. The definition and table names sit alongside these.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

/**
 * Generated interface for AT_X_S88StatusGraphAssignment.
 */
public interface IMESGeneratedS88StatusGraphAssignment extends IMESATObject {

    /**
     * The table name prefixes the definition name with "AT_", giving
     * "AT_X_S88StatusGraphAssignment".
     */
    public final static String ATDEFINITION_NAME = "X_S88StatusGraphAssignment";
    public final static String SQL_TABLE_NAME = "AT_X_S88StatusGraphAssignment";

    /**
     * For each reference property the SQL column is the column name plus a suffix, for example
     * currentState, X_currentState, X_currentState_64.
     */
    public final static String PROP_NAME_CURRENTSTATE = "currentState";
    public final static String SQL_COL_NAME_CURRENTSTATE = "X_currentState_64";
    public final static String COL_NAME_CURRENTSTATE = "X_currentState";
    public IMESS88StatusGraphState getCurrentState();
    public void setCurrentState(IMESS88StatusGraphState value);
    
    public final static String PROP_NAME_EQUIPMENTCLASS = "equipmentClass";
    public final static String SQL_COL_NAME_EQUIPMENTCLASS = "X_equipmentClass_64";
    public final static String COL_NAME_EQUIPMENTCLASS = "X_equipmentClass";
    public IMESS88EquipmentClass getEquipmentClass();
    public void setEquipmentClass(IMESS88EquipmentClass value);
    
    public final static String PROP_NAME_EQUIPMENTENTITY = "equipmentEntity";
    public final static String SQL_COL_NAME_EQUIPMENTENTITY = "X_equipmentEntity_64";
    public final static String COL_NAME_EQUIPMENTENTITY = "X_equipmentEntity";
    public IMESS88Equipment getEquipmentEntity();
    public void setEquipmentEntity(IMESS88Equipment value);
    
    /**
     * Unlike the four references, the expiry date is typed Time. Its SQL column constant is named
     * with _UTC, and its value ends in "_u" rather than "_64".
     */
    public final static String PROP_NAME_EXPIRYDATE = "expiryDate";
    public final static String SQL_COL_NAME_EXPIRYDATE_UTC = "X_expiryDate_u";
    public final static String COL_NAME_EXPIRYDATE = "X_expiryDate";
    public Time getExpiryDate();
    public void setExpiryDate(Time value);
    
    public final static String PROP_NAME_STATUSGRAPH = "statusGraph";
    public final static String SQL_COL_NAME_STATUSGRAPH = "X_statusGraph_64";
    public final static String COL_NAME_STATUSGRAPH = "X_statusGraph";
    public IMESS88StatusGraph getStatusGraph();
    public void setStatusGraph(IMESS88StatusGraph value);
    

    /**
     * These two column names have no property name or accessor here, and unlike the link object
     * there is no X_uiCategory constant.
     */
    public final static String COL_NAME_UIDISPLAYONTILE = "X_uiDisplayOnTile";
    public final static String COL_NAME_UIPOSITION = "X_uiPosition";

}
