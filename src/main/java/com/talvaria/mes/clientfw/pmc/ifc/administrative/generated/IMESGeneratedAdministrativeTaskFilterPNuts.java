package com.talvaria.mes.clientfw.pmc.ifc.administrative.generated;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * PNuts counterpart of the typed administrative-task filter. It has the same property conditions
 * with the same names and parameter types, but each returns a Response and none declares a checked
 * exception, so script code cannot catch a DatasweepException from these calls. Fetching the
 * results also yields a Response instead of a typed list of tasks.
 */
public interface IMESGeneratedAdministrativeTaskFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * The matching objects come back wrapped in a Response instead of as a List of
	 * IMESAdministrativeTask.
	 */
	Response getFilteredObjects();

    // <editor-fold desc="for X_FORM_S">

    public Response forFORMEqualTo(String pvalue);

    public Response forFORMNotEqualTo(String pvalue);

    public Response forFORMStartingWith(String pvalue);

    public Response forFORMContaining(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_ID_S">

    public Response forIDEqualTo(String pvalue);

    public Response forIDNotEqualTo(String pvalue);

    public Response forIDStartingWith(String pvalue);

    public Response forIDContaining(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_INDEX_I">

    public Response forINDEXEqualTo(Long pvalue);

    public Response forINDEXNotEqualTo(Long pvalue);

    /**
     * Same inclusive lower bound as the typed filter, with its result wrapped in a Response.
     */
    public Response forINDEXGreaterThanOrEqualTo(Long pvalue);

    /**
     * Exclusive upper bound, likewise returned as a Response.
     */
    public Response forINDEXLessThan(Long pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_ISPOPUP_Y">

    public Response forISPOPUPEqualTo(Boolean pvalue);

    public Response forISPOPUPNotEqualTo(Boolean pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_LABEL_ID_S">

    public Response forLABELIDEqualTo(String pvalue);

    public Response forLABELIDNotEqualTo(String pvalue);

    public Response forLABELIDStartingWith(String pvalue);

    public Response forLABELIDContaining(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_MESSAGEPACK_20">

    public Response forMESSAGEPACKEqualTo(DsMessages pvalue);

    /**
     * Like the typed filter, the message pack supports only equality tests.
     */
    public Response forMESSAGEPACKNotEqualTo(DsMessages pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_PRIVILEGE_S">

    public Response forPRIVILEGEEqualTo(String pvalue);

    public Response forPRIVILEGENotEqualTo(String pvalue);

    public Response forPRIVILEGEStartingWith(String pvalue);

    public Response forPRIVILEGEContaining(String pvalue);

    // </editor-fold>

    // <editor-fold desc="for X_TOOLTIP_ID_S">

    public Response forTOOLTIPIDEqualTo(String pvalue);

    public Response forTOOLTIPIDNotEqualTo(String pvalue);

    public Response forTOOLTIPIDStartingWith(String pvalue);

    public Response forTOOLTIPIDContaining(String pvalue);

    // </editor-fold>

}
