package com.talvaria.mes.parameter.contextidentifier;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Process parameter class with only a context identification string.
 */
public abstract class MESGeneratedParamContextId0100 extends BulkSaveableMESATObject {

    /**
     * Column name for context identifier.
     */
    static final String COL_NAME_CONTEXT_IDENTIFIER = "RS_ContextIdentifier";

    /**
     * Name of AtDefinition
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamContextId0100";

    /**
     * Subclasses may override this to store the same columns under another AT definition, as
     * MESRtParamContextId0100 does.
     */
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Create an object for the given ATRow key.
     *
     * @param atRowKey ATRow key.
     */
    public MESGeneratedParamContextId0100(long atRowKey) {
        super(atRowKey);
    }

    /**
     * Create a new object from an existing ATObject.
     *
     * @param other ATObject to copy.
     */
    @SuppressWarnings("squid:S1182")
    public MESGeneratedParamContextId0100(MESGeneratedParamContextId0100 other) {
        super(other);
    }

    /**
     * Create an object based on an existing ATRow.
     *
     * @param baseATRow base ATRow.
     */
    public MESGeneratedParamContextId0100(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Create a new empty object.
     */
    public MESGeneratedParamContextId0100() {
        super();
    }

    /**
     * Get the context identifier.
     *
     * @return Context identifier
     */
    public String getContextIdentifier() {
        // The column holds a string; any other stored type makes this cast throw
        // ClassCastException.
        return (String) dgtATRow.getValue(COL_NAME_CONTEXT_IDENTIFIER);
    }

    /**
     * Set the context identifier.
     *
     * @param value Context identifier
     */
    public void setContextIdentifier(String value) {
        // The previous value is read before the write so the change event can report both old and
        // new values.
        String oldValue = getContextIdentifier();
        dgtATRow.setValue(COL_NAME_CONTEXT_IDENTIFIER, value);
        pcs.firePropertyChange("contextIdentifier", oldValue, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time eventTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Declared final so no subclass can change how these objects are saved; it only hands the
        // call to the base class.
        super.Save(eventTime, comment, accessPrivilege);
    }


}
