/*
 * Maps an S88 equipment class object onto one row of the AT definition "X_S88EquipmentClass",
 * using the same pattern as the equipment entity class. Plain properties go straight through
 * dgtATRow by column name. The equipment level is stored as a numeric choice value resolved from
 * "EquipmentHierarchy", and the single state-proxy reference is delegated to a
 * MESATObjectReferenceFieldHandler. Setters capture the old value, write, then fire
 * property-change events. The handler is copied in the copy constructor, resynchronized before the
 * superclass after a refresh, and given the save Response after the superclass prepares the row.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentClass;

/**
 * Generated base for objects stored under the AT definition "X_S88EquipmentClass".
 * Plain values live in dgtATRow columns; the state proxy goes through a MESATObjectReferenceFieldHandler.
 */
public abstract class MESGeneratedS88EquipmentClass extends AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory implements IMESGeneratedS88EquipmentClass
{
    /**
     * The only reference handler here; the copy constructor, synchronizeAfterATRowRefresh and
     * prepareATRowForSave must each cover it.
     */
    private final MESATObjectReferenceFieldHandler<StateProxy> refStateProxy = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, StateProxy.class, "X_stateProxy");

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName()
    {
        return "X_S88EquipmentClass";
    }

    public MESGeneratedS88EquipmentClass(long key)
    {
        // The handler field is initialized only after super(key) returns.
        super(key);
    }

    /**
     * Copy constructor.
     */
    public MESGeneratedS88EquipmentClass(MESGeneratedS88EquipmentClass source)
    {
        // super(source) copies the inherited state. The freshly created handler of this instance
        // is then filled from the handler of source rather than shared with it.
        super(source);
        refStateProxy.initFromCopyConstructor(source.refStateProxy);
    }

    public MESGeneratedS88EquipmentClass(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedS88EquipmentClass()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // Handler first and superclass last, matching the equipment entity class.
        refStateProxy.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getDescription()
    {
        return (String)dgtATRow.getValue("X_description");
    }

    @Override
    public void setDescription(String value)
    {
        final String oldValue = getDescription();
        dgtATRow.setValue("X_description", value);
        firePropertyChange("description", oldValue, value);
    }

    @Override
    public Boolean getDisposable()
    {
        // Boolean wrapper: an empty column gives null, not false.
        return (Boolean)dgtATRow.getValue("X_disposable");
    }

    @Override
    public void setDisposable(Boolean value)
    {
        final Boolean oldValue = getDisposable();
        dgtATRow.setValue("X_disposable", value);
        firePropertyChange("disposable", oldValue, value);
    }

    @Override
    public IMESChoiceElement getEquipmentLevel()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "EquipmentHierarchy".
        return MESChoiceListHelper.getChoiceElement("EquipmentHierarchy", (Long)dgtATRow.getValue("X_equipmentLevel"));
    }

    @Override
    public String getEquipmentLevelAsMeaning()
    {
        final IMESChoiceElement element = getEquipmentLevel();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getEquipmentLevelAsValue()
    {
        final IMESChoiceElement element = getEquipmentLevel();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setEquipmentLevel(IMESChoiceElement newElement)
    {
        // The old and new element, meaning and value are captured before the write, since the
        // getter resolves the new value afterwards; then three events fire. Example: clearing an
        // element of value 3 writes null and fires equipmentLevelAsValue with old 3 and new null.
        final IMESChoiceElement oldElement = getEquipmentLevel();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_equipmentLevel", newValue);
        firePropertyChange("equipmentLevel", oldElement, newElement);
        firePropertyChange("equipmentLevelAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("equipmentLevelAsValue", oldValue, newValue);
    }

    @Override
    public void setEquipmentLevelAsMeaning(String meaning)
    {
        // A null meaning clears the property without a lookup. Otherwise the element is resolved
        // by meaning in "EquipmentHierarchy", and the shared setter fires all three events.
        setEquipmentLevel(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EquipmentHierarchy", meaning));
    }

    @Override
    public void setEquipmentLevelAsValue(Long value)
    {
        // The lookup is by numeric value, so a value from getEquipmentLevelAsValue can be passed
        // back unchanged.
        setEquipmentLevel(null == value ? null : MESChoiceListHelper.getChoiceElement("EquipmentHierarchy", value));
    }

    @Override
    public String getIdentifier()
    {
        return (String)dgtATRow.getValue("X_identifier");
    }

    @Override
    public void setIdentifier(String value)
    {
        // The old value is read first; after setValue the getter would already return the new one.
        final String oldValue = getIdentifier();
        dgtATRow.setValue("X_identifier", value);
        firePropertyChange("identifier", oldValue, value);
    }

    @Override
    public String getInventoryNumber()
    {
        return (String)dgtATRow.getValue("X_inventoryNumber");
    }

    @Override
    public void setInventoryNumber(String value)
    {
        final String oldValue = getInventoryNumber();
        dgtATRow.setValue("X_inventoryNumber", value);
        firePropertyChange("inventoryNumber", oldValue, value);
    }

    @Override
    public Boolean getLogbookEnabled()
    {
        return (Boolean)dgtATRow.getValue("X_logbookEnabled");
    }

    @Override
    public void setLogbookEnabled(Boolean value)
    {
        final Boolean oldValue = getLogbookEnabled();
        dgtATRow.setValue("X_logbookEnabled", value);
        firePropertyChange("logbookEnabled", oldValue, value);
    }

    @Override
    public String getManufacturer()
    {
        return (String)dgtATRow.getValue("X_manufacturer");
    }

    @Override
    public void setManufacturer(String value)
    {
        final String oldValue = getManufacturer();
        dgtATRow.setValue("X_manufacturer", value);
        firePropertyChange("manufacturer", oldValue, value);
    }

    @Override
    public Time getManufacturingDate()
    {
        // Cast straight to com.datasweep.compatibility.ui.Time; null when the column is empty.
        return (Time)dgtATRow.getValue("X_manufacturingDate");
    }

    @Override
    public void setManufacturingDate(Time value)
    {
        final Time oldValue = getManufacturingDate();
        dgtATRow.setValue("X_manufacturingDate", value);
        firePropertyChange("manufacturingDate", oldValue, value);
    }

    @Override
    public String getModel()
    {
        return (String)dgtATRow.getValue("X_model");
    }

    @Override
    public void setModel(String value)
    {
        final String oldValue = getModel();
        dgtATRow.setValue("X_model", value);
        firePropertyChange("model", oldValue, value);
    }

    @Override
    public String getSerialNumber()
    {
        return (String)dgtATRow.getValue("X_serialNumber");
    }

    @Override
    public void setSerialNumber(String value)
    {
        final String oldValue = getSerialNumber();
        dgtATRow.setValue("X_serialNumber", value);
        firePropertyChange("serialNumber", oldValue, value);
    }

    @Override
    public String getShortDescription()
    {
        return (String)dgtATRow.getValue("X_shortDescription");
    }

    @Override
    public void setShortDescription(String value)
    {
        final String oldValue = getShortDescription();
        dgtATRow.setValue("X_shortDescription", value);
        firePropertyChange("shortDescription", oldValue, value);
    }

    /**
     * Protected here, while the equipment entity class exposes the same reference publicly; reads
     * go through the handler, not dgtATRow.
     */
    protected StateProxy getStateProxy()
    {
        return (StateProxy) refStateProxy.getReference();
    }

    protected void setStateProxy(StateProxy value)
    {
        // The handler fires the "stateProxy" event via pcs, so no old value is read in this
        // method.
        refStateProxy.setReference(value, pcs, "stateProxy");
    }

    protected Long getTileColor()
    {
        // Raw Long column value with no conversion; null when unset.
        return (Long)dgtATRow.getValue("X_tileColor");
    }

    protected void setTileColor(Long value)
    {
        final Long oldValue = getTileColor();
        dgtATRow.setValue("X_tileColor", value);
        firePropertyChange("tileColor", oldValue, value);
    }

    protected String getTileIcon()
    {
        return (String)dgtATRow.getValue("X_tileIcon");
    }

    protected void setTileIcon(String value)
    {
        // Same read-write-fire order as the public setters, under the event name "tileIcon".
        final String oldValue = getTileIcon();
        dgtATRow.setValue("X_tileIcon", value);
        firePropertyChange("tileIcon", oldValue, value);
    }

    protected Long getTileTextColor()
    {
        return (Long)dgtATRow.getValue("X_tileTextColor");
    }

    protected void setTileTextColor(Long value)
    {
        final Long oldValue = getTileTextColor();
        dgtATRow.setValue("X_tileTextColor", value);
        firePropertyChange("tileTextColor", oldValue, value);
    }

    @Override
    protected Response prepareATRowForSave()
    {
        // The superclass prepares the row and builds the Response first. The handler then receives
        // that same Response, the reverse of the order used in the refresh hook.
        final Response response = super.prepareATRowForSave();
        refStateProxy.prepareATRowForSave(response);
        return response;
    }

}
