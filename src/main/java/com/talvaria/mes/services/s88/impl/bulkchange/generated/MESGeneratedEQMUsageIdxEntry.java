/*
 * Wraps one row of the X_EQMUsageIdxEntry definition as a typed object whose properties read and
 * write that row's columns. Each getter casts the raw column value from dgtATRow, and each setter
 * reads the old value, writes the new one and then fires a property-change event. Construction,
 * refresh and save preparation all go to BulkSaveableMESATObject unchanged.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedEQMUsageIdxEntry;

/**
 * The base class for {@code IMESEQMUsageIdxEntry} instances.
 * 
 */
public abstract class MESGeneratedEQMUsageIdxEntry extends BulkSaveableMESATObject
    implements IMESGeneratedEQMUsageIdxEntry
{
    
    /**
     * The definition name is returned as a literal on each call; it must match the definition the
     * row was loaded from.
     */
    public String getATDefinitionName() { return "X_EQMUsageIdxEntry"; }
    
    /**
     * The four constructors cover loading by key, copying another instance, wrapping an existing
     * ATRow and creating an empty object, and each passes straight to the superclass.
     */
    public MESGeneratedEQMUsageIdxEntry(long key) { super(key); }
    public MESGeneratedEQMUsageIdxEntry(MESGeneratedEQMUsageIdxEntry source) { super(source); }
    public MESGeneratedEQMUsageIdxEntry(ATRow baseATRow) { super(baseATRow); }
    public MESGeneratedEQMUsageIdxEntry() { super(); }
	
    /**
     * Adds nothing beyond the superclass refresh; a subclass that overrides it should still call
     * super so the inherited synchronization runs.
     */
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * The cast needs the column to hold a String; any other stored type throws ClassCastException.
     */
    public String getEquipmentName() { return (String)dgtATRow.getValue("X_EquipmentName"); }

    public void setEquipmentName(String theValue)
    {
        // The old value is read before the write so that listeners get the before and after
        // values, for example null and "Mixer" when a name is first set.
        String oldValue = getEquipmentName();
        dgtATRow.setValue("X_EquipmentName", theValue);
        // Events use the camelCase property name, not the column name, so listeners must register
        // for "equipmentName" rather than "X_EquipmentName".
        firePropertyChange("equipmentName", oldValue, theValue);
    }
    
    /**
     * Long columns are returned boxed, so an unset value comes back as whatever the row stores and
     * unboxing a null would throw.
     */
    public Long getEquipmentType() { return (Long)dgtATRow.getValue("X_EquipmentType"); }

    public void setEquipmentType(Long theValue)
    {
        Long oldValue = getEquipmentType();
        dgtATRow.setValue("X_EquipmentType", theValue);
        firePropertyChange("equipmentType", oldValue, theValue);
    }
    
    /**
     * The header key uses the same X_HeaderKey column name that the CBB filter searches on.
     */
    public Long getHeaderKey() { return (Long)dgtATRow.getValue("X_HeaderKey"); }

    public void setHeaderKey(Long theValue)
    {
        Long oldValue = getHeaderKey();
        dgtATRow.setValue("X_HeaderKey", theValue);
        firePropertyChange("headerKey", oldValue, theValue);
    }
    
    public String getParameterChildName() { return (String)dgtATRow.getValue("X_ParameterChildName"); }

    public void setParameterChildName(String theValue)
    {
        String oldValue = getParameterChildName();
        dgtATRow.setValue("X_ParameterChildName", theValue);
        firePropertyChange("parameterChildName", oldValue, theValue);
    }
    
    public String getParameterClassName() { return (String)dgtATRow.getValue("X_ParameterClassName"); }

    public void setParameterClassName(String theValue)
    {
        String oldValue = getParameterClassName();
        dgtATRow.setValue("X_ParameterClassName", theValue);
        firePropertyChange("parameterClassName", oldValue, theValue);
    }
    
    public String getParameterName() { return (String)dgtATRow.getValue("X_ParameterName"); }

    public void setParameterName(String theValue)
    {
        String oldValue = getParameterName();
        dgtATRow.setValue("X_ParameterName", theValue);
        firePropertyChange("parameterName", oldValue, theValue);
    }
    
    public String getPathToUsage() { return (String)dgtATRow.getValue("X_PathToUsage"); }

    public void setPathToUsage(String theValue)
    {
        String oldValue = getPathToUsage();
        dgtATRow.setValue("X_PathToUsage", theValue);
        firePropertyChange("pathToUsage", oldValue, theValue);
    }
    
    public String getTransitionName() { return (String)dgtATRow.getValue("X_TransitionName"); }

    public void setTransitionName(String theValue)
    {
        String oldValue = getTransitionName();
        dgtATRow.setValue("X_TransitionName", theValue);
        firePropertyChange("transitionName", oldValue, theValue);
    }
    
    /**
     * The usage type is kept as a raw Long and converted to nothing here.
     */
    public Long getUsageType() { return (Long)dgtATRow.getValue("X_UsageType"); }

    public void setUsageType(Long theValue)
    {
        Long oldValue = getUsageType();
        dgtATRow.setValue("X_UsageType", theValue);
        firePropertyChange("usageType", oldValue, theValue);
    }
    
    
    
    /* UTILITY ------------------------------------------------------------*/

    @Override
    protected Response prepareATRowForSave()
    {
        // Returns the superclass Response unchanged, so save preparation behaves exactly as in
        // BulkSaveableMESATObject.
        return super.prepareATRowForSave();
    }
}
