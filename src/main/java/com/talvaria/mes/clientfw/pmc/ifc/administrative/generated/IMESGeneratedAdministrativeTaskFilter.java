package com.talvaria.mes.clientfw.pmc.ifc.administrative.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTask;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTaskFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 * Typed query builder over administrative tasks. Each for... method adds a condition on one
 * property and returns an IMESAdministrativeTaskFilter, so calls can be chained before
 * getFilteredObjects is asked for the matching tasks. String properties offer equal, not equal,
 * starting-with and containing tests. The index offers equal, not equal and two bounds. The popup
 * flag and message pack offer only equal and not equal. Every condition method can throw
 * DatasweepException.
 */
public interface IMESGeneratedAdministrativeTaskFilter extends IMESATObjectFilter {

	/**
	 * Returns typed task objects and, unlike the condition methods, declares no checked exception.
	 */
	public List<IMESAdministrativeTask> getFilteredObjects();

    // <editor-fold desc="for X_FORM_S">

    public IMESAdministrativeTaskFilter forFORMEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forFORMNotEqualTo(String pvalue)
            throws DatasweepException;

    /**
     * Prefix match on the form value, as opposed to forFORMContaining, which matches anywhere
     * within it.
     */
    public IMESAdministrativeTaskFilter forFORMStartingWith(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forFORMContaining(String pvalue)
            throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_ID_S">

    public IMESAdministrativeTaskFilter forIDEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forIDNotEqualTo(String pvalue)
            throws DatasweepException;

    /**
     * Prefix test on the id; pair with forIDContaining for substring matches.
     */
    public IMESAdministrativeTaskFilter forIDStartingWith(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forIDContaining(String pvalue)
            throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_INDEX_I">

    public IMESAdministrativeTaskFilter forINDEXEqualTo(Long pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forINDEXNotEqualTo(Long pvalue)
            throws DatasweepException;

    /**
     * Lower index bound named as inclusive, e.g. a value of 1 admits index 1.
     */
    public IMESAdministrativeTaskFilter forINDEXGreaterThanOrEqualTo(Long pvalue)
            throws DatasweepException;

    /**
     * Upper index bound named as exclusive, e.g. a value of 5 leaves out index 5; no greater-than
     * or less-or-equal variants exist.
     */
    public IMESAdministrativeTaskFilter forINDEXLessThan(Long pvalue)
            throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_ISPOPUP_Y">

    public IMESAdministrativeTaskFilter forISPOPUPEqualTo(Boolean pvalue)
            throws DatasweepException;

    /**
     * With only equal and not-equal, the popup flag has no prefix or containment tests.
     */
    public IMESAdministrativeTaskFilter forISPOPUPNotEqualTo(Boolean pvalue)
            throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_LABEL_ID_S">

    public IMESAdministrativeTaskFilter forLABELIDEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forLABELIDNotEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forLABELIDStartingWith(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forLABELIDContaining(String pvalue)
            throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_MESSAGEPACK_20">

    public IMESAdministrativeTaskFilter forMESSAGEPACKEqualTo(
            DsMessages pvalue) throws DatasweepException;

    /**
     * Message packs are compared as whole DsMessages values, so only equality tests exist.
     */
    public IMESAdministrativeTaskFilter forMESSAGEPACKNotEqualTo(
            DsMessages pvalue) throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_PRIVILEGE_S">

    public IMESAdministrativeTaskFilter forPRIVILEGEEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forPRIVILEGENotEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forPRIVILEGEStartingWith(String pvalue)
            throws DatasweepException;

    /**
     * Substring match on the privilege value.
     */
    public IMESAdministrativeTaskFilter forPRIVILEGEContaining(String pvalue)
            throws DatasweepException;

    // </editor-fold>

    // <editor-fold desc="for X_TOOLTIP_ID_S">

    public IMESAdministrativeTaskFilter forTOOLTIPIDEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forTOOLTIPIDNotEqualTo(String pvalue)
            throws DatasweepException;

    public IMESAdministrativeTaskFilter forTOOLTIPIDStartingWith(String pvalue)
            throws DatasweepException;

    /**
     * Substring match on the tooltip id, the last of the string tests.
     */
    public IMESAdministrativeTaskFilter forTOOLTIPIDContaining(String pvalue)
            throws DatasweepException;

    // </editor-fold>

}
