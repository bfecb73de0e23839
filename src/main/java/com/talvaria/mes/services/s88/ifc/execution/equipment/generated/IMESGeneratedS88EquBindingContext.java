package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Generated accessors for the X_S88EquBindingContext AT definition. It links an S88 equipment to a
 * process order item, runtime procedure, unit procedure, phase, station and work center. Each SQL
 * column name is the IMS column name plus a suffix, e.g. X_station and X_station_38. A change to
 * the AT definition must update both names.
 */
public interface IMESGeneratedS88EquBindingContext extends IMESATObject
{
    /** Name of AT DEFINITION */
    public static final String ATDEFINITION_NAME = "X_S88EquBindingContext";
    /** Name of SQL table for AT DEFINITION */
    public static final String SQL_TABLE_NAME = "AT_X_S88EquBindingContext";
    /** Name of attribute 'processOrderItem' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_PROCESSORDERITEM = "processOrderItem";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_PROCESSORDERITEM = "X_processOrderItem_112";
    /** Name of IMS column */
    public static final String COL_NAME_PROCESSORDERITEM = "X_processOrderItem";
    /** Name of attribute 'rtPhase' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_RTPHASE = "rtPhase";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_RTPHASE = "X_rtPhase_64";
    /** Name of IMS column */
    public static final String COL_NAME_RTPHASE = "X_rtPhase";
    /** Name of attribute 'rtProcedure' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_RTPROCEDURE = "rtProcedure";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_RTPROCEDURE = "X_rtProcedure_64";
    /** Name of IMS column */
    public static final String COL_NAME_RTPROCEDURE = "X_rtProcedure";
    /** Name of attribute 'rtUnitProcedure' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_RTUNITPROCEDURE = "rtUnitProcedure";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_RTUNITPROCEDURE = "X_rtUnitProcedure_64";
    /** Name of IMS column */
    public static final String COL_NAME_RTUNITPROCEDURE = "X_rtUnitProcedure";
    /** Name of attribute 's88Equipment' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_S88EQUIPMENT = "s88Equipment";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_S88EQUIPMENT = "X_s88Equipment_64";
    /** Name of IMS column */
    public static final String COL_NAME_S88EQUIPMENT = "X_s88Equipment";
    /** Name of attribute 'station' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_STATION = "station";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_STATION = "X_station_38";
    /** Name of IMS column */
    public static final String COL_NAME_STATION = "X_station";
    /** Name of attribute 'workCenter' defined in AT DEFINITION 'X_S88EquBindingContext' */
    public static final String PROP_NAME_WORKCENTER = "workCenter";
    /** Name of SQL column */
    public static final String SQL_COL_NAME_WORKCENTER = "X_workCenter_51";
    /** Name of IMS column */
    public static final String COL_NAME_WORKCENTER = "X_workCenter";

    /**
     * References are typed objects here. IMESS88EquBindingContext adds key getters for most of
     * them, but station and work center have none.
     */
    public ProcessOrderItem getProcessOrderItem();
    public void setProcessOrderItem(final ProcessOrderItem p_processOrderItem);
    public IMESRtPhase getRtPhase();
    public void setRtPhase(final IMESRtPhase p_rtPhase);
    public IMESRtProcedure getRtProcedure();
    public void setRtProcedure(final IMESRtProcedure p_rtProcedure);
    public IMESRtUnitProcedure getRtUnitProcedure();
    public void setRtUnitProcedure(final IMESRtUnitProcedure p_rtUnitProcedure);
    public IMESS88Equipment getS88Equipment();
    public void setS88Equipment(final IMESS88Equipment p_s88Equipment);
    public Station getStation();
    public void setStation(final Station p_station);
    public WorkCenter getWorkCenter();
    public void setWorkCenter(final WorkCenter p_workCenter);
}
