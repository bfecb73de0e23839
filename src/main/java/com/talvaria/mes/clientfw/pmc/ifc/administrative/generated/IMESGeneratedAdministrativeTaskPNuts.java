package com.talvaria.mes.clientfw.pmc.ifc.administrative.generated;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * PNuts mirror of IMESGeneratedAdministrativeTask; getters and setters both return a Response,
 * setters included, instead of a plain value or void.
 */
public interface IMESGeneratedAdministrativeTaskPNuts extends IMESATObjectPNuts {

    // <editor-fold desc="for X_FORM_S">
    Response getFORM();

    Response setFORM(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_ID_S">
    Response getID();

    Response setID(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_INDEX_I">
    Response getINDEX();

    Response setINDEX(Long pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_ISPOPUP_Y">
    Response getISPOPUP();

    Response setISPOPUP(Boolean pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_LABEL_ID_S">
    Response getLABELID();

    Response setLABELID(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_MESSAGEPACK_20">
    Response getMESSAGEPACK();

    Response setMESSAGEPACK(DsMessages pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_PRIVILEGE_S">
    Response getPRIVILEGE();

    Response setPRIVILEGE(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_TOOLTIP_ID_S">
    Response getTOOLTIPID();

    Response setTOOLTIPID(String pvalue);

    // </editor-fold>

}
