/*
 * Binds a Boolean parameter to a row of RS_ParamBooleanTrue0100. The four constructors hand an id,
 * a source object or an ATRow straight to BulkSaveableMESATObject. getEnabled and setEnabled read
 * and write the RS_Enabled column of the inherited dgtATRow, and setEnabled announces each change
 * through pcs. The refresh and prepare overrides only delegate to the base class, and Save is
 * final.
 */
package com.talvaria.mes.commons.parameter.booltrue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * The base class of {@link MESParamBooleanTrue0100}
 *
 */
public abstract class MESGeneratedParamBooleanTrue0100 extends BulkSaveableMESATObject {

    protected static final String ATDEFINITION_NAME = "RS_ParamBooleanTrue0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Default constructor.
     *
     * @param id the id of object to instantiate
     */
    public MESGeneratedParamBooleanTrue0100(long id) {
        super(id);
    }

    /**
     * Default constructor.
     *
     * @param source to copy from
     */
    public MESGeneratedParamBooleanTrue0100(MESGeneratedParamBooleanTrue0100 source) {
        super(source);
    }

    /**
     * Constructor.
     *
     * @param row to use
     */
    public MESGeneratedParamBooleanTrue0100(ATRow row) {
        super(row);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedParamBooleanTrue0100() {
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
        // Returns whatever the row holds for RS_Enabled. A null stays null, which the subclass
        // checks before applying its default, and a non-Boolean value throws ClassCastException.
        return (Boolean)dgtATRow.getValue("RS_Enabled");
    }

    /**
     * @param valueToSet Specifies whether a parameter is enabled or not.
     */
    public void setEnabled(Boolean valueToSet) {
        // The old value is read before the row changes, because reading it afterwards would report
        // the new value as both old and new.
        Boolean oldValue = getEnabled();
        dgtATRow.setValue("RS_Enabled", valueToSet);
        // Listeners receive the change under the property name enabled, not under the column name
        // RS_Enabled.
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
        // Because Save is final, MESParamBooleanTrue0100 and other subclasses cannot override it.
        // It passes all three arguments to the base save unchanged.
        super.Save(modTime, comment, requestedPrivilege);
    }

}
