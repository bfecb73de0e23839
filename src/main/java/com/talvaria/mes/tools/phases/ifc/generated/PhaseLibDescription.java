package com.talvaria.mes.tools.phases.ifc.generated;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor XML binding for a phase library description. Plain references are null until set. Each
 * int bound has a boolean partner that records whether it was set. The usage contexts are kept as
 * an ordered list.
 */
public class PhaseLibDescription implements java.io.Serializable {

    private java.lang.String _outputDir;

    private java.lang.String _name;

    private java.lang.String _description;

    private java.lang.String _shortDescription;

    private java.lang.String _subroutineName;

    private java.lang.String _packageName;

    private java.lang.String _phaseLibBaseName;

    private com.talvaria.mes.tools.phases.ifc.generated.VisibleInNavigator _visibleInNavigator;

    private com.talvaria.mes.tools.phases.ifc.generated.InternalBuildingBlock _internalBuildingBlock;

    private java.lang.String _reportDesignName;

    private com.talvaria.mes.tools.phases.ifc.generated.SupportExceptions _supportExceptions;

    /**
     * An int cannot be null, so presence is tracked in the matching _has_ flag. Until a setter
     * runs, the getter returns 0 and the flag is false.
     */
    private int _materialInputMin;

    private boolean _has_materialInputMin;

    private int _materialInputMax;

    private boolean _has_materialInputMax;

    private int _materialOutputMin;

    private boolean _has_materialOutputMin;

    private int _materialOutputMax;

    private boolean _has_materialOutputMax;

    private int _equipmentRequirementMin;

    private boolean _has_equipmentRequirementMin;

    private int _equipmentRequirementMax;

    private boolean _has_equipmentRequirementMax;

    private java.lang.String _ATDefinitionPrefix;

    /**
     * Only the constructor assigns this list. The array setter clears and refills it rather than
     * replacing it, so it is never null.
     */
    private java.util.ArrayList _usageContextList;

    private com.talvaria.mes.tools.phases.ifc.generated.IsETOTriggerPhase _isETOTriggerPhase;

    private com.talvaria.mes.tools.phases.ifc.generated.IsServerRunPhase _isServerRunPhase;

    private com.talvaria.mes.tools.phases.ifc.generated.IsPauseAwarePhase _isPauseAwarePhase;

    private com.talvaria.mes.tools.phases.ifc.generated.ParameterClasses _parameterClasses;

    private com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses _dynamicParameterClasses;


      //----------------/
     //- Constructors -/
    //----------------/

    public PhaseLibDescription() {
        super();
        // The list is created here so that add, get and count work on a new instance. A fresh
        // object reports a count of 0.
        _usageContextList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vUsageContext
     */
    public void addUsageContext(com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType vUsageContext)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. ArrayList accepts duplicates and null, so neither is rejected here.
        _usageContextList.add(vUsageContext);
    }

    /**
     * 
     * 
     * @param index
     * @param vUsageContext
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUsageContext(int index, com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType vUsageContext)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal the current size, which appends. Any larger or negative index makes
        // ArrayList throw IndexOutOfBoundsException.
        _usageContextList.add(index, vUsageContext);
    }

    public void clearUsageContext()
    {
        _usageContextList.clear();
    }

    /**
     * Only the presence flag is cleared. The stored number stays, so getEquipmentRequirementMax
     * still returns the old value afterwards.
     */
    public void deleteEquipmentRequirementMax()
    {
        this._has_equipmentRequirementMax= false;
    }

    public void deleteEquipmentRequirementMin()
    {
        this._has_equipmentRequirementMin= false;
    }

    /**
     * Method enumerateUsageContext.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateUsageContext()
    {
        // The enumeration walks the live list through its iterator. Changing the list while
        // enumerating makes the ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_usageContextList.iterator());
    }

    /**
     * Returns the value of field 'ATDefinitionPrefix'.
     * 
     * @return the value of field 'ATDefinitionPrefix'.
     */
    public java.lang.String getATDefinitionPrefix()
    {
        return this._ATDefinitionPrefix;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    }

    /**
     * Returns the value of field 'dynamicParameterClasses'.
     * 
     * @return the value of field 'dynamicParameterClasses'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses getDynamicParameterClasses()
    {
        return this._dynamicParameterClasses;
    }

    /**
     * Returns the value of field 'equipmentRequirementMax'.
     * 
     * @return the value of field 'equipmentRequirementMax'.
     */
    public int getEquipmentRequirementMax()
    {
        // This returns the last stored value whether or not it is marked present. Call
        // hasEquipmentRequirementMax first to tell "not set" from a real 0.
        return this._equipmentRequirementMax;
    }

    /**
     * Returns the value of field 'equipmentRequirementMin'.
     * 
     * @return the value of field 'equipmentRequirementMin'.
     */
    public int getEquipmentRequirementMin()
    {
        return this._equipmentRequirementMin;
    }

    /**
     * Returns the value of field 'internalBuildingBlock'.
     * 
     * @return the value of field 'internalBuildingBlock'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.InternalBuildingBlock getInternalBuildingBlock()
    {
        return this._internalBuildingBlock;
    }

    /**
     * Returns the value of field 'isETOTriggerPhase'.
     * 
     * @return the value of field 'isETOTriggerPhase'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.IsETOTriggerPhase getIsETOTriggerPhase()
    {
        return this._isETOTriggerPhase;
    }

    /**
     * Returns the value of field 'isPauseAwarePhase'.
     * 
     * @return the value of field 'isPauseAwarePhase'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.IsPauseAwarePhase getIsPauseAwarePhase()
    {
        return this._isPauseAwarePhase;
    }

    /**
     * Returns the value of field 'isServerRunPhase'.
     * 
     * @return the value of field 'isServerRunPhase'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.IsServerRunPhase getIsServerRunPhase()
    {
        return this._isServerRunPhase;
    }

    /**
     * Returns the value of field 'materialInputMax'.
     * 
     * @return the value of field 'materialInputMax'.
     */
    public int getMaterialInputMax()
    {
        return this._materialInputMax;
    }

    /**
     * Returns the value of field 'materialInputMin'.
     * 
     * @return the value of field 'materialInputMin'.
     */
    public int getMaterialInputMin()
    {
        return this._materialInputMin;
    }

    /**
     * Returns the value of field 'materialOutputMax'.
     * 
     * @return the value of field 'materialOutputMax'.
     */
    public int getMaterialOutputMax()
    {
        return this._materialOutputMax;
    }

    /**
     * Returns the value of field 'materialOutputMin'.
     * 
     * @return the value of field 'materialOutputMin'.
     */
    public int getMaterialOutputMin()
    {
        return this._materialOutputMin;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     * Returns the value of field 'outputDir'.
     * 
     * @return the value of field 'outputDir'.
     */
    public java.lang.String getOutputDir()
    {
        return this._outputDir;
    }

    /**
     * Returns the value of field 'packageName'.
     * 
     * @return the value of field 'packageName'.
     */
    public java.lang.String getPackageName()
    {
        return this._packageName;
    }

    /**
     * Returns the value of field 'parameterClasses'.
     * 
     * @return the value of field 'parameterClasses'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.ParameterClasses getParameterClasses()
    {
        return this._parameterClasses;
    }

    /**
     * Returns the value of field 'phaseLibBaseName'.
     * 
     * @return the value of field 'phaseLibBaseName'.
     */
    public java.lang.String getPhaseLibBaseName()
    {
        return this._phaseLibBaseName;
    }

    /**
     * Returns the value of field 'reportDesignName'.
     * 
     * @return the value of field 'reportDesignName'.
     */
    public java.lang.String getReportDesignName()
    {
        return this._reportDesignName;
    }

    /**
     * Returns the value of field 'shortDescription'.
     * 
     * @return the value of field 'shortDescription'.
     */
    public java.lang.String getShortDescription()
    {
        return this._shortDescription;
    }

    /**
     * Returns the value of field 'subroutineName'.
     * 
     * @return the value of field 'subroutineName'.
     */
    public java.lang.String getSubroutineName()
    {
        return this._subroutineName;
    }

    /**
     * Returns the value of field 'supportExceptions'.
     * 
     * @return the value of field 'supportExceptions'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.SupportExceptions getSupportExceptions()
    {
        return this._supportExceptions;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType getUsageContext(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _usageContextList.size())) {
            // Negative indices are rejected here. ArrayList.get itself rejects any index not below
            // the size, for example index 2 on a two-element list.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType) _usageContextList.get(index);
    }

    /**
     * Method getUsageContext.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType[] getUsageContext()
    {
        // The result is a new array, so changing it leaves the list alone, but the elements are
        // shared. An empty list gives a zero-length array, not null.
        int size = _usageContextList.size();
        com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType[] mArray = new com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType) _usageContextList.get(index);
        }
        return mArray;
    }

    /**
     * Method getUsageContextCount.
     * 
     * @return the size of this collection
     */
    public int getUsageContextCount()
    {
        return _usageContextList.size();
    }

    /**
     * Returns the value of field 'visibleInNavigator'.
     * 
     * @return the value of field 'visibleInNavigator'.
     */
    public com.talvaria.mes.tools.phases.ifc.generated.VisibleInNavigator getVisibleInNavigator()
    {
        return this._visibleInNavigator;
    }

    /**
     * Method hasEquipmentRequirementMax.
     * 
     * @return true if at least one EquipmentRequirementMax has
     * been added
     */
    public boolean hasEquipmentRequirementMax()
    {
        // This reflects set and delete calls, not the value. Setting 0 still marks the bound
        // present.
        return this._has_equipmentRequirementMax;
    }

    /**
     * Method hasEquipmentRequirementMin.
     * 
     * @return true if at least one EquipmentRequirementMin has
     * been added
     */
    public boolean hasEquipmentRequirementMin()
    {
        return this._has_equipmentRequirementMin;
    }

    /**
     * Method hasMaterialInputMax.
     * 
     * @return true if at least one MaterialInputMax has been
     * added
     */
    public boolean hasMaterialInputMax()
    {
        return this._has_materialInputMax;
    }

    /**
     * Method hasMaterialInputMin.
     * 
     * @return true if at least one MaterialInputMin has been
     * added
     */
    public boolean hasMaterialInputMin()
    {
        return this._has_materialInputMin;
    }

    /**
     * Method hasMaterialOutputMax.
     * 
     * @return true if at least one MaterialOutputMax has been
     * added
     */
    public boolean hasMaterialOutputMax()
    {
        return this._has_materialOutputMax;
    }

    /**
     * Method hasMaterialOutputMin.
     * 
     * @return true if at least one MaterialOutputMin has been
     * added
     */
    public boolean hasMaterialOutputMin()
    {
        return this._has_materialOutputMin;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // The ValidationException and its message are discarded here. Call validate directly
            // to learn why an object is rejected.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // ValidationException is declared because Castor can validate the object while
        // marshalling, so an invalid object may not be written.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * 
     * 
     * @param vUsageContext
     */
    public boolean removeUsageContext(com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType vUsageContext)
    {
        // Removes only the first element equal to the argument, using equals. Returns false and
        // leaves the list unchanged when there is no match.
        boolean removed = _usageContextList.remove(vUsageContext);
        return removed;
    }

    /**
     * Sets the value of field 'ATDefinitionPrefix'.
     * 
     * @param ATDefinitionPrefix the value of field
     * 'ATDefinitionPrefix'.
     */
    public void setATDefinitionPrefix(java.lang.String ATDefinitionPrefix)
    {
        this._ATDefinitionPrefix = ATDefinitionPrefix;
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        this._description = description;
    }

    /**
     * Sets the value of field 'dynamicParameterClasses'.
     * 
     * @param dynamicParameterClasses the value of field
     * 'dynamicParameterClasses'.
     */
    public void setDynamicParameterClasses(com.talvaria.mes.tools.phases.ifc.generated.DynamicParameterClasses dynamicParameterClasses)
    {
        this._dynamicParameterClasses = dynamicParameterClasses;
    }

    /**
     * Sets the value of field 'equipmentRequirementMax'.
     * 
     * @param equipmentRequirementMax the value of field
     * 'equipmentRequirementMax'.
     */
    public void setEquipmentRequirementMax(int equipmentRequirementMax)
    {
        this._equipmentRequirementMax = equipmentRequirementMax;
        // Every int setter also marks its value present, so a later has check returns true even
        // for 0.
        this._has_equipmentRequirementMax = true;
    }

    /**
     * Sets the value of field 'equipmentRequirementMin'.
     * 
     * @param equipmentRequirementMin the value of field
     * 'equipmentRequirementMin'.
     */
    public void setEquipmentRequirementMin(int equipmentRequirementMin)
    {
        this._equipmentRequirementMin = equipmentRequirementMin;
        this._has_equipmentRequirementMin = true;
    }

    /**
     * Sets the value of field 'internalBuildingBlock'.
     * 
     * @param internalBuildingBlock the value of field
     * 'internalBuildingBlock'.
     */
    public void setInternalBuildingBlock(com.talvaria.mes.tools.phases.ifc.generated.InternalBuildingBlock internalBuildingBlock)
    {
        this._internalBuildingBlock = internalBuildingBlock;
    }

    /**
     * Sets the value of field 'isETOTriggerPhase'.
     * 
     * @param isETOTriggerPhase the value of field
     * 'isETOTriggerPhase'.
     */
    public void setIsETOTriggerPhase(com.talvaria.mes.tools.phases.ifc.generated.IsETOTriggerPhase isETOTriggerPhase)
    {
        this._isETOTriggerPhase = isETOTriggerPhase;
    }

    /**
     * Sets the value of field 'isPauseAwarePhase'.
     * 
     * @param isPauseAwarePhase the value of field
     * 'isPauseAwarePhase'.
     */
    public void setIsPauseAwarePhase(com.talvaria.mes.tools.phases.ifc.generated.IsPauseAwarePhase isPauseAwarePhase)
    {
        this._isPauseAwarePhase = isPauseAwarePhase;
    }

    /**
     * Sets the value of field 'isServerRunPhase'.
     * 
     * @param isServerRunPhase the value of field 'isServerRunPhase'
     */
    public void setIsServerRunPhase(com.talvaria.mes.tools.phases.ifc.generated.IsServerRunPhase isServerRunPhase)
    {
        this._isServerRunPhase = isServerRunPhase;
    }

    /**
     * Sets the value of field 'materialInputMax'.
     * 
     * @param materialInputMax the value of field 'materialInputMax'
     */
    public void setMaterialInputMax(int materialInputMax)
    {
        this._materialInputMax = materialInputMax;
        this._has_materialInputMax = true;
    }

    /**
     * Sets the value of field 'materialInputMin'.
     * 
     * @param materialInputMin the value of field 'materialInputMin'
     */
    public void setMaterialInputMin(int materialInputMin)
    {
        this._materialInputMin = materialInputMin;
        this._has_materialInputMin = true;
    }

    /**
     * Sets the value of field 'materialOutputMax'.
     * 
     * @param materialOutputMax the value of field
     * 'materialOutputMax'.
     */
    public void setMaterialOutputMax(int materialOutputMax)
    {
        this._materialOutputMax = materialOutputMax;
        this._has_materialOutputMax = true;
    }

    /**
     * Sets the value of field 'materialOutputMin'.
     * 
     * @param materialOutputMin the value of field
     * 'materialOutputMin'.
     */
    public void setMaterialOutputMin(int materialOutputMin)
    {
        this._materialOutputMin = materialOutputMin;
        this._has_materialOutputMin = true;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    }

    /**
     * Sets the value of field 'outputDir'.
     * 
     * @param outputDir the value of field 'outputDir'.
     */
    public void setOutputDir(java.lang.String outputDir)
    {
        this._outputDir = outputDir;
    }

    /**
     * Sets the value of field 'packageName'.
     * 
     * @param packageName the value of field 'packageName'.
     */
    public void setPackageName(java.lang.String packageName)
    {
        this._packageName = packageName;
    }

    /**
     * Sets the value of field 'parameterClasses'.
     * 
     * @param parameterClasses the value of field 'parameterClasses'
     */
    public void setParameterClasses(com.talvaria.mes.tools.phases.ifc.generated.ParameterClasses parameterClasses)
    {
        this._parameterClasses = parameterClasses;
    }

    /**
     * Sets the value of field 'phaseLibBaseName'.
     * 
     * @param phaseLibBaseName the value of field 'phaseLibBaseName'
     */
    public void setPhaseLibBaseName(java.lang.String phaseLibBaseName)
    {
        this._phaseLibBaseName = phaseLibBaseName;
    }

    /**
     * Sets the value of field 'reportDesignName'.
     * 
     * @param reportDesignName the value of field 'reportDesignName'
     */
    public void setReportDesignName(java.lang.String reportDesignName)
    {
        this._reportDesignName = reportDesignName;
    }

    /**
     * Sets the value of field 'shortDescription'.
     * 
     * @param shortDescription the value of field 'shortDescription'
     */
    public void setShortDescription(java.lang.String shortDescription)
    {
        this._shortDescription = shortDescription;
    }

    /**
     * Sets the value of field 'subroutineName'.
     * 
     * @param subroutineName the value of field 'subroutineName'.
     */
    public void setSubroutineName(java.lang.String subroutineName)
    {
        this._subroutineName = subroutineName;
    }

    /**
     * Sets the value of field 'supportExceptions'.
     * 
     * @param supportExceptions the value of field 'supportExceptions'
     */
    public void setSupportExceptions(com.talvaria.mes.tools.phases.ifc.generated.SupportExceptions supportExceptions)
    {
        this._supportExceptions = supportExceptions;
    }

    /**
     * 
     * 
     * @param index
     * @param vUsageContext
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setUsageContext(int index, com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType vUsageContext)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _usageContextList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element in place, so the size stays the same.
        _usageContextList.set(index, vUsageContext);
    }

    /**
     * 
     * 
     * @param usageContextArray
     */
    public void setUsageContext(com.talvaria.mes.tools.phases.ifc.generated.types.UsageContextType[] usageContextArray)
    {
        //-- copy array
        _usageContextList.clear();
        // The list is cleared before copying, so the array replaces all earlier contents. A null
        // array throws NullPointerException after the clear, which leaves the list empty.
        for (int i = 0; i < usageContextArray.length; i++) {
            _usageContextList.add(usageContextArray[i]);
        }
    }

    /**
     * Sets the value of field 'visibleInNavigator'.
     * 
     * @param visibleInNavigator the value of field
     * 'visibleInNavigator'.
     */
    public void setVisibleInNavigator(com.talvaria.mes.tools.phases.ifc.generated.VisibleInNavigator visibleInNavigator)
    {
        this._visibleInNavigator = visibleInNavigator;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast to PhaseLibDescription.
        return (com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription) Unmarshaller.unmarshal(com.talvaria.mes.tools.phases.ifc.generated.PhaseLibDescription.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on each call. It checks this object against the rules Castor
        // holds for its class, such as required fields and minimum occurrences.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
