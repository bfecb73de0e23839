package com.talvaria.mes.commons.parameter.order;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Represents generated business object class <b>MESGeneratedParamOrder0100</b>
 */
@SuppressWarnings("all")
public abstract class MESGeneratedParamOrder0100 extends BulkSaveableMESATObject {

    /** AT definition name */
    protected static final String ATDEFINITION_NAME = "RS_ParamOrder0100";

    /**
     * Subclasses override this to point the same columns at another AT definition.
     * MESRtParamOrder0100 returns "RS_RtParOrder0100" here.
     */
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Constructor for the ATRow with the given id.
     *
     * @param lAttributeTableRowId ATRow id
     */
    public MESGeneratedParamOrder0100(long lAttributeTableRowId) {
        super(lAttributeTableRowId);
    }

    /**
     * Copy constructor.
     *
     * @param source instance to copy from
     */
    public MESGeneratedParamOrder0100(MESGeneratedParamOrder0100 source) {
        super(source);
    }

    /**
     * Creates the instance from an ATRow.
     *
     * @param row ATRow from which to create the instance
     */
    public MESGeneratedParamOrder0100(ATRow row) {
        super(row);
    }

    public MESGeneratedParamOrder0100() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * Getter for property identifier.
     *
     * @return value of the property identifier
     */
    public String getIdentifier() {
        // A null column value is returned as null. Any other non-String value fails the cast with
        // ClassCastException.
        return (String)dgtATRow.getValue("RS_Identifier");
    }

    /**
     * Sets value of the property identifier.
     *
     * @param identifier new value of the property identifier
     */
    public void setIdentifier(String identifier) {
        // The old value is read before the row changes so that listeners get the real previous
        // value.
        String oldValue = getIdentifier();
        dgtATRow.setValue("RS_Identifier", identifier);
        // Listeners see the property name "identifier", not the column name "RS_Identifier".
        pcs.firePropertyChange("identifier", oldValue, identifier);
    }

    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time time, String reason, AccessPrivilege accPriv) throws DatasweepException {
        super.Save(time, reason, accPriv);
    }
}
