/*
 * Wraps one row of the "RS_ParamString0100" AT definition as a business object whose only column
 * of its own is the string RS_Value. Reads and writes go through the inherited dgtATRow, and each
 * write is announced to listeners as a "value" property change. The overrides here only delegate
 * to the base class.
 */
package com.talvaria.mes.commons.parameter.string;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/*******************************************************************************
 *
 * MESGeneratedParamString0100 - generated business object.
 * 
 * This has been generated as a baseclass of MESParamString0100.
 *     
 *     This object represents a parameter of type string.
 */
public abstract class MESGeneratedParamString0100 extends BulkSaveableMESATObject {

    /**
     * Returned by getATDefinitionName; a subclass that hides this constant must also override that
     * getter, because static fields are not dispatched.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamString0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamString0100(long ID) {
        super(ID);
    }

    public MESGeneratedParamString0100(MESGeneratedParamString0100 source) {
        super(source);
    }

    public MESGeneratedParamString0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedParamString0100() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    public String getValue() {
        // May return null when the row holds no value.
        return (String)dgtATRow.getValue("RS_Value");
    }

    public void setValue(String value) {
        // The old value is read before the write so that listeners receive both the old and the
        // new value.
        String oldValue = getValue();
        dgtATRow.setValue("RS_Value", value);
        this.pcs.firePropertyChange("value", oldValue, value);
    }

    @Override
    public Response prepareATRowForSave(final boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * Declared final, so MESParamString0100 and MESRtParamString0100 save exactly as the base
     * class does.
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        super.Save(time, comment, accessPrivilege);
    }

}
