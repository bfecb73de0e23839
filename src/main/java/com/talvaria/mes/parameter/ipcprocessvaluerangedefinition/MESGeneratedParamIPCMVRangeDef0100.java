package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated from AT definition RS_ParamIPCMVRangeDef0100
 *
 * This class serves as a place for generated code only. Do not change
 * this class. If you have to change behavior, overwrite deviant methods
 * in the target class MESParamIPCMVRangeDef0100 using \@Override.
 */

public abstract class MESGeneratedParamIPCMVRangeDef0100 extends BulkSaveableMESATObject
{
    /**
     * Static constants are not polymorphic. A subclass that hides this name must also override
     * getATDefinitionName, or it still reports RS_ParamIPCMVRangeDef0100.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamIPCMVRangeDef0100";

    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamIPCMVRangeDef0100(long key)
    {
        super(key);
        // nothing further to do
    }

    public MESGeneratedParamIPCMVRangeDef0100(MESGeneratedParamIPCMVRangeDef0100 source)
    {
        super(source);
        // nothing further to do
    }

    public MESGeneratedParamIPCMVRangeDef0100(ATRow baseATRow)
    {
        super(baseATRow);
        // nothing further to do
    }

    public MESGeneratedParamIPCMVRangeDef0100()
    {
        super();
        // nothing further to do
    }

    /**
     * Every getter reads dgtATRow directly and no column value is cached here, so after a refresh
     * there is nothing more to resynchronize.
     */
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        super.synchronizeAfterATRowRefresh();
        // nothing further to do
    }


    // Start generating getters for immediate columns
    
    // Start getter and setter 
    public MeasuredValue getReferenceValue()
    {
       // The cast assumes the column holds a MeasuredValue or null. Any other stored type throws
       // ClassCastException here.
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_ReferenceValue");
    }
    public void setReferenceValue(MeasuredValue newValue)
    {
        // The previous value is read before the row is written, so listeners receive both the old
        // and the new value.
        com.datasweep.compatibility.client.MeasuredValue oldValue = getReferenceValue();
        this.dgtATRow.setValue("RS_ReferenceValue", newValue);
        pcs.firePropertyChange("referenceValue", oldValue, newValue);
    }
	// end of getters and setters for ReferenceValue
    
    // Start getter and setter 
    public MeasuredValue getLLLLimit()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_LLLLimit");
    }
    public void setLLLLimit(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getLLLLimit();
        this.dgtATRow.setValue("RS_LLLLimit", newValue);
        // Each event name is the column name without the RS_ prefix, with its first letter
        // lower-cased: "RS_LLLLimit" gives "lLLLimit". Listeners must match that exact spelling.
        pcs.firePropertyChange("lLLLimit", oldValue, newValue);
    }
	// end of getters and setters for LLLLimit
    
    // Start getter and setter 
    public MeasuredValue getLLLimit()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_LLLimit");
    }
    public void setLLLimit(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getLLLimit();
        this.dgtATRow.setValue("RS_LLLimit", newValue);
        pcs.firePropertyChange("lLLimit", oldValue, newValue);
    }
	// end of getters and setters for LLLimit
    
    // Start getter and setter 
    public MeasuredValue getLLimit()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_LLimit");
    }
    public void setLLimit(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getLLimit();
        this.dgtATRow.setValue("RS_LLimit", newValue);
        pcs.firePropertyChange("lLimit", oldValue, newValue);
    }
	// end of getters and setters for LLimit
    
    // Start getter and setter 
    public MeasuredValue getHLimit()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_HLimit");
    }
    public void setHLimit(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getHLimit();
        this.dgtATRow.setValue("RS_HLimit", newValue);
        pcs.firePropertyChange("hLimit", oldValue, newValue);
    }
	// end of getters and setters for HLimit
    
    // Start getter and setter 
    public MeasuredValue getHHLimit()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_HHLimit");
    }
    public void setHHLimit(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getHHLimit();
        this.dgtATRow.setValue("RS_HHLimit", newValue);
        pcs.firePropertyChange("hHLimit", oldValue, newValue);
    }
	// end of getters and setters for HHLimit
    
    // Start getter and setter 
    public MeasuredValue getHHHLimit()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_HHHLimit");
    }
    public void setHHHLimit(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getHHHLimit();
        this.dgtATRow.setValue("RS_HHHLimit", newValue);
        pcs.firePropertyChange("hHHLimit", oldValue, newValue);
    }
	// end of getters and setters for HHHLimit
    
    // Start getter and setter 
    public Long getLHType()
    {
       // This can return null when the column is unset. getDataAsString checks for null before
       // resolving the code.
       return (java.lang.Long) this.dgtATRow.getValue("RS_LHType");
    }
    public void setLHType(Long newValue)
    {
        java.lang.Long oldValue = getLHType();
        this.dgtATRow.setValue("RS_LHType", newValue);
        pcs.firePropertyChange("lHType", oldValue, newValue);
    }
	// end of getters and setters for LHType

    // Start getter and setter 
    public Long getLLHHType()
    {
       return (java.lang.Long) this.dgtATRow.getValue("RS_LLHHType");
    }
    public void setLLHHType(Long newValue)
    {
        java.lang.Long oldValue = getLLHHType();
        this.dgtATRow.setValue("RS_LLHHType", newValue);
        pcs.firePropertyChange("lLHHType", oldValue, newValue);
    }
	// end of getters and setters for LLHHType

    // Start getter and setter 
    public Long getLLLHHHType()
    {
       return (java.lang.Long) this.dgtATRow.getValue("RS_LLLHHHType");
    }
    public void setLLLHHHType(Long newValue)
    {
        java.lang.Long oldValue = getLLLHHHType();
        this.dgtATRow.setValue("RS_LLLHHHType", newValue);
        pcs.firePropertyChange("lLLHHHType", oldValue, newValue);
    }
	// end of getters and setters for LLLHHHType

    // Start getter and setter 
    public MeasuredValue getDefaultValue()
    {
       return (com.datasweep.compatibility.client.MeasuredValue) this.dgtATRow.getValue("RS_DefaultValue");
    }
    public void setDefaultValue(MeasuredValue newValue)
    {
        com.datasweep.compatibility.client.MeasuredValue oldValue = getDefaultValue();
        this.dgtATRow.setValue("RS_DefaultValue", newValue);
        pcs.firePropertyChange("defaultValue", oldValue, newValue);
    }
	// end of getters and setters for DefaultValue



    @Override
    public Response prepareATRowForSave(boolean isBulkSave)
    {
        // This only delegates to the superclass. Subclasses override it to prepare extra columns
        // before a single or bulk save.
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * The capital-S name is fixed by the superclass, hence the naming warning suppression. The
     * method is final, so subclasses cannot change the save path.
     */
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    final public void Save(Time time, String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
        super.Save(time, comment, accessPrivilege);
    }
}
