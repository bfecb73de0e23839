/*
 * Describes one bulk change target as an IMESObject. It carries three structure headers: an old
 * and an updated header of the original structure, and the header of the new structure. It also
 * holds per-target execution data (replacement status, error, progress), with a setter beside each
 * getter so execution code can record state and readers can fetch it back. Whether the user
 * triggered the target and an access privilege are exposed read-only.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeTarget;

public interface IMESBulkChangeTarget
    extends IMESGeneratedBulkChangeTarget, IMESObject
{
    // ----------------------------------------------------------------------------------------------------------------
    // additional methods
    // ----------------------------------------------------------------------------------------------------------------

    IS88StructureHeader getOldHeaderOfOriginalStructure();

    /**
     * This interface declares no setter for the updated header or for the new structure's header.
     */
    IS88StructureHeader getUpdatedHeaderOfOriginalStructure();

    /** Sets the header of the old target structure. */
    void setHeaderOfOriginalTargetStructure(IS88StructureHeader oldTarget);

    IS88StructureHeader getHeaderOfNewStructure();

    // ----------------------------------------------------------------------------------------------------------------

    ReplacementStatus getReplacementStatus();

    /**
     * Paired with getReplacementStatus, so a status written here can be read back from this
     * target.
     */
    void setReplacementStatus(ReplacementStatus replacementStatus);

    // ----------------------------------------------------------------------------------------------------------------

    BulkChangeExecutionError getError();

    /**
     * Records the execution error on this target alone, not on the whole request.
     */
    void setError(BulkChangeExecutionError error);

    // ----------------------------------------------------------------------------------------------------------------

    BulkChangeExecutionProgressForTarget getProgressOfExecution();

    /**
     * Per-target progress; each target carries its own value.
     */
    void setProgressOfExecution(BulkChangeExecutionProgressForTarget progressOfExecution);

    /**
     * @return <code>true</code> iff the target was triggered by the user
     */
    boolean isTriggeredByUser();

    /**
     * @return the attribute value
     */
    AccessPrivilege getAccessPrivilegeOfConfidentialReplacementTarget();
}
