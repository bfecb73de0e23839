package com.talvaria.mes.commons.parameter.bool;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * The base class of {@link MESParamBoolean0100}
 *
 */
public abstract class MESGeneratedParamBoolean0100 extends BulkSaveableMESATObject {

    /**
     * AT definition read by getATDefinitionName. MESRtParamBoolean0100 hides this constant and
     * overrides the method, so read the definition through the method, not the field.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamBoolean0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Default constructor.
     *
     * @param id the id of object to instantiate
     */
    public MESGeneratedParamBoolean0100(long id) {
        super(id);
    }

    /**
     * Default constructor.
     *
     * @param source to copy from
     */
    public MESGeneratedParamBoolean0100(MESGeneratedParamBoolean0100 source) {
        super(source);
    }

    /**
     * Constructor.
     *
     * @param row to use
     */
    public MESGeneratedParamBoolean0100(ATRow row) {
        super(row);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedParamBoolean0100() {
        // method intentionally empty
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * Specifies whether a parameter is enabled or not.
     *
     * @return the value
     */
    public Boolean getEnabled() {
        // May be null. MESParamBoolean0100 replaces null with FALSE when it is constructed.
        return (Boolean)dgtATRow.getValue("RS_Enabled");
    }

    /**
     * @param valueToSet Specifies whether a parameter is enabled or not.
     */
    public void setEnabled(Boolean valueToSet) {
        // The old value is read before the write so the change event carries the previous value.
        Boolean oldValue = getEnabled();
        dgtATRow.setValue("RS_Enabled", valueToSet);
        // The property name "enabled" differs from the column "RS_Enabled". Listeners subscribe by
        // the property name.
        pcs.firePropertyChange("enabled", oldValue, valueToSet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    public final void Save(Time modTime, String comment, AccessPrivilege requestedPrivilege)
            throws DatasweepException {
        // Final, so subclasses cannot change how the object is saved.
        super.Save(modTime, comment, requestedPrivilege);
    }

}
