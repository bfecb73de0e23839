/*
 * Wraps a stored bulk change target row: one structure touched by a bulk change request, with
 * headers for its original, updated and new versions plus replacement status, error and progress
 * stored as enum names. The old header of the original structure is cached in a field, built
 * lazily from the columns or set directly by setHeaderOfOriginalTargetStructure, and refresh drops
 * that cache so the next read rebuilds it from reloaded columns. The updated and new headers are
 * rebuilt on each call and come back null when their status or version column is empty. equals
 * compares request identifier, user-trigger flag, old header and replacement status.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedBulkChangeTarget;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class MESBulkChangeTarget extends MESGeneratedBulkChangeTarget implements IMESBulkChangeTarget {

    /**
     * Construct with key
     */
    public MESBulkChangeTarget(long key) {
        super(key);
    }

    /**
     * Copy constructor
     *
     * @param source object to copy
     */
    public MESBulkChangeTarget(MESBulkChangeTarget source) {
        super(source);
    }

    /**
     * Construct from a base row
     *
     * @param baseATRow base {@link ATRow}
     */
    public MESBulkChangeTarget(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Construct a new target with execution priority 0.
     */
    public MESBulkChangeTarget() {
        // Only this constructor sets a priority; the key, copy and row constructors leave it as
        // the generated superclass loads it.
        super();

        setExecutionPriority(0L);
    }

    @Override
    public IS88StructureHeader getOldHeaderOfOriginalStructure() {

        // Built once; later changes made through the individual column setters do not reach the
        // cached header until refresh or setHeaderOfOriginalTargetStructure replaces it.
        if (oldHeaderOfOriginalStructure == null) {
            // The type column holds the consolidated structure type, and the category is looked up
            // from it.
            IS88StructureCategory categoryWithConsolidatedStructureType = S88StructureCategory.getCategoryWithConsolidatedStructureType(getTypeOfTarget());
            String status = getOldStatusOrgStructure();
            oldHeaderOfOriginalStructure = new S88StructureHeader(categoryWithConsolidatedStructureType, getKeyOfTarget(), getNameOfTarget(), getOldVersionOrgStructure(), status, getAccPrvConfObjOfTarget());
        }

        return oldHeaderOfOriginalStructure;
    }

    public IS88StructureHeader getUpdatedHeaderOfOriginalStructure() {

        // StringUtils.isEmpty treats both null and "" as empty, so either means the original
        // structure has no updated version and null is returned.
        if (StringUtils.isEmpty(getNewStatusOrgStructure())) {
            return null;
        }

        IS88StructureCategory categoryWithConsolidatedStructureType = S88StructureCategory.getCategoryWithConsolidatedStructureType(getTypeOfTarget());
        String status = getNewStatusOrgStructure();
        // Key, name and access privilege are shared with the old header; only version and status
        // come from the new-side columns.
        return new S88StructureHeader(categoryWithConsolidatedStructureType, getKeyOfTarget(), getNameOfTarget(), getNewVersionOrgStructure(), status, getAccPrvConfObjOfTarget());
    }

    @Override
    public void setHeaderOfOriginalTargetStructure(IS88StructureHeader header) {
        // The given header becomes the cached object itself, so getOldHeaderOfOriginalStructure
        // returns this same instance until refresh; the header must not be null since its getters
        // are called directly.
        oldHeaderOfOriginalStructure = header;
        setKeyOfTarget(  header.getKey()                            );
        setNameOfTarget( header.getName()                           );
        setAccPrvConfObjOfTarget(  header.getAccessPrivilegeConfidentialObject()                      );
        setOldVersionOrgStructure( header.getVersion()                          );
        setOldStatusOrgStructure( header.getStatus()                         );
        // Structure type, root level and processing type are reduced to one consolidated type,
        // which is the form the header getters map back to a category.
        setTypeOfTarget(S88StructureCategory.getCategory(header.getStructureType(), header.getRootLevel(), header.getProcessingType()).getConsolidatedStructureType());
    }

    public IS88StructureHeader getHeaderOfNewStructure() {
        // An empty version column means no new structure exists yet, so no header is built.
        if (StringUtils.isEmpty(getVersionNewStructure())) {
            return null;
        }
        IS88StructureCategory categoryWithConsolidatedStructureType = S88StructureCategory.getCategoryWithConsolidatedStructureType(getTypeOfTarget());
        String status = getStatusNewStructure();
        // When no new key is stored, the header is built with key -1.
        return new S88StructureHeader(categoryWithConsolidatedStructureType, getNewKeyOfTarget() != null ? getNewKeyOfTarget() : -1L, getNameOfTarget(), getVersionNewStructure(), status, getAccPrvConfObjOfTarget());
    }

    public ReplacementStatus getReplacementStatus() {
        return getReplacementStatus(getStatusOfReplacement());
    }

    private ReplacementStatus getReplacementStatus(String statusOfReplacement) {
        // Enum valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null, so this needs a status column that holds a valid name.
        return ReplacementStatus.valueOf(statusOfReplacement);
    }

    /* ################################################  progress of execution  ################################ */

    @Override
    public void setReplacementStatus(ReplacementStatus status) {
        // Stores the enum name, the exact form valueOf reads back; a null status throws
        // NullPointerException.
        setStatusOfReplacement(status.name());
    }

    public BulkChangeExecutionError getError() {
        String s88StructureErrorExecutionError = getExecutionError();
        // An empty or null error column yields null; otherwise the stored name is turned back into
        // the enum.
        return !StringUtils.isEmpty(s88StructureErrorExecutionError) ? BulkChangeExecutionError.valueOf(s88StructureErrorExecutionError) : null;
    }

    public void setError(BulkChangeExecutionError error) {
        // Stores the name only; passing null throws, so this setter cannot clear the error column.
        setExecutionError(error.name());
    }

    public BulkChangeExecutionProgressForTarget getProgressOfExecution() {
        String s88StructureProgressExecutionProgress = getExecutionProgress();
        // Same rule as getError: an empty column means no progress is recorded and null is
        // returned.
        return !StringUtils.isEmpty(s88StructureProgressExecutionProgress) ? BulkChangeExecutionProgressForTarget.valueOf(s88StructureProgressExecutionProgress) : null;
    }

    public void setProgressOfExecution(BulkChangeExecutionProgressForTarget progress) {
        setExecutionProgress(progress.name());
    }

    /**
     * Was the creation of this bulk change target triggered by an user?
     *
     * @return {@code true} if it was a user, {@code false} otherwise.
     */
    @Override
    public boolean isTriggeredByUser() {
        // A null flag counts as false, since only Boolean.TRUE matches.
        return Boolean.TRUE.equals(getTriggeredByUser());
    }

    /********************************* access privilege for confidential replacement target ********************************/

    /**
     * Get access privilege for confidential replacement target
     *
     * @return access privilege
     */
    public AccessPrivilege getAccessPrivilegeOfConfidentialReplacementTarget() {
        // Reads the same column the structure headers use for their access privilege.
        return super.getAccPrvConfObjOfTarget();
    }

    /**
     * @see com.datasweep.compatibility.client.ATRow#refresh()
     */
    @Override
    public boolean refresh() {
        boolean retVal = super.refresh();
        // The cache is dropped after the reload so the next header read uses the fresh columns
        // instead of the values cached before refresh.
        oldHeaderOfOriginalStructure = null;
        return retVal;
    }

    /* ################################################  old header of original structure  ################################ */

    private IS88StructureHeader oldHeaderOfOriginalStructure;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass())
            return false;

        MESBulkChangeTarget that = (MESBulkChangeTarget) obj;

        // Both sides call getBulkChangeRequest, and StringUtils.equals treats two null identifiers
        // as equal.
        boolean equal = StringUtils.equals(this.getBulkChangeRequest().getIdentifier(), that.getBulkChangeRequest().getIdentifier());
        equal = equal && (Objects.equals(getTriggeredByUser(), that.getTriggeredByUser()));
        // This builds and caches the old header on both objects if it was not built yet.
        equal = equal && (Objects.equals(this.getOldHeaderOfOriginalStructure(), that.getOldHeaderOfOriginalStructure()));
        equal = equal && (StringUtils.equals(this.getStatusOfReplacement(), that.getStatusOfReplacement()));

        return equal;
    }

    @Override
    public int hashCode() {
        IS88StructureHeader oldHeaderOfOriginalStructure = getOldHeaderOfOriginalStructure();
        String statusOfReplacement = getStatusOfReplacement();
        // The status is hashed as its enum, which a given status string always maps to, so equal
        // objects still hash alike; the request identifier is left out of the hash, which only
        // widens buckets.
        ReplacementStatus replacementStatus = statusOfReplacement == null ? null : getReplacementStatus(statusOfReplacement);
        Boolean triggeredByUser = getTriggeredByUser();

        return Objects.hash(oldHeaderOfOriginalStructure, replacementStatus, triggeredByUser);
    }

    @Override
    public String toString() {

        IS88StructureHeader oldHeaderOfOriginalStructure = getOldHeaderOfOriginalStructure();

        String statusOfReplacement = getStatusOfReplacement();
        // A null status prints as "-", giving for example "MESBulkChangeTarget: <header> (-)".
        String replacementStatus = statusOfReplacement == null ? "-" : getReplacementStatus(statusOfReplacement).toString();

        return this.getClass().getSimpleName() + ": " + oldHeaderOfOriginalStructure + " (" + replacementStatus + ")";
    }
}
