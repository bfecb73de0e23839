/*
 * Maps one bulk change target record onto the AT row of definition "X_BulkChangeTarget", as an
 * abstract base for concrete subclasses. Plain columns are read and written straight on dgtATRow,
 * and each setter fires a property change event with the old and new values. The two object
 * references go through MESATObjectReferenceFieldHandler instances instead. The row refresh path
 * and the save path each pass through both handlers, and the copy constructor copies their state
 * from the source object.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeTarget;

public abstract class MESGeneratedBulkChangeTarget extends BulkSaveableMESATObject implements IMESGeneratedBulkChangeTarget
{
    /**
     * Every "X_" column key used below belongs to the AT definition named here.
     */
    public String getATDefinitionName()
    {
        return "X_BulkChangeTarget";
    }

    /**
     * Only the properties with protected accessors get a PROP_NAME constant, so subclasses can
     * match their events; the public accessors pass literal event names.
     */
    protected static final String PROP_NAME_ACCPRVCONFOBJOFTARGET = "accPrvConfObjOfTarget";
    /**
     * Built during field initialization with this as owner, bound to the AT column
     * "X_accPrvConfObjOfTarget"; events use the event name without the X_ prefix.
     */
    private final MESATObjectReferenceFieldHandler<AccessPrivilege> refAccPrvConfObjOfTarget = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, AccessPrivilege.class, "X_accPrvConfObjOfTarget");

    /**
     * Same handler pattern for the owning bulk change request, on column "X_bulkChangeRequest"; it
     * has no PROP_NAME constant, and its setter passes the literal "bulkChangeRequest".
     */
    private final MESATObjectReferenceFieldHandler<IMESBulkChangeRequest> refBulkChangeRequest = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, IMESBulkChangeRequest.class, "X_bulkChangeRequest");

    protected static final String PROP_NAME_EXECUTIONERROR = "executionError";

    protected static final String PROP_NAME_EXECUTIONPROGRESS = "executionProgress";

    protected static final String PROP_NAME_STATUSOFREPLACEMENT = "statusOfReplacement";

    protected static final String PROP_NAME_TYPEOFTARGET = "typeOfTarget";

    public MESGeneratedBulkChangeTarget(final long initialKey)
    {
        super(initialKey);
    }

    /**
     * Field initializers run after super(source) returns, so both handlers already exist when they
     * copy the source's handler state; the plain columns get no per-field copy here.
     */
    public MESGeneratedBulkChangeTarget(final MESGeneratedBulkChangeTarget source)
    {
        super(source);
        refAccPrvConfObjOfTarget.initFromCopyConstructor(source.refAccPrvConfObjOfTarget);
        refBulkChangeRequest.initFromCopyConstructor(source.refBulkChangeRequest);
    }

    public MESGeneratedBulkChangeTarget(final ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedBulkChangeTarget()
    {
    }

    /**
     * Both handlers are synchronized with the refreshed row first, and the base class's own
     * refresh step runs after them.
     */
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        refAccPrvConfObjOfTarget.synchronizeAfterATRowRefresh();
        refBulkChangeRequest.synchronizeAfterATRowRefresh();

        super.synchronizeAfterATRowRefresh();
    }

    protected AccessPrivilege getAccPrvConfObjOfTarget()
    {
        return refAccPrvConfObjOfTarget.getReference();
    }

    /**
     * Passing pcs and the event name lets the handler fire the change event itself, instead of
     * this class calling firePropertyChange.
     */
    protected void setAccPrvConfObjOfTarget(final AccessPrivilege value)
    {
        refAccPrvConfObjOfTarget.setReference(value, pcs, PROP_NAME_ACCPRVCONFOBJOFTARGET);
    }

    public IMESBulkChangeRequest getBulkChangeRequest()
    {
        return refBulkChangeRequest.getReference();
    }

    public void setBulkChangeRequest(final IMESBulkChangeRequest value)
    {
        refBulkChangeRequest.setReference(value, pcs, "bulkChangeRequest");
    }

    protected String getExecutionError()
    {
        return (String) dgtATRow.getValue("X_executionError");
    }

    /**
     * The old value is read before setValue overwrites it; reading it afterwards would report the
     * new value as both old and new in the event.
     */
    protected void setExecutionError(final String value)
    {
        final String executionError = getExecutionError();
        dgtATRow.setValue("X_executionError", value);
        firePropertyChange(PROP_NAME_EXECUTIONERROR, executionError, value);
    }

    /**
     * The cast assumes the column holds a Long; any other stored type throws ClassCastException
     * here, not in the caller.
     */
    public Long getExecutionPriority()
    {
        return (Long) dgtATRow.getValue("X_executionPriority");
    }

    /**
     * Same read-old, write, fire order as every other column setter; the event name is the column
     * key without the X_ prefix.
     */
    public void setExecutionPriority(final Long value)
    {
        final Long executionPriority = getExecutionPriority();
        dgtATRow.setValue("X_executionPriority", value);
        firePropertyChange("executionPriority", executionPriority, value);
    }

    protected String getExecutionProgress()
    {
        return (String) dgtATRow.getValue("X_executionProgress");
    }

    protected void setExecutionProgress(final String value)
    {
        final String executionProgress = getExecutionProgress();
        dgtATRow.setValue("X_executionProgress", value);
        firePropertyChange(PROP_NAME_EXECUTIONPROGRESS, executionProgress, value);
    }

    /**
     * A plain Long column, not a reference handler, so no object lookup happens; the raw key is
     * returned as stored.
     */
    public Long getKeyOfTarget()
    {
        return (Long) dgtATRow.getValue("X_keyOfTarget");
    }

    public void setKeyOfTarget(final Long value)
    {
        final Long keyOfTarget = getKeyOfTarget();
        dgtATRow.setValue("X_keyOfTarget", value);
        firePropertyChange("keyOfTarget", keyOfTarget, value);
    }

    public String getNameOfTarget()
    {
        return (String) dgtATRow.getValue("X_nameOfTarget");
    }

    public void setNameOfTarget(final String value)
    {
        final String nameOfTarget = getNameOfTarget();
        dgtATRow.setValue("X_nameOfTarget", value);
        firePropertyChange("nameOfTarget", nameOfTarget, value);
    }

    /**
     * A separate column from keyOfTarget, so setting one never changes the other.
     */
    public Long getNewKeyOfTarget()
    {
        return (Long) dgtATRow.getValue("X_newKeyOfTarget");
    }

    public void setNewKeyOfTarget(final Long value)
    {
        final Long newKeyOfTarget = getNewKeyOfTarget();
        dgtATRow.setValue("X_newKeyOfTarget", value);
        firePropertyChange("newKeyOfTarget", newKeyOfTarget, value);
    }

    /**
     * The old/new status and version org structure pairs and
     * statusNewStructure/versionNewStructure are six independent columns; no accessor copies or
     * derives one from another.
     */
    public String getNewStatusOrgStructure()
    {
        return (String) dgtATRow.getValue("X_newStatusOrgStructure");
    }

    public void setNewStatusOrgStructure(final String value)
    {
        final String newStatusOrgStructure = getNewStatusOrgStructure();
        dgtATRow.setValue("X_newStatusOrgStructure", value);
        firePropertyChange("newStatusOrgStructure", newStatusOrgStructure, value);
    }

    public String getNewVersionOrgStructure()
    {
        return (String) dgtATRow.getValue("X_newVersionOrgStructure");
    }

    public void setNewVersionOrgStructure(final String value)
    {
        final String newVersionOrgStructure = getNewVersionOrgStructure();
        dgtATRow.setValue("X_newVersionOrgStructure", value);
        firePropertyChange("newVersionOrgStructure", newVersionOrgStructure, value);
    }

    public String getOldStatusOrgStructure()
    {
        return (String) dgtATRow.getValue("X_oldStatusOrgStructure");
    }

    public void setOldStatusOrgStructure(final String value)
    {
        final String oldStatusOrgStructure = getOldStatusOrgStructure();
        dgtATRow.setValue("X_oldStatusOrgStructure", value);
        firePropertyChange("oldStatusOrgStructure", oldStatusOrgStructure, value);
    }

    public String getOldVersionOrgStructure()
    {
        return (String) dgtATRow.getValue("X_oldVersionOrgStructure");
    }

    public void setOldVersionOrgStructure(final String value)
    {
        final String oldVersionOrgStructure = getOldVersionOrgStructure();
        dgtATRow.setValue("X_oldVersionOrgStructure", value);
        firePropertyChange("oldVersionOrgStructure", oldVersionOrgStructure, value);
    }

    public String getStatusNewStructure()
    {
        return (String) dgtATRow.getValue("X_statusNewStructure");
    }

    public void setStatusNewStructure(final String value)
    {
        final String statusNewStructure = getStatusNewStructure();
        dgtATRow.setValue("X_statusNewStructure", value);
        firePropertyChange("statusNewStructure", statusNewStructure, value);
    }

    /**
     * Protected like typeOfTarget, executionError and executionProgress, so only subclasses read
     * or change it directly.
     */
    protected String getStatusOfReplacement()
    {
        return (String) dgtATRow.getValue("X_statusOfReplacement");
    }

    protected void setStatusOfReplacement(final String value)
    {
        final String statusOfReplacement = getStatusOfReplacement();
        dgtATRow.setValue("X_statusOfReplacement", value);
        firePropertyChange(PROP_NAME_STATUSOFREPLACEMENT, statusOfReplacement, value);
    }

    /**
     * Returns the boxed Boolean as stored; a caller unboxing a null result into boolean gets a
     * NullPointerException.
     */
    public Boolean getTriggeredByUser()
    {
        return (Boolean) dgtATRow.getValue("X_triggeredByUser");
    }

    public void setTriggeredByUser(final Boolean value)
    {
        final Boolean triggeredByUser = getTriggeredByUser();
        dgtATRow.setValue("X_triggeredByUser", value);
        firePropertyChange("triggeredByUser", triggeredByUser, value);
    }

    protected String getTypeOfTarget()
    {
        return (String) dgtATRow.getValue("X_typeOfTarget");
    }

    /**
     * Fires under PROP_NAME_TYPEOFTARGET, so listeners can match the protected constant, not a
     * literal.
     */
    protected void setTypeOfTarget(final String value)
    {
        final String typeOfTarget = getTypeOfTarget();
        dgtATRow.setValue("X_typeOfTarget", value);
        firePropertyChange(PROP_NAME_TYPEOFTARGET, typeOfTarget, value);
    }

    public String getVersionNewStructure()
    {
        return (String) dgtATRow.getValue("X_versionNewStructure");
    }

    public void setVersionNewStructure(final String value)
    {
        final String versionNewStructure = getVersionNewStructure();
        dgtATRow.setValue("X_versionNewStructure", value);
        firePropertyChange("versionNewStructure", versionNewStructure, value);
    }

    /**
     * The base class builds the Response first; each handler then gets that same Response while it
     * prepares its reference column, and the combined Response is returned to the save caller.
     */
    @Override
    protected Response prepareATRowForSave()
    {
        final Response response = super.prepareATRowForSave();

        refAccPrvConfObjOfTarget.prepareATRowForSave(response);
        refBulkChangeRequest.prepareATRowForSave(response);

        return response;
    }
}
