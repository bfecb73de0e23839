/*
 * Adds equipment properties to the status-controlled base by passing every property-holder call to
 * a holder supplied through the four-argument init. That init also sets up the state proxy and the
 * history and logbook creators through the parent. The holder field is transient, so after
 * deserialization it is null until init runs again. Some accessors are synchronized on this
 * instance and others are not, and that lock covers only calls made through this object. For bulk
 * save, properties are prepared and then queued under key 0, apart from the history and logbook
 * entries the parent queues under key 1.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmLogbookEntriesCreator;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

import java.util.List;

public abstract class AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory 
    extends AbstractStatusControlledS88EquipmentWithChangeHistory 
    implements IEquipmentPropertyHolder 
{
    /**
     * Transient, so it is not serialized; every delegating method below fails with a
     * NullPointerException while it is null.
     */
    private transient IExtendedEquipmentPropertyHolder propertiesHolder;

    public AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory() {
       super();
    }

    public AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory(long key) {
        super(key);
    }

    public AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory(ATRow baseATRow) {
        super(baseATRow);
    }

    public AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory(AbstractStatusControlledS88EquipmentWithPropertiesAndChangeHistory source) {
        super(source);
    }    
    
    protected final void init(
        boolean initStateProxy,
        IExtendedEquipmentPropertyHolder propertiesHolder,
        IEqmChangeHistoryCreator changeHistoryCreator,
        IEqmLogbookEntriesCreator logbookCreator
    ) {
        // The parent init runs first, so the state proxy and creators are ready before the
        // properties holder is stored.
        super.init(initStateProxy, changeHistoryCreator, logbookCreator);
        this.propertiesHolder = propertiesHolder;
    }
    
    protected IExtendedEquipmentPropertyHolder getPropertiesHolder() {
        return propertiesHolder;
    }    
    
    @Override
    public synchronized <T> IMESEquipmentProperty<T> addProperty(final IMESEquipmentPropertyType<T> propertyType) {
        return propertiesHolder.addProperty(propertyType);
    }    
    @Override
    public synchronized void removeProperty(IMESEquipmentProperty property) {
        propertiesHolder.removeProperty(property);
    }
    @Override
    public synchronized List<IMESEquipmentProperty<? extends Object>> getProperties() {
        // The cast through the raw List only changes the static element type; the holder's own
        // list object is returned, not a copy.
        return (List<IMESEquipmentProperty<? extends Object>>) (List) propertiesHolder.getProperties();
    }
    @Override
    public synchronized List<IMESEquipmentProperty<?>> getPropertiesForCategory(final MESS88EquipmentPropertyUiCategories uiCategory) {
        return propertiesHolder.getPropertiesForCategory(uiCategory);
    }
    @Override
    public int getNumberOfPropertiesForCategory(final MESS88EquipmentPropertyUiCategories uiCategory) {
        // Unlike getPropertiesForCategory, this count is not synchronized on this object.
        return propertiesHolder.getNumberOfPropertiesForCategory(uiCategory);
    }    
    @Override
    public IMESEquipmentProperty<?> getProperty(String propertyName) {
        return propertiesHolder.getProperty(propertyName);
    }
    @Override
    public synchronized <T> IMESEquipmentProperty<T> getPropertyOfType(final IMESEquipmentPropertyType<T> propertyType) {
        return propertiesHolder.getPropertyOfType(propertyType);
    }    
    @Override
    public IMESEquipmentProperty<?> getPropertyWithPurpose(IMESChoiceElement purpose) {
        return propertiesHolder.getPropertyWithPurpose(purpose);
    }    
    @Override
    public synchronized List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyType(Class technicalPropertyTypeClass) {
        return propertiesHolder.getPropertiesOfTechnicalPropertyType(technicalPropertyTypeClass);
    }    
    @Override
    public boolean hasPropertyOfType(IMESEquipmentPropertyType<?> propertyType) {
        return propertiesHolder.hasPropertyOfType(propertyType);
    }    
    @Override
    public boolean hasCapabilityValidation(CapabilityValidationEnum validationEnumValue) {
        return propertiesHolder.hasCapabilityValidation(validationEnumValue);
    }    
    @Override
    public boolean hasCapabilityValidation(IMESChoiceElement validationChoiceElement) {
        return propertiesHolder.hasCapabilityValidation(validationChoiceElement);
    }

    protected void saveProperties(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        propertiesHolder.saveProperties(time, comment, accessPrivilege);
    }
    protected void deleteProperties(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        propertiesHolder.deleteProperties(time, comment, accessPrivilege);
    }
    protected void refreshProperties() {
        propertiesHolder.refreshProperties();
    }
    protected void addPropertiesForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
        // The holder is prepared before its properties are read, so any preparation it does takes
        // effect before they are queued.
        propertiesHolder.prepareForBulkSave();
        List properties = propertiesHolder.getProperties();
        // Key 0 separates properties from the history and logbook entries that the parent's
        // helpers add under key 1.
        dependentObjects.addAll(0, properties);
    }    
    protected boolean arePropertiesModified() {
        // Lets a subclass decide whether a property save is needed without reading the holder
        // directly.
        return propertiesHolder.arePropertiesModified();
    }
    
}
