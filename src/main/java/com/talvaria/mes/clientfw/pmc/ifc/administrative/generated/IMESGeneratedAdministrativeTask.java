/*
 * Typed view of one row of the administrative-task AT definition. Constants name that definition
 * and its SQL table, and pair each property name with its SQL column name. Each property has a
 * getter and setter pair grouped in a fold labelled with its column name. All values use object
 * types (String, Long, Boolean, DsMessages), so they can hold null.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative.generated;

import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedAdministrativeTask extends IMESATObject {

    /**
     * Definition name under which these objects are stored; SQL_TABLE_NAME is its backing table.
     */
    String ATDEFINITION_NAME = "X_AdministrativeTask";
    String SQL_TABLE_NAME = "AT_X_AdministrativeTask";
    String PROP_NAME_FORM = "FORM";
    /**
     * Each PROP_NAME_ constant is paired with the SQL_COL_NAME_ constant that follows it.
     */
    String SQL_COL_NAME_FORM = "X_FORM_S";
    String PROP_NAME_ID = "ID";
    String SQL_COL_NAME_ID = "X_ID_S";
    String PROP_NAME_INDEX = "INDEX";
    String SQL_COL_NAME_INDEX = "X_INDEX_I";
    String PROP_NAME_ISPOPUP = "ISPOPUP";
    String SQL_COL_NAME_ISPOPUP = "X_ISPOPUP_Y";
    String PROP_NAME_LABELID = "LABELID";
    String SQL_COL_NAME_LABELID = "X_LABEL_ID_S";
    String PROP_NAME_MESSAGEPACK = "MESSAGEPACK";
    String SQL_COL_NAME_MESSAGEPACK = "X_MESSAGEPACK_20";
    String PROP_NAME_PRIVILEGE = "PRIVILEGE";
    String SQL_COL_NAME_PRIVILEGE = "X_PRIVILEGE_S";
    String PROP_NAME_TOOLTIPID = "TOOLTIPID";
    String SQL_COL_NAME_TOOLTIPID = "X_TOOLTIP_ID_S";

    // <editor-fold desc="X_FORM_S">
    String getFORM();

    void setFORM(String pvalue);

    // </editor-fold>

    // <editor-fold desc="X_ID_S">
    String getID();

    void setID(String pvalue);

    // </editor-fold>

    // <editor-fold desc="X_INDEX_I">
    Long getINDEX();

    /**
     * Long rather than long, so an unset index can be returned as null.
     */
    void setINDEX(Long pvalue);

    // </editor-fold>

    // <editor-fold desc="X_ISPOPUP_Y">
    Boolean getISPOPUP();

    /**
     * Boolean rather than boolean, so the popup flag can be null.
     */
    void setISPOPUP(Boolean pvalue);

    // </editor-fold>

    // <editor-fold desc="X_LABEL_ID_S">
    String getLABELID();

    void setLABELID(String pvalue);

    // </editor-fold>

    // <editor-fold desc="X_MESSAGEPACK_20">
    DsMessages getMESSAGEPACK();

    /**
     * The message pack is exchanged as a DsMessages object rather than as a name string.
     */
    void setMESSAGEPACK(DsMessages pvalue);

    // </editor-fold>

    // <editor-fold desc="X_PRIVILEGE_S">
    String getPRIVILEGE();

    void setPRIVILEGE(String pvalue);

    // </editor-fold>

    // <editor-fold desc="X_TOOLTIP_ID_S">
    String getTOOLTIPID();

    void setTOOLTIPID(String pvalue);

    // </editor-fold>

}
