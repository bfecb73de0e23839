/*
 * Maps one row of the X_EquipmentProperty definition to an equipment property. The row holds typed
 * value columns (boolean, long, string and MeasuredValue, with min and max pairs for long and
 * MeasuredValue), description and object-identity columns, UI columns and seven references to
 * other objects. Scalar columns are read and written directly on dgtATRow with a cast to their
 * Java type. Each reference goes through its own MESATObjectReferenceFieldHandler bound to an X_
 * column. Every setter reads the old value, writes and then fires a change event. The copy
 * constructor, synchronizeAfterATRowRefresh and prepareATRowForSave each walk the seven handlers,
 * so a new reference must be added to all three.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty;

public abstract class MESGeneratedEquipmentProperty extends BulkSaveableMESATObject implements IMESGeneratedEquipmentProperty
{

    /**
     * Each handler is built in a field initializer, so all seven exist before any constructor body
     * runs, whichever constructor is used.
     */
    private final MESATObjectReferenceFieldHandler<IMESEquipmentPropertyType> refEquipmentPropertyType = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESEquipmentPropertyType.class, "X_equipmentPropertyType");
    /**
     * The parent equipment and parent equipment class are separate references, each with its own
     * column, handler and setter. Nothing in this class links one to the other, so both can be set
     * at the same time.
     */
    private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refParentEquipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_parentEquipment");
    private final MESATObjectReferenceFieldHandler<IMESS88EquipmentClass> refParentEquipmentClass = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88EquipmentClass.class, "X_parentEquipmentClass");
    /**
     * Each PROP_NAME constant equals the event name that the matching protected setter passes as a
     * literal; for example, setRanges fires ranges. Change the constant and the literal together,
     * or listeners keyed on the constant will not match the event.
     */
    protected static final String PROP_NAME_RANGES = "ranges";
    private final MESATObjectReferenceFieldHandler<IMESRanges> refRanges = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRanges.class, "X_ranges");
    protected static final String PROP_NAME_SCALETESTANDCALIBR = "scaleTestAndCalibr";
    private final MESATObjectReferenceFieldHandler<IMESScaleTestAndCalibration> refScaleTestAndCalibr = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESScaleTestAndCalibration.class, "X_scaleTestAndCalibr");
    protected static final String PROP_NAME_SCALESCONFIGURATION = "scalesConfiguration";
    private final MESATObjectReferenceFieldHandler<IMESScalesConfiguration> refScalesConfiguration = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESScalesConfiguration.class, "X_scalesConfiguration");
    /**
     * This reference to a tag group sits beside the plain X_tagName column, and the two are set
     * independently.
     */
    private final MESATObjectReferenceFieldHandler<IMESTagGroup> refTagGroup = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESTagGroup.class, "X_tagGroup");
    /**
     * These four constants name the UI properties, which have only protected accessors, for use by
     * subclasses.
     */
    protected static final String PROP_NAME_UICATEGORY = "uiCategory";
    protected static final String PROP_NAME_UIDISPLAYONTILE = "uiDisplayOnTile";
    protected static final String PROP_NAME_UIINTERNALVALUES = "uiInternalValues";
    protected static final String PROP_NAME_UIPOSITION = "uiPosition";

    /**
     * @see com.datasweep.compatibility.client.ATObject#getATDefinitionName()
     */
    public String getATDefinitionName()
    {
        // Every X_ column literal in this class belongs to this definition, so the name and the
        // column names must match the same data model.
        return "X_EquipmentProperty";
    }

    /**
     * @see com.talvaria.mes.commons.base.impl.AbstractMESObject#AbstractMESObject( long )
     */
    public MESGeneratedEquipmentProperty(long key)
    {
        super(key);
    }

    /**
     * Copy constructor.
     */
    public MESGeneratedEquipmentProperty(MESGeneratedEquipmentProperty source)
    {
        super(source);
        // Field initializers have run once super(source) returns, so each handler exists here. All
        // seven are seeded from the source's matching handler, in the same order used for refresh
        // and save.
        refEquipmentPropertyType.initFromCopyConstructor(source.refEquipmentPropertyType);
        refParentEquipment.initFromCopyConstructor(source.refParentEquipment);
        refParentEquipmentClass.initFromCopyConstructor(source.refParentEquipmentClass);
        refRanges.initFromCopyConstructor(source.refRanges);
        refScaleTestAndCalibr.initFromCopyConstructor(source.refScaleTestAndCalibr);
        refScalesConfiguration.initFromCopyConstructor(source.refScalesConfiguration);
        refTagGroup.initFromCopyConstructor(source.refTagGroup);
    }

    /**
     * @see AbstractMESObject#AbstractMESObject( ATRow )
     */
    public MESGeneratedEquipmentProperty(ATRow baseATRow)
    {
        // The handler fields are created by their initializers here as well. The row itself goes
        // only to the superclass, and this body seeds no handler.
        super(baseATRow);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedEquipmentProperty()
    {
        super();
    }

    /**
     * @see AbstractDatasweepObject#synchronizeAfterATRowRefresh()
     */
    protected void synchronizeAfterATRowRefresh()
    {
        // All seven handlers are synchronized before the superclass step, in the same order as in
        // the copy constructor and in prepareATRowForSave.
        refEquipmentPropertyType.synchronizeAfterATRowRefresh();
        refParentEquipment.synchronizeAfterATRowRefresh();
        refParentEquipmentClass.synchronizeAfterATRowRefresh();
        refRanges.synchronizeAfterATRowRefresh();
        refScaleTestAndCalibr.synchronizeAfterATRowRefresh();
        refScalesConfiguration.synchronizeAfterATRowRefresh();
        refTagGroup.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getOPCUpdateRate()
     */
    @Override
    public Long getOPCUpdateRate()
    {
        // A null column returns null, and a value of another type throws ClassCastException at
        // this cast.
        return (Long)dgtATRow.getValue("X_OPCUpdateRate");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setOPCUpdateRate(Long)
     */
    @Override
    public void setOPCUpdateRate(Long value)
    {
        final Long oldValue = getOPCUpdateRate();
        dgtATRow.setValue("X_OPCUpdateRate", value);
        // The event name is spelled OPCUpdateRate, with leading capitals, unlike the lower camel
        // case of the other events. Listeners must use this exact spelling.
        firePropertyChange("OPCUpdateRate", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getBooleanValue()
     */
    @Override
    public Boolean getBooleanValue()
    {
        // Returns Boolean rather than boolean, so an unset column comes back as null. Unboxing
        // that into a boolean would throw NullPointerException.
        return (Boolean)dgtATRow.getValue("X_booleanValue");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setBooleanValue(Boolean)
     */
    @Override
    public void setBooleanValue(Boolean value)
    {
        // The old value is read before the write so the event can carry it. For example, with true
        // stored and false passed in, the event is booleanValue with true then false.
        final Boolean oldValue = getBooleanValue();
        dgtATRow.setValue("X_booleanValue", value);
        firePropertyChange("booleanValue", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getDataType()
     */
    @Override
    public Long getDataType()
    {
        // The data type is kept as a Long code that this class stores and returns without
        // interpreting it.
        return (Long)dgtATRow.getValue("X_dataType");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setDataType(Long)
     */
    @Override
    public void setDataType(Long value)
    {
        final Long oldValue = getDataType();
        dgtATRow.setValue("X_dataType", value);
        firePropertyChange("dataType", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String)dgtATRow.getValue("X_description");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setDescription(String)
     */
    @Override
    public void setDescription(String value)
    {
        final String oldValue = getDescription();
        dgtATRow.setValue("X_description", value);
        firePropertyChange("description", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getEquipmentPropertyType()
     */
    @Override
    public IMESEquipmentPropertyType getEquipmentPropertyType()
    {
        return refEquipmentPropertyType.getReference();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setEquipmentPropertyType(IMESEquipmentPropertyType)
     */
    @Override
    public void setEquipmentPropertyType(IMESEquipmentPropertyType value)
    {
        // The handler receives pcs and the event name equipmentPropertyType along with the new
        // value. A null argument is handed over unchanged.
        refEquipmentPropertyType.setReference(value, pcs, "equipmentPropertyType");
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getLongValue()
     */
    @Override
    public Long getLongValue()
    {
        // Each value column (boolean, long, string, MeasuredValue) has its own getter and setter,
        // so setting one leaves the others as they are.
        return (Long)dgtATRow.getValue("X_longValue");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setLongValue(Long)
     */
    @Override
    public void setLongValue(Long value)
    {
        final Long oldValue = getLongValue();
        dgtATRow.setValue("X_longValue", value);
        firePropertyChange("longValue", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getLongValueMax()
     */
    @Override
    public Long getLongValueMax()
    {
        return (Long)dgtATRow.getValue("X_longValueMax");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setLongValueMax(Long)
     */
    @Override
    public void setLongValueMax(Long value)
    {
        // The value is stored as given; this setter does not compare it with X_longValue or
        // X_longValueMin.
        final Long oldValue = getLongValueMax();
        dgtATRow.setValue("X_longValueMax", value);
        firePropertyChange("longValueMax", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getLongValueMin()
     */
    @Override
    public Long getLongValueMin()
    {
        return (Long)dgtATRow.getValue("X_longValueMin");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setLongValueMin(Long)
     */
    @Override
    public void setLongValueMin(Long value)
    {
        final Long oldValue = getLongValueMin();
        dgtATRow.setValue("X_longValueMin", value);
        firePropertyChange("longValueMin", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getMeasuredValue()
     */
    @Override
    public MeasuredValue getMeasuredValue()
    {
        // Cast to MeasuredValue, the same type that setMeasuredValue writes. The min and max
        // columns use the same type.
        return (MeasuredValue)dgtATRow.getValue("X_measuredValue");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setMeasuredValue(MeasuredValue)
     */
    @Override
    public void setMeasuredValue(MeasuredValue value)
    {
        final MeasuredValue oldValue = getMeasuredValue();
        dgtATRow.setValue("X_measuredValue", value);
        firePropertyChange("measuredValue", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getMeasuredValueMax()
     */
    @Override
    public MeasuredValue getMeasuredValueMax()
    {
        return (MeasuredValue)dgtATRow.getValue("X_measuredValueMax");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setMeasuredValueMax(MeasuredValue)
     */
    @Override
    public void setMeasuredValueMax(MeasuredValue value)
    {
        // As with the long maximum, this setter does not compare the value with the measured value
        // or its minimum.
        final MeasuredValue oldValue = getMeasuredValueMax();
        dgtATRow.setValue("X_measuredValueMax", value);
        firePropertyChange("measuredValueMax", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getMeasuredValueMin()
     */
    @Override
    public MeasuredValue getMeasuredValueMin()
    {
        return (MeasuredValue)dgtATRow.getValue("X_measuredValueMin");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setMeasuredValueMin(MeasuredValue)
     */
    @Override
    public void setMeasuredValueMin(MeasuredValue value)
    {
        final MeasuredValue oldValue = getMeasuredValueMin();
        dgtATRow.setValue("X_measuredValueMin", value);
        firePropertyChange("measuredValueMin", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getObjectIdentifier()
     */
    @Override
    public String getObjectIdentifier()
    {
        // The object identifier, object key value and object type are three plain columns. No
        // reference handler turns them into an object.
        return (String)dgtATRow.getValue("X_objectIdentifier");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setObjectIdentifier(String)
     */
    @Override
    public void setObjectIdentifier(String value)
    {
        final String oldValue = getObjectIdentifier();
        dgtATRow.setValue("X_objectIdentifier", value);
        firePropertyChange("objectIdentifier", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getObjectKeyValue()
     */
    @Override
    public Long getObjectKeyValue()
    {
        return (Long)dgtATRow.getValue("X_objectKeyValue");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setObjectKeyValue(Long)
     */
    @Override
    public void setObjectKeyValue(Long value)
    {
        final Long oldValue = getObjectKeyValue();
        dgtATRow.setValue("X_objectKeyValue", value);
        firePropertyChange("objectKeyValue", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getObjectType()
     */
    @Override
    public Long getObjectType()
    {
        return (Long)dgtATRow.getValue("X_objectType");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setObjectType(Long)
     */
    @Override
    public void setObjectType(Long value)
    {
        final Long oldValue = getObjectType();
        dgtATRow.setValue("X_objectType", value);
        firePropertyChange("objectType", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getParentEquipment()
     */
    @Override
    public IMESS88Equipment getParentEquipment()
    {
        // Resolved through refParentEquipment. setParentEquipment leaves refParentEquipmentClass
        // as it is.
        return refParentEquipment.getReference();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setParentEquipment(IMESS88Equipment)
     */
    @Override
    public void setParentEquipment(IMESS88Equipment value)
    {
        refParentEquipment.setReference(value, pcs, "parentEquipment");
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getParentEquipmentClass()
     */
    @Override
    public IMESS88EquipmentClass getParentEquipmentClass()
    {
        return refParentEquipmentClass.getReference();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setParentEquipmentClass(IMESS88EquipmentClass)
     */
    @Override
    public void setParentEquipmentClass(IMESS88EquipmentClass value)
    {
        refParentEquipmentClass.setReference(value, pcs, "parentEquipmentClass");
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getRangeValidation()
     */
    @Override
    public Long getRangeValidation()
    {
        // The range-validation setting is a Long code, stored and returned the same way as
        // dataType.
        return (Long)dgtATRow.getValue("X_rangeValidation");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setRangeValidation(Long)
     */
    @Override
    public void setRangeValidation(Long value)
    {
        final Long oldValue = getRangeValidation();
        dgtATRow.setValue("X_rangeValidation", value);
        firePropertyChange("rangeValidation", oldValue, value);
    }

    /**
     * Protected and not part of the interface. The setter below fires under ranges, which equals
     * PROP_NAME_RANGES.
     */
    protected IMESRanges getRanges()
    {
        return refRanges.getReference();
    }

    protected void setRanges(IMESRanges value)
    {
        refRanges.setReference(value, pcs, "ranges");
    }

    /**
     * The name scaleTestAndCalibr is used unchanged for the event and for
     * PROP_NAME_SCALETESTANDCALIBR, and with an X_ prefix for the column.
     */
    protected IMESScaleTestAndCalibration getScaleTestAndCalibr()
    {
        return refScaleTestAndCalibr.getReference();
    }

    protected void setScaleTestAndCalibr(IMESScaleTestAndCalibration value)
    {
        refScaleTestAndCalibr.setReference(value, pcs, "scaleTestAndCalibr");
    }

    /**
     * Protected access to X_scalesConfiguration. The event name scalesConfiguration equals
     * PROP_NAME_SCALESCONFIGURATION.
     */
    protected IMESScalesConfiguration getScalesConfiguration()
    {
        return refScalesConfiguration.getReference();
    }

    protected void setScalesConfiguration(IMESScalesConfiguration value)
    {
        refScalesConfiguration.setReference(value, pcs, "scalesConfiguration");
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getShortDescription()
     */
    @Override
    public String getShortDescription()
    {
        return (String)dgtATRow.getValue("X_shortDescription");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setShortDescription(String)
     */
    @Override
    public void setShortDescription(String value)
    {
        final String oldValue = getShortDescription();
        dgtATRow.setValue("X_shortDescription", value);
        firePropertyChange("shortDescription", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getStringValue()
     */
    @Override
    public String getStringValue()
    {
        return (String)dgtATRow.getValue("X_stringValue");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setStringValue(String)
     */
    @Override
    public void setStringValue(String value)
    {
        final String oldValue = getStringValue();
        dgtATRow.setValue("X_stringValue", value);
        firePropertyChange("stringValue", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getStringValueRange()
     */
    @Override
    public String getStringValueRange()
    {
        // The range for string values is a single String column, and this class does not parse
        // anything inside it.
        return (String)dgtATRow.getValue("X_stringValueRange");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setStringValueRange(String)
     */
    @Override
    public void setStringValueRange(String value)
    {
        final String oldValue = getStringValueRange();
        dgtATRow.setValue("X_stringValueRange", value);
        firePropertyChange("stringValueRange", oldValue, value);
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getTagGroup()
     */
    @Override
    public IMESTagGroup getTagGroup()
    {
        // Unlike tagName, this is a reference, so it is also synchronized on refresh and prepared
        // before a save together with the other handlers.
        return refTagGroup.getReference();
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setTagGroup(IMESTagGroup)
     */
    @Override
    public void setTagGroup(IMESTagGroup value)
    {
        refTagGroup.setReference(value, pcs, "tagGroup");
    }

    /**
     * 
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#getTagName()
     */
    @Override
    public String getTagName()
    {
        return (String)dgtATRow.getValue("X_tagName");
    }

    /**
     *
     * @see com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentProperty#setTagName(String)
     */
    @Override
    public void setTagName(String value)
    {
        // Writing X_tagName does not change the tagGroup reference, and changing the reference
        // does not change this column.
        final String oldValue = getTagName();
        dgtATRow.setValue("X_tagName", value);
        firePropertyChange("tagName", oldValue, value);
    }

    /**
     * The UI columns have only protected accessors. Their event names equal the PROP_NAME_UI
     * constants declared with the fields.
     */
    protected String getUiCategory()
    {
        return (String)dgtATRow.getValue("X_uiCategory");
    }

    protected void setUiCategory(String value)
    {
        final String oldValue = getUiCategory();
        dgtATRow.setValue("X_uiCategory", value);
        firePropertyChange("uiCategory", oldValue, value);
    }

    protected Boolean getUiDisplayOnTile()
    {
        // A null X_uiDisplayOnTile comes back as null, not false.
        return (Boolean)dgtATRow.getValue("X_uiDisplayOnTile");
    }

    protected void setUiDisplayOnTile(Boolean value)
    {
        final Boolean oldValue = getUiDisplayOnTile();
        dgtATRow.setValue("X_uiDisplayOnTile", value);
        firePropertyChange("uiDisplayOnTile", oldValue, value);
    }

    protected String getUiInternalValues()
    {
        return (String)dgtATRow.getValue("X_uiInternalValues");
    }

    protected void setUiInternalValues(String value)
    {
        final String oldValue = getUiInternalValues();
        dgtATRow.setValue("X_uiInternalValues", value);
        firePropertyChange("uiInternalValues", oldValue, value);
    }

    protected Long getUiPosition()
    {
        // A null column returns null rather than zero.
        return (Long)dgtATRow.getValue("X_uiPosition");
    }

    protected void setUiPosition(Long value)
    {
        final Long oldValue = getUiPosition();
        dgtATRow.setValue("X_uiPosition", value);
        firePropertyChange("uiPosition", oldValue, value);
    }

    /**
     * @see BulkSaveableMESATObject#prepareATRowForSave()
     */
    protected Response prepareATRowForSave()
    {
        // The superclass step runs first and supplies the Response. Each of the seven handlers
        // then receives that same object, and it is returned after all of them have had it.
        Response response = super.prepareATRowForSave();
        refEquipmentPropertyType.prepareATRowForSave(response);
        refParentEquipment.prepareATRowForSave(response);
        refParentEquipmentClass.prepareATRowForSave(response);
        refRanges.prepareATRowForSave(response);
        refScaleTestAndCalibr.prepareATRowForSave(response);
        refScalesConfiguration.prepareATRowForSave(response);
        refTagGroup.prepareATRowForSave(response);
        return response;
    }

}
