/*
 * Maps an application-table row of definition "X_PartS88EquipmentTemplate" to a typed object that
 * links a part to an S88 equipment template and carries a template identifier string. The two
 * references are held by handler objects bound to this instance, while the identifier is read and
 * written directly on the underlying row. The handlers are resynchronized after a row refresh and
 * prepared before a save, and both steps also call the superclass.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedPartS88EquipmentTemplate;

public abstract class MESGeneratedPartS88EquipmentTemplate extends MESATObject implements IMESGeneratedPartS88EquipmentTemplate
{
    /**
     * Each handler binds one row column to a typed reference, and the getters, setters, refresh
     * and save of that reference all go through it rather than through the row.
     */
    private final MESATObjectReferenceFieldHandler<Part> refPart = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_part");
    private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refS88EquipmentTemplate = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_s88EquipmentTemplate");

    @Override
    public String getATDefinitionName()
    {
        return "X_PartS88EquipmentTemplate";
    }

    public MESGeneratedPartS88EquipmentTemplate(long key)
    {
        super(key);
    }

    public MESGeneratedPartS88EquipmentTemplate(MESGeneratedPartS88EquipmentTemplate source)
    {
        super(source);
        // Handler state is taken from the source's handlers, because the field initializers above
        // created new handlers for this copy.
        refPart.initFromCopyConstructor(source.refPart);
        refS88EquipmentTemplate.initFromCopyConstructor(source.refS88EquipmentTemplate);
    }

    public MESGeneratedPartS88EquipmentTemplate(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedPartS88EquipmentTemplate()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // Runs after the row is reloaded so that the references the handlers hold follow the new
        // row values.
        refPart.synchronizeAfterATRowRefresh();
        refS88EquipmentTemplate.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public Part getPart()
    {
        return refPart.getReference();
    }

    @Override
    public void setPart(Part value)
    {
        // The property name "part" is passed with pcs so the handler can report the change under
        // that name.
        refPart.setReference(value, pcs, "part");
    }

    @Override
    public String getS88EQMTemplateIdent()
    {
        return (String) dgtATRow.getValue("X_s88EQMTemplateIdent");
    }

    @Override
    public void setS88EQMTemplateIdent(String value)
    {
// The old value is read before the write so that the change event can carry both the old and the
// new value.
final String s88EQMTemplateIdent = getS88EQMTemplateIdent();

        dgtATRow.setValue("X_s88EQMTemplateIdent", value);
firePropertyChange("s88EQMTemplateIdent", s88EQMTemplateIdent, value);
    }

    @Override
    public IMESS88Equipment getS88EquipmentTemplate()
    {
        return refS88EquipmentTemplate.getReference();
    }

    @Override
    public void setS88EquipmentTemplate(IMESS88Equipment value)
    {
        refS88EquipmentTemplate.setReference(value, pcs, "s88EquipmentTemplate");
    }

    @Override
    protected Response prepareATRowForSave()
    {
        Response response = super.prepareATRowForSave();
        // The handlers work on the same response the superclass returned, and that response goes
        // back to the caller.
        refPart.prepareATRowForSave(response);
        refS88EquipmentTemplate.prepareATRowForSave(response);
        return response;
    }
}
