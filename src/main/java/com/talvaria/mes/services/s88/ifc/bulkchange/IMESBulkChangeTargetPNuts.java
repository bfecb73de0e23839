package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeTargetPNuts;

/**
 * Response-returning mirror of IMESBulkChangeTarget. isTriggeredByUser and the confidential-target
 * privilege are read-only here, with no setter.
 */
public interface IMESBulkChangeTargetPNuts
    extends IMESGeneratedBulkChangeTargetPNuts
{
    /**
     * @PNutsGetter
     * @return the attribute value
     */
    Response isTriggeredByUser();

    /**
     * @PNutsGetter
     * @return the attribute value
     */
    Response getAccessPrivilegeOfConfidentialReplacementTarget();

    /**
     * @PNutsGetter
     * @return error of target
     */
    Response getError();

    /**
     * @PNutsGetter
     * @return progress of execution
     */
    Response getProgressOfExecution();

    /**
     * @PNutsGetter
     * @return header of new structure
     */
    Response getHeaderOfNewStructure();

    /**
     * @PNutsGetter
     * @return old header of original structure
     */
    Response getOldHeaderOfOriginalStructure();

    /**
     * @PNutsGetter
     * @return updated old header of original structure
     */
    Response getUpdatedHeaderOfOriginalStructure();

    /**
     * @PNutsGetter
     * @return replacement status of target
     */
    Response getReplacementStatus();

    /**
     * @PNutsSetter
     * @param targetError
     * @return response
     */
    Response setError(BulkChangeExecutionError targetError);

    /**
     * Sets the header of the old target structure.
     * 
     * @PNutsSetter
     * @param oldTarget
     * @return response
     */
    Response setHeaderOfOriginalTargetStructure(IS88StructureHeader oldTarget);

    /**
     * @PNutsSetter
     * @param progressOfExecution
     * @return response
     */
    Response setProgressOfExecution(BulkChangeExecutionProgressForTarget progressOfExecution);

    /**
     * @PNutsSetter
     * @param replacementStatus
     * @return response
     */
    Response setReplacementStatus(ReplacementStatus replacementStatus);
}
