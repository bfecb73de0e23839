/*
 * Wraps one row of the AT definition "X_EquipmentPropertyType" and exposes its columns as bean
 * properties. Plain text and number columns are read from and written to dgtATRow directly, and
 * each setter fires a change event with the old and new value. Five attributes store only a
 * numeric choice value and resolve the element through MESChoiceListHelper on every read, offering
 * an element view, a meaning view and a value view. Four object references live in
 * MESATObjectReferenceFieldHandler fields that must follow the row's life cycle: they are copied
 * in the copy constructor, resynchronized after a row refresh, and written back in
 * prepareATRowForSave.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyType;

/**
 * Generated base for objects stored under the AT definition "X_EquipmentPropertyType".
 * Plain values live in dgtATRow columns; object references go through a MESATObjectReferenceFieldHandler.
 */
public abstract class MESGeneratedEquipmentPropertyType extends BulkSaveableMESATObject implements IMESGeneratedEquipmentPropertyType
{
    /**
     * Each handler is bound to this object and to one reference column, and the getters and
     * setters of the four reference properties go only through these handlers, never through
     * dgtATRow directly. Because these are instance field initializers, they run after the
     * superclass constructor returns, so none of them exists while super(...) is executing.
     */
    private final MESATObjectReferenceFieldHandler<FlexibleStateModel> refAutomaticFSM = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, FlexibleStateModel.class, "X_automaticFSM");
    private final MESATObjectReferenceFieldHandler<IMESChoiceList> refChoiceList = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESChoiceList.class, "X_choiceList");
    private final MESATObjectReferenceFieldHandler<UnitOfMeasure> refEngineeringUnit = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, UnitOfMeasure.class, "X_engineeringUnit");
    private final MESATObjectReferenceFieldHandler<IMESTagGroupDefinition> refTagGroupDefinition = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESTagGroupDefinition.class, "X_tagGroupDefinition");

    /**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
     */
    @Override
    public String getATDefinitionName()
    {
        // The filter class queries the same name through its ATDEFINITION_NAME constant, so the
        // two strings must stay equal for filtered results to be objects of this type.
        return "X_EquipmentPropertyType";
    }

    public MESGeneratedEquipmentPropertyType(long key)
    {
        super(key);
    }

    /**
     * Copy constructor.
     */
    public MESGeneratedEquipmentPropertyType(MESGeneratedEquipmentPropertyType source)
    {
        super(source);
        // By this point super(source) has returned and the field initializers have built new
        // handlers for this copy. Each initFromCopyConstructor call carries over the state of the
        // matching source handler. Without these four calls, the copy's reference properties would
        // start from freshly created handlers instead of matching the source.
        refAutomaticFSM.initFromCopyConstructor(source.refAutomaticFSM);
        refChoiceList.initFromCopyConstructor(source.refChoiceList);
        refEngineeringUnit.initFromCopyConstructor(source.refEngineeringUnit);
        refTagGroupDefinition.initFromCopyConstructor(source.refTagGroupDefinition);
    }

    /**
     * Wraps an existing row; as with every constructor here, the four handlers are created only
     * after super(baseATRow) returns.
     */
    public MESGeneratedEquipmentPropertyType(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedEquipmentPropertyType()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        // After the row is reloaded, each handler resynchronizes from its column so that
        // getReference reflects the new row data. The handlers run first and the superclass step
        // runs last. A new reference field needs its own line here, in prepareATRowForSave and in
        // the copy constructor.
        refAutomaticFSM.synchronizeAfterATRowRefresh();
        refChoiceList.synchronizeAfterATRowRefresh();
        refEngineeringUnit.synchronizeAfterATRowRefresh();
        refTagGroupDefinition.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public FlexibleStateModel getAutomaticFSM()
    {
        return (FlexibleStateModel) refAutomaticFSM.getReference();
    }

    @Override
    public void setAutomaticFSM(FlexibleStateModel value)
    {
        // pcs is passed so that the handler itself fires the "automaticFSM" change event; unlike
        // the plain setters, this method makes no firePropertyChange call of its own.
        refAutomaticFSM.setReference(value, pcs, "automaticFSM");
    }

    /**
     * getCapabilityAsMeaning, getCapabilityAsValue and setCapability all call this getter, so
     * every view comes from the single number in "X_capability", and nothing is cached between
     * calls.
     */
    @Override
    public IMESChoiceElement getCapability()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "S88EquipmentCapability".
        return MESChoiceListHelper.getChoiceElement("S88EquipmentCapability", (Long)dgtATRow.getValue("X_capability"));
    }

    @Override
    public String getCapabilityAsMeaning()
    {
        final IMESChoiceElement element = getCapability();
        // When getCapability yields null, this returns null instead of dereferencing it;
        // getCapabilityAsValue follows the same rule.
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getCapabilityAsValue()
    {
        final IMESChoiceElement element = getCapability();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setCapability(IMESChoiceElement newElement)
    {
        // The old element is looked up before the column is overwritten, because afterwards it
        // could no longer be resolved. Three events fire, so listeners bound to the element, the
        // meaning or the value view are all told. For example, moving from value 1 to value 2
        // fires capabilityAsValue with old 1 and new 2. A null newElement clears the column and
        // reports null as the new meaning and value.
        final IMESChoiceElement oldElement = getCapability();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_capability", newValue);
        firePropertyChange("capability", oldElement, newElement);
        firePropertyChange("capabilityAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("capabilityAsValue", oldValue, newValue);
    }

    @Override
    public void setCapabilityAsMeaning(String meaning)
    {
        // A null meaning clears the capability without any lookup. Any other meaning is resolved
        // in the "S88EquipmentCapability" list, and the result goes through setCapability, which
        // fires all three events.
        setCapability(null == meaning ? null : MESChoiceListHelper.getChoiceElement("S88EquipmentCapability", meaning));
    }

    @Override
    public void setCapabilityAsValue(Long value)
    {
        // Works like setCapabilityAsMeaning, except that the element is found by its numeric value
        // in the same list.
        setCapability(null == value ? null : MESChoiceListHelper.getChoiceElement("S88EquipmentCapability", value));
    }

    @Override
    public IMESChoiceList getChoiceList()
    {
        return refChoiceList.getReference();
    }

    @Override
    public void setChoiceList(IMESChoiceList value)
    {
        // Only the reference goes through the handler; this setter does not write the separate
        // "X_choiceListName" text column.
        refChoiceList.setReference(value, pcs, "choiceList");
    }

    @Override
    public String getChoiceListName()
    {
        // The cast assumes the column holds a String; any other stored type would throw
        // ClassCastException here.
        return (String)dgtATRow.getValue("X_choiceListName");
    }

    @Override
    public void setChoiceListName(String value)
    {
        // The old value is read before the write so the event can carry the previous text; every
        // plain setter below follows the same read, write, fire order.
        final String oldValue = getChoiceListName();
        dgtATRow.setValue("X_choiceListName", value);
        firePropertyChange("choiceListName", oldValue, value);
    }

    @Override
    public String getClassName()
    {
        return (String)dgtATRow.getValue("X_className");
    }

    @Override
    public void setClassName(String value)
    {
        final String oldValue = getClassName();
        dgtATRow.setValue("X_className", value);
        firePropertyChange("className", oldValue, value);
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
    public UnitOfMeasure getEngineeringUnit()
    {
        return (UnitOfMeasure) refEngineeringUnit.getReference();
    }

    @Override
    public void setEngineeringUnit(UnitOfMeasure value)
    {
        refEngineeringUnit.setReference(value, pcs, "engineeringUnit");
    }

    @Override
    public String getFsmRelationshipName()
    {
        return (String)dgtATRow.getValue("X_fsmRelationshipName");
    }

    @Override
    public void setFsmRelationshipName(String value)
    {
        final String oldValue = getFsmRelationshipName();
        dgtATRow.setValue("X_fsmRelationshipName", value);
        firePropertyChange("fsmRelationshipName", oldValue, value);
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
    public IMESChoiceElement getLiveDateType()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "EqmLiveDataType".
        return MESChoiceListHelper.getChoiceElement("EqmLiveDataType", (Long)dgtATRow.getValue("X_liveDateType"));
    }

    @Override
    public String getLiveDateTypeAsMeaning()
    {
        final IMESChoiceElement element = getLiveDateType();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getLiveDateTypeAsValue()
    {
        final IMESChoiceElement element = getLiveDateType();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setLiveDateType(IMESChoiceElement newElement)
    {
        final IMESChoiceElement oldElement = getLiveDateType();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        // Follows the same three-event pattern as setCapability, storing the number in
        // "X_liveDateType" and resolving it in the "EqmLiveDataType" list.
        dgtATRow.setValue("X_liveDateType", newValue);
        firePropertyChange("liveDateType", oldElement, newElement);
        firePropertyChange("liveDateTypeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("liveDateTypeAsValue", oldValue, newValue);
    }

    @Override
    public void setLiveDateTypeAsMeaning(String meaning)
    {
        // A null meaning clears the attribute directly; otherwise the element is looked up by
        // meaning in "EqmLiveDataType".
        setLiveDateType(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EqmLiveDataType", meaning));
    }

    @Override
    public void setLiveDateTypeAsValue(Long value)
    {
        setLiveDateType(null == value ? null : MESChoiceListHelper.getChoiceElement("EqmLiveDataType", value));
    }

    @Override
    public String getObjectIdentifier()
    {
        return (String)dgtATRow.getValue("X_objectIdentifier");
    }

    @Override
    public void setObjectIdentifier(String value)
    {
        final String oldValue = getObjectIdentifier();
        dgtATRow.setValue("X_objectIdentifier", value);
        firePropertyChange("objectIdentifier", oldValue, value);
    }

    @Override
    public Long getObjectType()
    {
        // Unlike the five choice-backed attributes, this Long is returned as stored, with no list
        // lookup.
        return (Long)dgtATRow.getValue("X_objectType");
    }

    @Override
    public void setObjectType(Long value)
    {
        final Long oldValue = getObjectType();
        dgtATRow.setValue("X_objectType", value);
        firePropertyChange("objectType", oldValue, value);
    }

    @Override
    public IMESChoiceElement getPurpose()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "S88EquipmentPropertyTypePurpose".
        return MESChoiceListHelper.getChoiceElement("S88EquipmentPropertyTypePurpose", (Long)dgtATRow.getValue("X_purpose"));
    }

    @Override
    public String getPurposeAsMeaning()
    {
        final IMESChoiceElement element = getPurpose();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getPurposeAsValue()
    {
        final IMESChoiceElement element = getPurpose();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setPurpose(IMESChoiceElement newElement)
    {
        final IMESChoiceElement oldElement = getPurpose();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        // Only the number is stored; getPurpose resolves it again in
        // "S88EquipmentPropertyTypePurpose" on each read.
        dgtATRow.setValue("X_purpose", newValue);
        firePropertyChange("purpose", oldElement, newElement);
        firePropertyChange("purposeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("purposeAsValue", oldValue, newValue);
    }

    @Override
    public void setPurposeAsMeaning(String meaning)
    {
        setPurpose(null == meaning ? null : MESChoiceListHelper.getChoiceElement("S88EquipmentPropertyTypePurpose", meaning));
    }

    @Override
    public void setPurposeAsValue(Long value)
    {
        setPurpose(null == value ? null : MESChoiceListHelper.getChoiceElement("S88EquipmentPropertyTypePurpose", value));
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
    public String getStringValue()
    {
        return (String)dgtATRow.getValue("X_stringValue");
    }

    @Override
    public void setStringValue(String value)
    {
        final String oldValue = getStringValue();
        dgtATRow.setValue("X_stringValue", value);
        firePropertyChange("stringValue", oldValue, value);
    }

    @Override
    public IMESTagGroupDefinition getTagGroupDefinition()
    {
        return refTagGroupDefinition.getReference();
    }

    @Override
    public void setTagGroupDefinition(IMESTagGroupDefinition value)
    {
        // As with the other references, the "tagGroupDefinition" change event is fired through the
        // handler using pcs.
        refTagGroupDefinition.setReference(value, pcs, "tagGroupDefinition");
    }

    @Override
    public IMESChoiceElement getTechnicalType()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "TechnicalEquipmentPropertyType".
        return MESChoiceListHelper.getChoiceElement("TechnicalEquipmentPropertyType", (Long)dgtATRow.getValue("X_technicalType"));
    }

    @Override
    public String getTechnicalTypeAsMeaning()
    {
        final IMESChoiceElement element = getTechnicalType();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getTechnicalTypeAsValue()
    {
        final IMESChoiceElement element = getTechnicalType();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setTechnicalType(IMESChoiceElement newElement)
    {
        final IMESChoiceElement oldElement = getTechnicalType();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        dgtATRow.setValue("X_technicalType", newValue);
        firePropertyChange("technicalType", oldElement, newElement);
        firePropertyChange("technicalTypeAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("technicalTypeAsValue", oldValue, newValue);
    }

    @Override
    public void setTechnicalTypeAsMeaning(String meaning)
    {
        // A null meaning clears the technical type; any other meaning is looked up in
        // "TechnicalEquipmentPropertyType" before setTechnicalType stores its value.
        setTechnicalType(null == meaning ? null : MESChoiceListHelper.getChoiceElement("TechnicalEquipmentPropertyType", meaning));
    }

    @Override
    public void setTechnicalTypeAsValue(Long value)
    {
        setTechnicalType(null == value ? null : MESChoiceListHelper.getChoiceElement("TechnicalEquipmentPropertyType", value));
    }

    @Override
    public IMESChoiceElement getUsage()
    {
        // Only the numeric choice value is stored; the element is looked up in the list "EqmPropertyTypeUsage".
        return MESChoiceListHelper.getChoiceElement("EqmPropertyTypeUsage", (Long)dgtATRow.getValue("X_usage"));
    }

    @Override
    public String getUsageAsMeaning()
    {
        final IMESChoiceElement element = getUsage();
        return null == element ? null : element.getMeaning();
    }

    @Override
    public Long getUsageAsValue()
    {
        final IMESChoiceElement element = getUsage();
        return null == element ? null : element.getValue();
    }

    @Override
    public void setUsage(IMESChoiceElement newElement)
    {
        final IMESChoiceElement oldElement = getUsage();
        final String oldMeaning = null == oldElement ? null : oldElement.getMeaning();
        final Long oldValue = null == oldElement ? null : oldElement.getValue();
        final String newMeaning = null == newElement ? null : newElement.getMeaning();
        final Long newValue = null == newElement ? null : newElement.getValue();
        // Only the element's numeric value reaches the row; getUsage later resolves it in
        // "EqmPropertyTypeUsage".
        dgtATRow.setValue("X_usage", newValue);
        firePropertyChange("usage", oldElement, newElement);
        firePropertyChange("usageAsMeaning", oldMeaning, newMeaning);
        firePropertyChange("usageAsValue", oldValue, newValue);
    }

    @Override
    public void setUsageAsMeaning(String meaning)
    {
        setUsage(null == meaning ? null : MESChoiceListHelper.getChoiceElement("EqmPropertyTypeUsage", meaning));
    }

    @Override
    public void setUsageAsValue(Long value)
    {
        setUsage(null == value ? null : MESChoiceListHelper.getChoiceElement("EqmPropertyTypeUsage", value));
    }

    @Override
    protected Response prepareATRowForSave()
    {
        // The superclass prepares the row and creates the Response first. Each handler then writes
        // its reference into its column and receives that same response, so the caller gets one
        // combined result.
        final Response response = super.prepareATRowForSave();
        refAutomaticFSM.prepareATRowForSave(response);
        refChoiceList.prepareATRowForSave(response);
        refEngineeringUnit.prepareATRowForSave(response);
        refTagGroupDefinition.prepareATRowForSave(response);
        return response;
    }

}
