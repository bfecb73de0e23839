/*
 * Binds the RS_ParamEqPropertyList0100 AT definition to typed bean properties. Three strings are
 * read and written directly in the underlying AT row, while the equipment class reference goes
 * through a reference field handler on RS_PropertyClass. Each setter fires a property change event
 * with the old and new values through pcs. The handler must follow the row's lifecycle: it is
 * copied in the copy constructor, synchronized after an AT row refresh, and prepared during
 * prepareATRowForSave before the response is returned.
 */
package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamEqPropertyList0100 extends BulkSaveableMESATObject {

    protected static final String ATDEFINITION_NAME = "RS_ParamEqPropertyList0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }
	
    /**
     * Built from this object, the equipment class type and the column RS_PropertyClass. The
     * propertyClass getter and setter use it instead of reading the row directly.
     */
    private final MESATObjectReferenceFieldHandler<IMESS88EquipmentClass> refPropertyClass =
        MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
                IMESS88EquipmentClass.class, "RS_PropertyClass");
	
    public MESGeneratedParamEqPropertyList0100(final long key) {
        super(key);
    }
    public MESGeneratedParamEqPropertyList0100(final MESGeneratedParamEqPropertyList0100 source) {
        super(source);
        // The handler state is copied from the source explicitly, because the field initializer
        // gives every instance, including this copy, a new handler.
        refPropertyClass.initFromCopyConstructor(source.refPropertyClass);
    }

    public MESGeneratedParamEqPropertyList0100(final ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedParamEqPropertyList0100() {
        // empty constructor for extension
    }
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
	    super.synchronizeAfterATRowRefresh();

	    // Runs after the superclass refresh, so the handler is synchronized against the already
	    // refreshed row.
	    refPropertyClass.synchronizeAfterATRowRefresh();
	}

    public String getPropertyIdentifier() {
        return (String) dgtATRow.getValue("RS_PropertyIdentifier");
    }
    
    public void setPropertyIdentifier(final String newValue) {
        // The old value is read before the write so that the change event carries both the old and
        // the new value.
        final String oldValue = getPropertyIdentifier();
        dgtATRow.setValue("RS_PropertyIdentifier", newValue);
        pcs.firePropertyChange("propertyIdentifier", oldValue, newValue);
    }
    
    /**
     * This is IMESS88EquipmentClass
     */
    public IMESS88EquipmentClass getPropertyClass() {
        return refPropertyClass.getReference();
    }
    
    /**
     * This is IMESS88EquipmentClass
     */
    public void setPropertyClass(final IMESS88EquipmentClass newValue) {
        // The handler receives pcs and the property name, unlike the string setters, which fire
        // their events themselves.
        refPropertyClass.setReference(newValue, pcs, "propertyClass");
    }
    
    public String getPropertyKind() {
        return (String) dgtATRow.getValue("RS_PropertyKind");
    }
    
    public void setPropertyKind(final String newValue) {
        final String oldValue = getPropertyKind();
        dgtATRow.setValue("RS_PropertyKind", newValue);
        pcs.firePropertyChange("propertyKind", oldValue, newValue);
    }

    public String getPropertyAttribute() {
        return (String) dgtATRow.getValue("RS_PropertyAttribute");
    }
    
    public void setPropertyAttribute(final String newValue) {
        final String oldValue = getPropertyAttribute();
        dgtATRow.setValue("RS_PropertyAttribute", newValue);
        pcs.firePropertyChange("propertyAttribute", oldValue, newValue);
    }

	@Override
	public Response prepareATRowForSave(final boolean isBulkSave) {
	    final Response res = super.prepareATRowForSave(isBulkSave);
	    // The handler gets the response that the superclass already prepared, so both contribute
	    // to the same response returned to the caller.
	    refPropertyClass.prepareATRowForSave(res);
	    return res;
	}

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(final Time time, final String comments,
            final AccessPrivilege refPriv) throws DatasweepException {
        super.Save(time, comments, refPriv);
    }

}
