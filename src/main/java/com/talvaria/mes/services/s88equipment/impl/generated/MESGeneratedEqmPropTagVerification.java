/*
 * Maps one row of the X_EqmPropTagVerification definition to an object that holds a reference to
 * an equipment property and three text columns: indicator tag path, verification scheme ID and
 * verification scheme type. The text columns are read and written directly on dgtATRow. The
 * reference goes through a handler bound to the X_equipmentProperty column. Every setter reads the
 * old value, writes the row and then fires a change event with the old and new values. After a row
 * refresh and before a save, the handler takes its turn alongside the superclass step.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification;

public abstract class MESGeneratedEqmPropTagVerification extends BulkSaveableMESATObject implements IMESGeneratedEqmPropTagVerification
{

    /**
     * The handler is created in a field initializer, so it exists for every constructor before the
     * constructor body runs. It is tied to this object and to the X_equipmentProperty column, and
     * it backs getEquipmentProperty and setEquipmentProperty.
     */
    private final MESATObjectReferenceFieldHandler<IMESEquipmentProperty> refEquipmentProperty = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESEquipmentProperty.class, "X_equipmentProperty");

    /**
     * @see com.datasweep.compatibility.client.ATObject#getATDefinitionName()
     */
    public String getATDefinitionName()
    {
        // Must stay equal to ATDEFINITION_NAME in MESGeneratedEqmPropTagVerificationFilter, which
        // passes the same literal to its superclass to select rows of this definition.
        return "X_EqmPropTagVerification";
    }

    /**
     * @see com.talvaria.mes.commons.base.impl.AbstractMESObject#AbstractMESObject( long )
     */
    public MESGeneratedEqmPropTagVerification(long key)
    {
        super(key);
    }

    /**
     * Copy constructor.
     */
    public MESGeneratedEqmPropTagVerification(MESGeneratedEqmPropTagVerification source)
    {
        super(source);
        // Field initializers have already run once super(source) returns, so the handler exists
        // here and can be seeded from the source object's handler.
        refEquipmentProperty.initFromCopyConstructor(source.refEquipmentProperty);
    }

    /**
     * @see AbstractMESObject#AbstractMESObject( ATRow )
     */
    public MESGeneratedEqmPropTagVerification(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedEqmPropTagVerification()
    {
        super();
    }

    /**
     * @see AbstractDatasweepObject#synchronizeAfterATRowRefresh()
     */
    protected void synchronizeAfterATRowRefresh()
    {
        // The handler is synchronized before the superclass step. A reference handler that is not
        // called here is not synchronized when the row is refreshed.
        refEquipmentProperty.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#getEquipmentProperty()
     */
    @Override
    public IMESEquipmentProperty getEquipmentProperty()
    {
        return refEquipmentProperty.getReference();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#setEquipmentProperty(IMESEquipmentProperty)
     */
    @Override
    public void setEquipmentProperty(IMESEquipmentProperty value)
    {
        // The handler receives pcs and the event name equipmentProperty along with the new value.
        // A null argument is handed over unchanged.
        refEquipmentProperty.setReference(value, pcs, "equipmentProperty");
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#getIndicatorTagPath()
     */
    @Override
    public String getIndicatorTagPath()
    {
        // A null column returns null. A value of another type throws ClassCastException at this
        // cast.
        return (String)dgtATRow.getValue("X_indicatorTagPath");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#setIndicatorTagPath(String)
     */
    @Override
    public void setIndicatorTagPath(String value)
    {
        // The old value is read before the write so the event can carry it. For example, with A/C
        // stored and A/B passed in, the event is indicatorTagPath with A/C then A/B. Reading after
        // setValue would send A/B twice.
        final String oldValue = getIndicatorTagPath();
        dgtATRow.setValue("X_indicatorTagPath", value);
        firePropertyChange("indicatorTagPath", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#getVerificationSchemeID()
     */
    @Override
    public String getVerificationSchemeID()
    {
        return (String)dgtATRow.getValue("X_verificationSchemeID");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#setVerificationSchemeID(String)
     */
    @Override
    public void setVerificationSchemeID(String value)
    {
        // Follows the same old-value-first order. The event name verificationSchemeID drops the X_
        // prefix of the column, so listeners must use the event name.
        final String oldValue = getVerificationSchemeID();
        dgtATRow.setValue("X_verificationSchemeID", value);
        firePropertyChange("verificationSchemeID", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#getVerificationSchemeType()
     */
    @Override
    public String getVerificationSchemeType()
    {
        return (String)dgtATRow.getValue("X_verificationSchemeType");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEqmPropTagVerification#setVerificationSchemeType(String)
     */
    @Override
    public void setVerificationSchemeType(String value)
    {
        final String oldValue = getVerificationSchemeType();
        dgtATRow.setValue("X_verificationSchemeType", value);
        firePropertyChange("verificationSchemeType", oldValue, value);
    }

    /**
     * @see BulkSaveableMESATObject#prepareATRowForSave()
     */
    protected Response prepareATRowForSave()
    {
        // The superclass prepares the row first and supplies the Response, which is then handed to
        // the handler. The same object is returned after both steps have had it.
        Response response = super.prepareATRowForSave();
        refEquipmentProperty.prepareATRowForSave(response);
        return response;
    }

}
