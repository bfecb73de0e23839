/*
 * Maps an S88 equipment object onto one row of the AT definition "X_S88Equipment". Plain
 * properties are read from and written to dgtATRow columns by name. Choice properties store only a
 * numeric value and resolve the element from a choice list through MESChoiceListHelper. Four
 * object references are delegated to MESATObjectReferenceFieldHandler fields. Each setter reads
 * the old value, writes the row, then fires property-change events. The handlers follow the
 * object's lifecycle: they are copied in the copy constructor, resynchronized before the
 * superclass after a row refresh, and given the save Response after the superclass has prepared
 * the row.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equipment;

/**
 * Generated base for objects stored under the AT definition "X_S88Equipment" (equipment entities and template entities).
 * Plain values live in dgtATRow columns; object references go through a MESATObjectReferenceFieldHandler.
 */
public abstract class MESGeneratedS88Equipment extends AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory implements IMESGeneratedS88Equipment
{
    /**
     * Each handler ties one reference column of this row to a typed object. It is used by the
     * matching getter and setter and by the copy constructor, synchronizeAfterATRowRefresh and
     * prepareATRowForSave, so adding a reference means touching all five places.
     */
    private final MESATObjectReferenceFieldHandler<ReportDesign> refLabelReportDesign = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ReportDesign.class, "X_labelReportDesign");
    private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refParentEntity = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_parentEntity");
    private final MESATObjectReferenceFieldHandler<StateProxy> refStateProxy = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, StateProxy.class, "X_stateProxy");
    private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refTemplateEntity = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_templateEntity");

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName()
    {
        // Names the AT definition this object is stored under; the X_ column names used below are
        // read from and written to that row.
        return "X_S88Equipment";
    }

    public MESGeneratedS88Equipment(long key)
    {
        // Java runs the field initializers after the superclass constructor, so the four handlers
        // are created only once this super call has returned.
        super(key);
    }

    /**
     * Copy constructor.
     */
    public MESGeneratedS88Equipment(MESGeneratedS88Equipment source)
    {
        // super(source) copies the inherited state first. The handler fields of this instance were
        // just created by their initializers, so each one is then filled from the matching handler
        // of source instead of being shared with it.
        super(source);
        refLabelReportDesign.initFromCopyConstructor(source.refLabelReportDesign);
        refParentEntity.initFromCopyConstructor(source.refParentEntity);
        refStateProxy.initFromCopyConstructor(source.refStateProxy);
        refTemplateEntity.initFromCopyConstructor(source.refTemplateEntity);
    }

    public MESGeneratedS88Equipment(ATRow baseATRow)
    {
        // Same ordering as the key constructor: the handlers are created after super(baseATRow)
        // has finished.
        super(baseATRow);
    }

    public MESGeneratedS88Equipment()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // Each handler re-reads its reference from the refreshed row before the superclass hook
        // runs, so the superclass step always comes last.
        refLabelReportDesign.synchronizeAfterATRowRefresh();
        refParentEntity.synchronizeAfterATRowRefresh();
        refStateProxy.synchronizeAfterATRowRefresh();
        refTemplateEntity.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getBarcode()
    {
        // The raw column value is cast to String. An empty column gives null, and a value of
        // another type would throw ClassCastException at this cast.
        return (String)dgtATRow.getValue("X_barcode");
    }

    @Override
    public void setBarcode(String value)
    {
        // The old value must be read before setValue, because afterwards getBarcode returns the
        // new value and the event would carry the new value as both old and new.
        final String oldValue = getBarcode();
        dgtATRow.setValue("X_barcode", value);
        firePropertyChange("barcode", oldValue, value);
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
        // Boolean wrapper, so an unset column comes back as null rather than false; a caller
        // unboxing it to boolean would hit a NullPointerException.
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
        // An empty column or an unresolved value yields a null element, which is passed on as a
        // null meaning instead of being dereferenced.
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
        // All four old and new views are captured before the write, since the getter resolves the
        // new value afterwards. Three events then fire, one per view. Example: changing from no
        // element to one whose value is 2 writes 2 and fires equipmentLevelAsValue with old null
        // and new 2, plus matching events for the element and its meaning.
        final IMESChoiceElement oldElement = getEquipmentLevel();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        // Only the numeric value is persisted; a null newElement writes null and clears the
        // column.
        dgtATRow.setValue("X_equipmentLevel", newValue);
        firePropertyChange("equipmentLevel", oldElement, newElement);
        firePropertyChange("equipmentLevelAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("equipmentLevelAsValue", oldValue, newValue);
    }

    @Override
    public void setEquipmentLevelAsMeaning(String meaning)
    {
        // A null meaning clears the property without a lookup. Otherwise the element is found by
        // its meaning in "EquipmentHierarchy", and setEquipmentLevel writes its value and fires
        // all three events.
        setEquipmentLevel(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EquipmentHierarchy", meaning));
    }

    @Override
    public void setEquipmentLevelAsValue(Long value)
    {
        // Same as the meaning variant, but the lookup is by numeric value, so a Long read from
        // getEquipmentLevelAsValue can be passed back unchanged.
        setEquipmentLevel(null == value ? null : MESChoiceListHelper.getChoiceElement("EquipmentHierarchy", value));
    }

    @Override
    public IMESChoiceElement getExpiryChgErrBehavior()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "EqmExpiryChangeErrorBehavior".
        return MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorBehavior", (Long)dgtATRow.getValue("X_expiryChgErrBehavior"));
    }

    @Override
    public String getExpiryChgErrBehaviorAsMeaning()
    {
        final IMESChoiceElement element = getExpiryChgErrBehavior();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getExpiryChgErrBehaviorAsValue()
    {
        final IMESChoiceElement element = getExpiryChgErrBehavior();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setExpiryChgErrBehavior(IMESChoiceElement newElement)
    {
        // Same sequence as setEquipmentLevel, against column X_expiryChgErrBehavior and list
        // "EqmExpiryChangeErrorBehavior": capture the old and new meaning and value, write the
        // value, then fire three events.
        final IMESChoiceElement oldElement = getExpiryChgErrBehavior();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_expiryChgErrBehavior", newValue);
        firePropertyChange("expiryChgErrBehavior", oldElement, newElement);
        firePropertyChange("expiryChgErrBehaviorAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("expiryChgErrBehaviorAsValue", oldValue, newValue);
    }

    @Override
    public void setExpiryChgErrBehaviorAsMeaning(String meaning)
    {
        // A null meaning clears the column; any other meaning is resolved in
        // "EqmExpiryChangeErrorBehavior" before the shared setter runs.
        setExpiryChgErrBehavior(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorBehavior", meaning));
    }

    @Override
    public void setExpiryChgErrBehaviorAsValue(Long value)
    {
        setExpiryChgErrBehavior(null == value ? null : MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorBehavior", value));
    }

    @Override
    public String getHistorianProvider()
    {
        return (String)dgtATRow.getValue("X_historianProvider");
    }

    @Override
    public void setHistorianProvider(String value)
    {
        final String oldValue = getHistorianProvider();
        dgtATRow.setValue("X_historianProvider", value);
        firePropertyChange("historianProvider", oldValue, value);
    }

    @Override
    public String getIdentifier()
    {
        return (String)dgtATRow.getValue("X_identifier");
    }

    @Override
    public void setIdentifier(String value)
    {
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
    public Boolean getIsMigrated()
    {
        return (Boolean)dgtATRow.getValue("X_isMigrated");
    }

    @Override
    public void setIsMigrated(Boolean value)
    {
        // The previous Boolean may be null and is passed into the event as is.
        final Boolean oldValue = getIsMigrated();
        dgtATRow.setValue("X_isMigrated", value);
        firePropertyChange("isMigrated", oldValue, value);
    }

    @Override
    public Boolean getIsTemplate()
    {
        return (Boolean)dgtATRow.getValue("X_isTemplate");
    }

    @Override
    public void setIsTemplate(Boolean value)
    {
        final Boolean oldValue = getIsTemplate();
        dgtATRow.setValue("X_isTemplate", value);
        firePropertyChange("isTemplate", oldValue, value);
    }

    @Override
    public String getLDTemplateName()
    {
        return (String)dgtATRow.getValue("X_LDTemplateName");
    }

    @Override
    public void setLDTemplateName(String value)
    {
        final String oldValue = getLDTemplateName();
        dgtATRow.setValue("X_LDTemplateName", value);
        // The event name keeps the column's capitalisation, "LDTemplateName", unlike the
        // lower-camel names of the other events.
        firePropertyChange("LDTemplateName", oldValue, value);
    }

    @Override
    public ReportDesign getLabelReportDesign()
    {
        // Read through the handler rather than dgtATRow; the cast restates the handler's
        // ReportDesign type parameter.
        return (ReportDesign) refLabelReportDesign.getReference();
    }

    @Override
    public void setLabelReportDesign(ReportDesign value)
    {
        // Event firing is delegated: the handler receives pcs and the property name instead of
        // this class calling firePropertyChange, so no old value is read here.
        refLabelReportDesign.setReference(value, pcs, "labelReportDesign");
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
    public IMESChoiceElement getMode()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "EquipmentMode".
        return MESChoiceListHelper.getChoiceElement("EquipmentMode", (Long)dgtATRow.getValue("X_mode"));
    }

    @Override
    public String getModeAsMeaning()
    {
        final IMESChoiceElement element = getMode();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getModeAsValue()
    {
        final IMESChoiceElement element = getMode();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setMode(IMESChoiceElement newElement)
    {
        // Same three-event pattern as setEquipmentLevel against list "EquipmentMode"; listeners
        // registered for "modeAsMeaning" or "modeAsValue" are notified as well, not only those for
        // "mode".
        final IMESChoiceElement oldElement = getMode();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_mode", newValue);
        firePropertyChange("mode", oldElement, newElement);
        firePropertyChange("modeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("modeAsValue", oldValue, newValue);
    }

    @Override
    public void setModeAsMeaning(String meaning)
    {
        setMode(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EquipmentMode", meaning));
    }

    @Override
    public void setModeAsValue(Long value)
    {
        setMode(null == value ? null : MESChoiceListHelper.getChoiceElement("EquipmentMode", value));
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
    public String getOverrideAIServerName()
    {
        return (String)dgtATRow.getValue("X_overrideAIServerName");
    }

    @Override
    public void setOverrideAIServerName(String value)
    {
        final String oldValue = getOverrideAIServerName();
        dgtATRow.setValue("X_overrideAIServerName", value);
        firePropertyChange("overrideAIServerName", oldValue, value);
    }

    @Override
    public String getOverrideHistorianAISrv()
    {
        return (String)dgtATRow.getValue("X_overrideHistorianAISrv");
    }

    @Override
    public void setOverrideHistorianAISrv(String value)
    {
        final String oldValue = getOverrideHistorianAISrv();
        dgtATRow.setValue("X_overrideHistorianAISrv", value);
        firePropertyChange("overrideHistorianAISrv", oldValue, value);
    }

    @Override
    public String getOverrideHistorianASrv()
    {
        return (String)dgtATRow.getValue("X_overrideHistorianASrv");
    }

    @Override
    public void setOverrideHistorianASrv(String value)
    {
        final String oldValue = getOverrideHistorianASrv();
        dgtATRow.setValue("X_overrideHistorianASrv", value);
        firePropertyChange("overrideHistorianASrv", oldValue, value);
    }

    @Override
    public String getOverrideHistorianSrv()
    {
        return (String)dgtATRow.getValue("X_overrideHistorianSrv");
    }

    @Override
    public void setOverrideHistorianSrv(String value)
    {
        final String oldValue = getOverrideHistorianSrv();
        dgtATRow.setValue("X_overrideHistorianSrv", value);
        firePropertyChange("overrideHistorianSrv", oldValue, value);
    }

    @Override
    public String getOverrideLDAreaPath()
    {
        return (String)dgtATRow.getValue("X_overrideLDAreaPath");
    }

    @Override
    public void setOverrideLDAreaPath(String value)
    {
        final String oldValue = getOverrideLDAreaPath();
        dgtATRow.setValue("X_overrideLDAreaPath", value);
        firePropertyChange("overrideLDAreaPath", oldValue, value);
    }

    @Override
    public IMESS88Equipment getParentEntity()
    {
        // The handler is typed IMESS88Equipment, so no cast is needed; the parent is another
        // object of the same interface, resolved by the handler.
        return refParentEntity.getReference();
    }

    @Override
    public void setParentEntity(IMESS88Equipment value)
    {
        refParentEntity.setReference(value, pcs, "parentEntity");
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

    @Override
    public StateProxy getStateProxy()
    {
        // Same handler-based read as getLabelReportDesign, here for the StateProxy kept under
        // X_stateProxy.
        return (StateProxy) refStateProxy.getReference();
    }

    @Override
    public void setStateProxy(StateProxy value)
    {
        refStateProxy.setReference(value, pcs, "stateProxy");
    }

    @Override
    public IMESS88Equipment getTemplateEntity()
    {
        // Also an IMESS88Equipment reference, kept in its own handler and column X_templateEntity,
        // separate from the parent entity.
        return refTemplateEntity.getReference();
    }

    @Override
    public void setTemplateEntity(IMESS88Equipment value)
    {
        refTemplateEntity.setReference(value, pcs, "templateEntity");
    }

    /**
     * Protected, unlike the interface properties above, so only subclasses and this package can
     * read or change it; the setter still fires a "barcodePrefix" event.
     */
    protected String getBarcodePrefix()
    {
        return (String)dgtATRow.getValue("X_barcodePrefix");
    }

    protected void setBarcodePrefix(String value)
    {
        // Read before writing so the event carries the previous prefix.
        final String oldValue = getBarcodePrefix();
        dgtATRow.setValue("X_barcodePrefix", value);
        firePropertyChange("barcodePrefix", oldValue, value);
    }

    protected IMESChoiceElement getBarcodePrefixPolicy()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "EqmTemplateEntityBarcodePrefixPolicy".
        return MESChoiceListHelper.getChoiceElement("EqmTemplateEntityBarcodePrefixPolicy", (Long)dgtATRow.getValue("X_barcodePrefixPolicy"));
    }

    protected String getBarcodePrefixPolicyAsMeaning()
    {
        final IMESChoiceElement element = getBarcodePrefixPolicy();
        return null == element ? null : element.getMeaning();
    }

    protected Long getBarcodePrefixPolicyAsValue()
    {
        final IMESChoiceElement element = getBarcodePrefixPolicy();
        return null == element ? null : element.getValue();
    }

    protected void setBarcodePrefixPolicy(IMESChoiceElement newElement)
    {
        // Same capture-write-fire sequence as the public choice setters, against list
        // "EqmTemplateEntityBarcodePrefixPolicy".
        final IMESChoiceElement oldElement = getBarcodePrefixPolicy();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_barcodePrefixPolicy", newValue);
        firePropertyChange("barcodePrefixPolicy", oldElement, newElement);
        firePropertyChange("barcodePrefixPolicyAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("barcodePrefixPolicyAsValue", oldValue, newValue);
    }

    protected void setBarcodePrefixPolicyAsMeaning(String meaning)
    {
        setBarcodePrefixPolicy(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EqmTemplateEntityBarcodePrefixPolicy", meaning));
    }

    protected void setBarcodePrefixPolicyAsValue(Long value)
    {
        setBarcodePrefixPolicy(null == value ? null : MESChoiceListHelper.getChoiceElement("EqmTemplateEntityBarcodePrefixPolicy", value));
    }

    protected Long getGenIdentifierLength()
    {
        // Stored as a Long and null when unset, so callers must check before unboxing it to a
        // number.
        return (Long)dgtATRow.getValue("X_genIdentifierLength");
    }

    protected void setGenIdentifierLength(Long value)
    {
        final Long oldValue = getGenIdentifierLength();
        // A null value is written as is and clears the column; no range check is made on the
        // length here.
        dgtATRow.setValue("X_genIdentifierLength", value);
        firePropertyChange("genIdentifierLength", oldValue, value);
    }

    protected String getIdentifierPrefix()
    {
        return (String)dgtATRow.getValue("X_identifierPrefix");
    }

    protected void setIdentifierPrefix(String value)
    {
        final String oldValue = getIdentifierPrefix();
        dgtATRow.setValue("X_identifierPrefix", value);
        firePropertyChange("identifierPrefix", oldValue, value);
    }

    @Override
    protected Response prepareATRowForSave()
    {
        // The superclass prepares the row and creates the Response first. Each handler is then
        // given that same Response, so the caller gets one result covering inherited and reference
        // fields. This is the reverse of synchronizeAfterATRowRefresh, where the handlers go
        // before the superclass.
        final Response response = super.prepareATRowForSave();
        refLabelReportDesign.prepareATRowForSave(response);
        refParentEntity.prepareATRowForSave(response);
        refStateProxy.prepareATRowForSave(response);
        refTemplateEntity.prepareATRowForSave(response);
        return response;
    }

}
