/*
 * Maps one row of the X_S88EquipmentLogbook AT definition onto typed getters and setters. Plain
 * fields are read from and written to the inherited dgtATRow under an X_-prefixed column name.
 * Five reference fields go through MESATObjectReferenceFieldHandler instances bound to this
 * object. Every setter except setCreationSeqIndex reports its change through firePropertyChange or
 * the inherited pcs. The category is stored as a Long and exposed three ways through the
 * S88EquipmentLogbookCategory choice list. Copying, refreshing and saving each walk all five
 * handlers, and saving stamps new objects from a counter shared by every instance.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquipmentLogbook;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Generated intermediate class giving access to the fields of the &quot;X_S88EquipmentLogbook&quot; AT definition.
 * Customizations belong in the related class without &quot;Generated&quot; in its name, not in this class.
 */
public abstract class MESGeneratedS88EquipmentLogbook extends BulkSaveableMESATObject implements IMESGeneratedS88EquipmentLogbook {

    /*** Creation sequence counter, assigned to new objects when they are saved **/
    private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);

    /*** Reference fields of this object **/
    private final MESATObjectReferenceFieldHandler<IMESEquipmentPropertyType> refEquPropertyType =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESEquipmentPropertyType.class, "X_equPropertyType");
    /**
     * Like the other handlers, this one is built by a field initializer after the superclass
     * constructor returns, so it always belongs to the object under construction. It is typed to
     * the platform FlexibleStateModel rather than an MES interface, and manages the
     * X_flexibleStateModel column.
     */
    private final MESATObjectReferenceFieldHandler<FlexibleStateModel> refFlexibleStateModel =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, FlexibleStateModel.class, "X_flexibleStateModel");
    /** Property name of localeAsLanguageTag **/
    protected static final String PROP_NAME_LOCALEASLANGUAGETAG = "localeAsLanguageTag";
    /**
     * Holds the Part reference in X_productPart. The plain string column X_productPartIdentifier
     * is a separate field, and setting either one here never changes the other.
     */
    private final MESATObjectReferenceFieldHandler<Part> refProductPart =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_productPart");
    /**
     * Manages the equipment reference in X_s88equipment. It is read by getS88equipment and written
     * by setS88equipment, which passes the change support so the handler can report the change
     * under "s88equipment".
     */
    private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refS88equipment =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_s88equipment");
    /** Property name of s88stGraphDisplayStr **/
    protected static final String PROP_NAME_S88STGRAPHDISPLAYSTR = "s88stGraphDisplayStr";
    /** Property name of s88stGraphIdentifier **/
    protected static final String PROP_NAME_S88STGRAPHIDENTIFIER = "s88stGraphIdentifier";
    /**
     * The signature reference lives in X_signature, apart from the string columns
     * X_signatureIdentifier and X_signatureComment. The setters in this class keep those three in
     * step only if callers set them together.
     */
    private final MESATObjectReferenceFieldHandler<IMESSignature> refSignature =
            MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_signature");

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName() {
        // Constant name of the AT definition whose X_ columns every accessor below reads and
        // writes.
        return "X_S88EquipmentLogbook";
    }

    /**
     * Creates the object for the given key.
     */
    public MESGeneratedS88EquipmentLogbook(long key) {
        // The key is handed straight to the base class, and the handlers are left as their field
        // initializers made them.
        super(key);
    }

    /**
     * Creates a copy of the given object, including its reference fields.
     */
    public MESGeneratedS88EquipmentLogbook(MESGeneratedS88EquipmentLogbook source) {
        // The base state is copied first. Java then runs the field initializers, so fresh handlers
        // bound to this copy already exist when the lines below run. Each handler is therefore
        // filled from its source counterpart rather than shared with it.
        super(source);
        // All five handlers must be copied here. A handler left out would start in its freshly
        // initialized state instead of carrying the source's reference.
        this.refEquPropertyType.initFromCopyConstructor(source.refEquPropertyType);
        this.refFlexibleStateModel.initFromCopyConstructor(source.refFlexibleStateModel);
        this.refProductPart.initFromCopyConstructor(source.refProductPart);
        this.refS88equipment.initFromCopyConstructor(source.refS88equipment);
        this.refSignature.initFromCopyConstructor(source.refSignature);
    }

    /**
     * Creates the object on top of the given AT row.
     */
    public MESGeneratedS88EquipmentLogbook(ATRow baseATRow) {
        // Unlike the copy constructor, this constructor does nothing to the handlers beyond their
        // field initializers.
        super(baseATRow);
    }

    /**
     * Creates a new object.
     */
    public MESGeneratedS88EquipmentLogbook() {
    }

    /**
     * @see BulkSaveableMESATObject#synchronizeAfterATRowRefresh()
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        // Every handler is resynchronized before the base class step runs. A new reference field
        // needs a matching line here, in the copy constructor and in prepareATRowForSave.
        this.refEquPropertyType.synchronizeAfterATRowRefresh();
        this.refFlexibleStateModel.synchronizeAfterATRowRefresh();
        this.refProductPart.synchronizeAfterATRowRefresh();
        this.refS88equipment.synchronizeAfterATRowRefresh();
        this.refSignature.synchronizeAfterATRowRefresh();
        // The base class refresh runs last, after all five handlers have been brought in step.
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getCategory()
     */
    @Override
    public IMESChoiceElement getCategory() {
        // The stored X_category value is cast to Long and resolved against the
        // "S88EquipmentLogbookCategory" list on every call, with no caching. A value of any other
        // type in that column fails the cast with ClassCastException.
        return MESChoiceListHelper.getChoiceElement("S88EquipmentLogbookCategory", (Long) dgtATRow.getValue("X_category"));
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getCategoryAsMeaning()
     */
    @Override
    public final String getCategoryAsMeaning() {
        // Yields null when no element is resolved, otherwise that element's meaning. getCategory
        // is evaluated twice, so the list lookup runs twice.
        return null == getCategory() ? null : getCategory().getMeaning();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getCategoryAsValue()
     */
    @Override
    public final Long getCategoryAsValue() {
        // Same null rule as the meaning variant, but returns the element's numeric value.
        return null == getCategory() ? null : getCategory().getValue();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setCategory(IMESChoiceElement)
     */
    @Override
    public void setCategory(IMESChoiceElement newElement) {
        // The old element is fetched before the row is written, so the events below carry the
        // previous state rather than the new one.
        IMESChoiceElement oldObj = getCategory();
        // Old and new meanings and values are taken with null guards, so clearing the category, or
        // having none before, gives null for both views.
        String oldMeaning = null != oldObj ? oldObj.getMeaning() : null;
        String newMeaning = null != newElement ? newElement.getMeaning() : null;
        Long oldValue = null != oldObj ? oldObj.getValue() : null;
        Long newValue = null != newElement ? newElement.getValue() : null;

        // Only the numeric value is persisted. The meaning is never stored, and getCategory
        // recomputes it from the list on each read.
        dgtATRow.setValue("X_category", newValue);

        // Three events are fired so listeners on any of the three views see the change. For
        // example, replacing an element with meaning "A" and value 1 by null fires category
        // (element, null), categoryAsMeaning ("A", null) and categoryAsValue (1, null).
        firePropertyChange("category", oldObj, newElement);
        firePropertyChange("categoryAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("categoryAsValue", oldValue, newValue);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setCategoryAsMeaning(String)
     */
    @Override
    public final void setCategoryAsMeaning(String value) {
        // A null meaning clears the category. Otherwise the meaning is looked up in the same list
        // and the result goes through setCategory, so all three events fire.
        setCategory(null == value ? null : MESChoiceListHelper.getChoiceElement("S88EquipmentLogbookCategory", value));
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setCategoryAsValue(Long)
     */
    @Override
    public final void setCategoryAsValue(Long value) {
        // This works like setCategoryAsMeaning, but the lookup is by numeric value.
        setCategory(null == value ? null : MESChoiceListHelper.getChoiceElement("S88EquipmentLogbookCategory", value));
    }

    /**
     * Get the value of the creationSeqIndex field
     * 
     * @return The field value
     */
    protected Long getCreationSeqIndex() {
        // prepareATRowForSave fills this from the shared counter for objects that are new at save
        // time.
        return (Long) dgtATRow.getValue("X_creationSeqIndex");
    }

    /**
     * Set the value of the creationSeqIndex field
     * 
     * @param value
     *            the new field value
     */
    protected void setCreationSeqIndex(Long value) {
        // Unlike the other setters, this writes the column without firing any property change
        // event.
        dgtATRow.setValue("X_creationSeqIndex", value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getDeviceIdentifier()
     */
    @Override
    public String getDeviceIdentifier() {
        // Returns the raw column value cast to String, or null when the column holds none.
        return (String) dgtATRow.getValue("X_deviceIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setDeviceIdentifier(String)
     */
    @Override
    public void setDeviceIdentifier(String value) {
        // The same three-step pattern is used by every string setter below: read the old value
        // through the getter, write the column, then fire an event named after the field without
        // its X_ prefix.
        String oldValue = this.getDeviceIdentifier();
        dgtATRow.setValue("X_deviceIdentifier", value);
        firePropertyChange("deviceIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getEquPropertyType()
     */
    @Override
    public IMESEquipmentPropertyType getEquPropertyType() {
        // The handler, not dgtATRow directly, supplies the referenced object.
        return refEquPropertyType.getReference();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setEquPropertyType(IMESEquipmentPropertyType)
     */
    @Override
    public void setEquPropertyType(IMESEquipmentPropertyType value) {
        // The change support and the property name are passed to the handler so the change can be
        // reported under "equPropertyType". This class fires no event of its own for reference
        // fields.
        refEquPropertyType.setReference(value, this.pcs, "equPropertyType");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getFlexibleStateModel()
     */
    @Override
    public FlexibleStateModel getFlexibleStateModel() {
        // Delegates to the X_flexibleStateModel handler.
        return refFlexibleStateModel.getReference();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setFlexibleStateModel(FlexibleStateModel)
     */
    @Override
    public void setFlexibleStateModel(FlexibleStateModel value) {
        // Reported as "flexibleStateModel" through the shared change support.
        refFlexibleStateModel.setReference(value, this.pcs, "flexibleStateModel");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getInformation()
     */
    @Override
    public String getInformation() {
        // Reads X_information, a free-text column of the logbook row.
        return (String) dgtATRow.getValue("X_information");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setInformation(String)
     */
    @Override
    public void setInformation(String value) {
        // The old value is captured before the write so listeners receive the prior text.
        String oldValue = this.getInformation();
        dgtATRow.setValue("X_information", value);
        firePropertyChange("information", oldValue, value);
    }

    /**
     * Get the value of the localeAsLanguageTag field
     * 
     * @return The field value
     */
    protected final String getLocaleAsLanguageTag() {
        // Final and protected, so subclasses can use the locale tag but cannot replace how it is
        // read.
        return (String) dgtATRow.getValue("X_localeAsLanguageTag");
    }

    /**
     * Set the value of the localeAsLanguageTag field
     * 
     * @param value
     *            the new field value
     */
    protected final void setLocaleAsLanguageTag(String value) {
        String oldValue = this.getLocaleAsLanguageTag();
        dgtATRow.setValue("X_localeAsLanguageTag", value);
        // The event name comes from PROP_NAME_LOCALEASLANGUAGETAG, so subclasses can listen for it
        // by constant while the column keeps its X_ prefix.
        firePropertyChange(PROP_NAME_LOCALEASLANGUAGETAG, oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getLocationIdentifier()
     */
    @Override
    public String getLocationIdentifier() {
        // Reads the X_locationIdentifier string column.
        return (String) dgtATRow.getValue("X_locationIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setLocationIdentifier(String)
     */
    @Override
    public void setLocationIdentifier(String value) {
        // This follows the capture, write and fire order so the event has both values.
        String oldValue = this.getLocationIdentifier();
        dgtATRow.setValue("X_locationIdentifier", value);
        firePropertyChange("locationIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getMaterialPartIdentifier()
     */
    @Override
    public String getMaterialPartIdentifier() {
        return (String) dgtATRow.getValue("X_materialPartIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setMaterialPartIdentifier(String)
     */
    @Override
    public void setMaterialPartIdentifier(String value) {
        String oldValue = this.getMaterialPartIdentifier();
        dgtATRow.setValue("X_materialPartIdentifier", value);
        firePropertyChange("materialPartIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getNewState()
     */
    @Override
    public String getNewState() {
        // X_newState and X_newStateLocalized are separate columns, and nothing here derives one
        // from the other.
        return (String) dgtATRow.getValue("X_newState");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setNewState(String)
     */
    @Override
    public void setNewState(String value) {
        // Writes only the raw state. Callers set the localized text separately with
        // setNewStateLocalized.
        String oldValue = this.getNewState();
        dgtATRow.setValue("X_newState", value);
        firePropertyChange("newState", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getNewStateLocalized()
     */
    @Override
    public String getNewStateLocalized() {
        return (String) dgtATRow.getValue("X_newStateLocalized");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setNewStateLocalized(String)
     */
    @Override
    public void setNewStateLocalized(String value) {
        String oldValue = this.getNewStateLocalized();
        dgtATRow.setValue("X_newStateLocalized", value);
        firePropertyChange("newStateLocalized", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getOldState()
     */
    @Override
    public String getOldState() {
        // The old state, like the new one, is a plain string column with a separate localized
        // partner.
        return (String) dgtATRow.getValue("X_oldState");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setOldState(String)
     */
    @Override
    public void setOldState(String value) {
        // Fires "oldState" and does not touch X_oldStateLocalized.
        String oldValue = this.getOldState();
        dgtATRow.setValue("X_oldState", value);
        firePropertyChange("oldState", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getOldStateLocalized()
     */
    @Override
    public String getOldStateLocalized() {
        return (String) dgtATRow.getValue("X_oldStateLocalized");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setOldStateLocalized(String)
     */
    @Override
    public void setOldStateLocalized(String value) {
        String oldValue = this.getOldStateLocalized();
        dgtATRow.setValue("X_oldStateLocalized", value);
        firePropertyChange("oldStateLocalized", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getOsIdentifier()
     */
    @Override
    public String getOsIdentifier() {
        // The three similarly named columns X_osIdentifier, X_osiIdentifier and X_osoIdentifier
        // are distinct fields, each with its own event name.
        return (String) dgtATRow.getValue("X_osIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setOsIdentifier(String)
     */
    @Override
    public void setOsIdentifier(String value) {
        String oldValue = this.getOsIdentifier();
        dgtATRow.setValue("X_osIdentifier", value);
        firePropertyChange("osIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getOsiIdentifier()
     */
    @Override
    public String getOsiIdentifier() {
        return (String) dgtATRow.getValue("X_osiIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setOsiIdentifier(String)
     */
    @Override
    public void setOsiIdentifier(String value) {
        String oldValue = this.getOsiIdentifier();
        dgtATRow.setValue("X_osiIdentifier", value);
        firePropertyChange("osiIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getOsoIdentifier()
     */
    @Override
    public String getOsoIdentifier() {
        return (String) dgtATRow.getValue("X_osoIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setOsoIdentifier(String)
     */
    @Override
    public void setOsoIdentifier(String value) {
        String oldValue = this.getOsoIdentifier();
        dgtATRow.setValue("X_osoIdentifier", value);
        firePropertyChange("osoIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getPoiIdentifier()
     */
    @Override
    public String getPoiIdentifier() {
        return (String) dgtATRow.getValue("X_poiIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setPoiIdentifier(String)
     */
    @Override
    public void setPoiIdentifier(String value) {
        String oldValue = this.getPoiIdentifier();
        dgtATRow.setValue("X_poiIdentifier", value);
        firePropertyChange("poiIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getProductBatchIdentifier()
     */
    @Override
    public String getProductBatchIdentifier() {
        return (String) dgtATRow.getValue("X_productBatchIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setProductBatchIdentifier(String)
     */
    @Override
    public void setProductBatchIdentifier(String value) {
        String oldValue = this.getProductBatchIdentifier();
        dgtATRow.setValue("X_productBatchIdentifier", value);
        firePropertyChange("productBatchIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getProductPart()
     */
    @Override
    public Part getProductPart() {
        // Delegates to the handler bound to X_productPart.
        return refProductPart.getReference();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setProductPart(Part)
     */
    @Override
    public void setProductPart(Part value) {
        // Reported as "productPart". X_productPartIdentifier is left unchanged.
        refProductPart.setReference(value, this.pcs, "productPart");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getProductPartIdentifier()
     */
    @Override
    public String getProductPartIdentifier() {
        // A plain string column, independent of the Part reference held by refProductPart.
        return (String) dgtATRow.getValue("X_productPartIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setProductPartIdentifier(String)
     */
    @Override
    public void setProductPartIdentifier(String value) {
        String oldValue = this.getProductPartIdentifier();
        dgtATRow.setValue("X_productPartIdentifier", value);
        firePropertyChange("productPartIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getPropertyTypeIdentifier()
     */
    @Override
    public String getPropertyTypeIdentifier() {
        // A plain string column kept apart from the equPropertyType reference.
        return (String) dgtATRow.getValue("X_propertyTypeIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setPropertyTypeIdentifier(String)
     */
    @Override
    public void setPropertyTypeIdentifier(String value) {
        String oldValue = this.getPropertyTypeIdentifier();
        dgtATRow.setValue("X_propertyTypeIdentifier", value);
        firePropertyChange("propertyTypeIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getRtOperationIdentifier()
     */
    @Override
    public String getRtOperationIdentifier() {
        return (String) dgtATRow.getValue("X_rtOperationIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setRtOperationIdentifier(String)
     */
    @Override
    public void setRtOperationIdentifier(String value) {
        String oldValue = this.getRtOperationIdentifier();
        dgtATRow.setValue("X_rtOperationIdentifier", value);
        firePropertyChange("rtOperationIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getRtPhaseIdentifier()
     */
    @Override
    public String getRtPhaseIdentifier() {
        return (String) dgtATRow.getValue("X_rtPhaseIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setRtPhaseIdentifier(String)
     */
    @Override
    public void setRtPhaseIdentifier(String value) {
        String oldValue = this.getRtPhaseIdentifier();
        dgtATRow.setValue("X_rtPhaseIdentifier", value);
        firePropertyChange("rtPhaseIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getRtProcedureIdentifier()
     */
    @Override
    public String getRtProcedureIdentifier() {
        return (String) dgtATRow.getValue("X_rtProcedureIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setRtProcedureIdentifier(String)
     */
    @Override
    public void setRtProcedureIdentifier(String value) {
        String oldValue = this.getRtProcedureIdentifier();
        dgtATRow.setValue("X_rtProcedureIdentifier", value);
        firePropertyChange("rtProcedureIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getRtupIdentifier()
     */
    @Override
    public String getRtupIdentifier() {
        return (String) dgtATRow.getValue("X_rtupIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setRtupIdentifier(String)
     */
    @Override
    public void setRtupIdentifier(String value) {
        String oldValue = this.getRtupIdentifier();
        dgtATRow.setValue("X_rtupIdentifier", value);
        firePropertyChange("rtupIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getS88equipment()
     */
    @Override
    public IMESS88Equipment getS88equipment() {
        // The equipment object comes from the handler.
        return refS88equipment.getReference();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setS88equipment(IMESS88Equipment)
     */
    @Override
    public void setS88equipment(IMESS88Equipment value) {
        // The equipment reference is reported as "s88equipment" through the change support.
        refS88equipment.setReference(value, this.pcs, "s88equipment");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getS88roomIdentifier()
     */
    @Override
    public String getS88roomIdentifier() {
        return (String) dgtATRow.getValue("X_s88roomIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setS88roomIdentifier(String)
     */
    @Override
    public void setS88roomIdentifier(String value) {
        String oldValue = this.getS88roomIdentifier();
        dgtATRow.setValue("X_s88roomIdentifier", value);
        firePropertyChange("s88roomIdentifier", oldValue, value);
    }

    /**
     * Get the value of the s88stGraphDisplayStr field
     * 
     * @return The field value
     */
    protected String getS88stGraphDisplayStr() {
        // Protected, with no interface counterpart here; its event name is
        // PROP_NAME_S88STGRAPHDISPLAYSTR.
        return (String) dgtATRow.getValue("X_s88stGraphDisplayStr");
    }

    /**
     * Set the value of the s88stGraphDisplayStr field
     * 
     * @param value
     *            the new field value
     */
    protected void setS88stGraphDisplayStr(String value) {
        String oldValue = this.getS88stGraphDisplayStr();
        dgtATRow.setValue("X_s88stGraphDisplayStr", value);
        // Uses the constant rather than a literal, so subclasses can match on the same name.
        firePropertyChange(PROP_NAME_S88STGRAPHDISPLAYSTR, oldValue, value);
    }

    /**
     * Get the value of the s88stGraphIdentifier field
     * 
     * @return The field value
     */
    protected String getS88stGraphIdentifier() {
        // A protected accessor for X_s88stGraphIdentifier.
        return (String) dgtATRow.getValue("X_s88stGraphIdentifier");
    }

    /**
     * Set the value of the s88stGraphIdentifier field
     * 
     * @param value
     *            the new field value
     */
    protected void setS88stGraphIdentifier(String value) {
        String oldValue = this.getS88stGraphIdentifier();
        dgtATRow.setValue("X_s88stGraphIdentifier", value);
        // The event name comes from PROP_NAME_S88STGRAPHIDENTIFIER.
        firePropertyChange(PROP_NAME_S88STGRAPHIDENTIFIER, oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getSignature()
     */
    @Override
    public IMESSignature getSignature() {
        // The signature object comes from the handler, not from the string identifier column.
        return refSignature.getReference();
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setSignature(IMESSignature)
     */
    @Override
    public void setSignature(IMESSignature value) {
        // Changing the reference leaves X_signatureIdentifier and X_signatureComment as they were.
        refSignature.setReference(value, this.pcs, "signature");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getSignatureComment()
     */
    @Override
    public String getSignatureComment() {
        return (String) dgtATRow.getValue("X_signatureComment");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setSignatureComment(String)
     */
    @Override
    public void setSignatureComment(String value) {
        // Fires "signatureComment" with the previous comment captured first.
        String oldValue = this.getSignatureComment();
        dgtATRow.setValue("X_signatureComment", value);
        firePropertyChange("signatureComment", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getSignatureIdentifier()
     */
    @Override
    public String getSignatureIdentifier() {
        return (String) dgtATRow.getValue("X_signatureIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setSignatureIdentifier(String)
     */
    @Override
    public void setSignatureIdentifier(String value) {
        String oldValue = this.getSignatureIdentifier();
        dgtATRow.setValue("X_signatureIdentifier", value);
        firePropertyChange("signatureIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getStationIdentifier()
     */
    @Override
    public String getStationIdentifier() {
        return (String) dgtATRow.getValue("X_stationIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setStationIdentifier(String)
     */
    @Override
    public void setStationIdentifier(String value) {
        String oldValue = this.getStationIdentifier();
        dgtATRow.setValue("X_stationIdentifier", value);
        firePropertyChange("stationIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getTransition()
     */
    @Override
    public String getTransition() {
        // X_transition and X_transitionLocalized are independent columns, much like the old and
        // new states.
        return (String) dgtATRow.getValue("X_transition");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setTransition(String)
     */
    @Override
    public void setTransition(String value) {
        String oldValue = this.getTransition();
        dgtATRow.setValue("X_transition", value);
        firePropertyChange("transition", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getTransitionLocalized()
     */
    @Override
    public String getTransitionLocalized() {
        return (String) dgtATRow.getValue("X_transitionLocalized");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setTransitionLocalized(String)
     */
    @Override
    public void setTransitionLocalized(String value) {
        // Fires "transitionLocalized" and leaves the raw transition column alone.
        String oldValue = this.getTransitionLocalized();
        dgtATRow.setValue("X_transitionLocalized", value);
        firePropertyChange("transitionLocalized", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getUserIdentifier()
     */
    @Override
    public String getUserIdentifier() {
        return (String) dgtATRow.getValue("X_userIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setUserIdentifier(String)
     */
    @Override
    public void setUserIdentifier(String value) {
        String oldValue = this.getUserIdentifier();
        dgtATRow.setValue("X_userIdentifier", value);
        firePropertyChange("userIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getWorkcenterIdentifier()
     */
    @Override
    public String getWorkcenterIdentifier() {
        return (String) dgtATRow.getValue("X_workcenterIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setWorkcenterIdentifier(String)
     */
    @Override
    public void setWorkcenterIdentifier(String value) {
        String oldValue = this.getWorkcenterIdentifier();
        dgtATRow.setValue("X_workcenterIdentifier", value);
        firePropertyChange("workcenterIdentifier", oldValue, value);
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#getWorkflowIdentifier()
     */
    @Override
    public String getWorkflowIdentifier() {
        return (String) dgtATRow.getValue("X_workflowIdentifier");
    }

    /**
     * @see IMESGeneratedS88EquipmentLogbook#setWorkflowIdentifier(String)
     */
    @Override
    public void setWorkflowIdentifier(String value) {
        String oldValue = this.getWorkflowIdentifier();
        dgtATRow.setValue("X_workflowIdentifier", value);
        // Fires "workflowIdentifier" after the write, with the value read just before it.
        firePropertyChange("workflowIdentifier", oldValue, value);
    }

    /**
     * @see BulkSaveableMESATObject#prepareATRowForSave()
     */
    @Override
    protected Response prepareATRowForSave() {
        // The base class prepares its part of the row first, and its Response is then passed to
        // each handler so they add to the same result.
        Response response = super.prepareATRowForSave();
        // Only objects that are new at this point receive an index. Objects already saved keep the
        // index stored in their row.
        if (this.isNew()) {
            // getAndIncrement returns the current count and raises it atomically. The counter
            // starts at 1 and is shared by all instances, so the first two new logbooks saved
            // after the class loads get 1 and then 2, even across threads.
            this.setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
        }

        // Each of the five handlers prepares its column for save, in the order they were declared.
        refEquPropertyType.prepareATRowForSave(response);
        refFlexibleStateModel.prepareATRowForSave(response);
        refProductPart.prepareATRowForSave(response);
        refS88equipment.prepareATRowForSave(response);
        refSignature.prepareATRowForSave(response);

        // The same Response that the base class returned, passed through every handler, goes back
        // to the caller.
        return response;
    }
}
