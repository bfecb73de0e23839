package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * business object generated base class for MESRtPhaseOutputWriteCtxData0100
 */
public abstract class MESGeneratedRtPhaseOutputWriteCtxData0100 extends MESRtPhaseOutput
{

    /**
     * Column in the RS_PhOutWriteCtxData0100 table. The filter class declares the same literal, so
     * the two must stay equal.
     */
    private static final String COL_NAME_CONTEXT_IDENTIFIER = "RS_contextIdentifier";
    
    /**
     * Must equal the ATDEFINITION_NAME in MESGeneratedRtPhaseOutputWriteCtxData0100Filter, so that
     * filtered rows map back to this class.
     */
    protected final static String ATDEFINITION_NAME = "RS_PhOutWriteCtxData0100";
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }
    /**
     * Standard constructor
     * 
     * @param theBaseATRowKey ATRow key to use as initialization object for this phase output
     */    
    public MESGeneratedRtPhaseOutputWriteCtxData0100(long theBaseATRowKey)
    {
        super(theBaseATRowKey);
    }    
 
    /**
     * Copy constructor
     * 
     * @param theOther object to create copy from
     */
    public MESGeneratedRtPhaseOutputWriteCtxData0100(MESGeneratedRtPhaseOutputWriteCtxData0100 theOther)
    {
        super(theOther);
    }
    
            
    /**
     * Standard constructor
     * 
     * @param theBaseATRow ATRow to use as initialization object for this phase output
     */    
    public MESGeneratedRtPhaseOutputWriteCtxData0100(ATRow theBaseATRow)
    {
        super(theBaseATRow);
    }
    
    /**
     * Default constructor
     */
    public MESGeneratedRtPhaseOutputWriteCtxData0100()
    {
        super();
    }

    
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        super.synchronizeAfterATRowRefresh();
    }

    
    /**
     * @return ContextIdentifier
     */
    public String getContextIdentifier()
    {
        // The stored value is decoded for UI on every read. The setter encodes before writing, so
        // a value set through the setter reads back in its original form.
        String contextIdentifier = (String)(StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue(COL_NAME_CONTEXT_IDENTIFIER)));
        return contextIdentifier;
    }
    
    /**
     * @param contextIdentifier new context identifier
     */
    public void setContextIdentifier(String contextIdentifier)
    {
        // The old value must be read before the row is changed, or the change event would carry
        // the new value twice.
        String oldValue  = getContextIdentifier();
        
        // The value is encoded for the database before storage, and getContextIdentifier reverses
        // this.
        dgtATRow.setValue(COL_NAME_CONTEXT_IDENTIFIER, StringUtilsEx.encodeStringForDB(contextIdentifier));
        
        // Listeners receive the unencoded argument, not the stored form.
        pcs.firePropertyChange("contextIdentifier", oldValue, contextIdentifier);
    }
    
    @Override
    protected Response prepareATRowForSave() {
        return super.prepareATRowForSave();
    }
        
    /**
     * output descriptors list (contain definitions of all outputs for this building block) on class level.
     * Will be used to simplify access to all defined outputs without necessity to create instance of this object
     */
    private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<>();
    /**
     * Static initializer - initialize output descriptors list.
     * If new output would be needed - 
     *  1) create new getter method for data that should be published
     *  2) create one of method called by created getter at owner object (action can be also MESGeneratedRt...)
     *  3) create IBuildingBlockOutputDescriptor description for published value and add it to the list
     *  4) setup property value in model for created getter method
     */
    static
    {
        // The object is created through ObjectFactory with a (String, String, Class) constructor
        // signature. The type array and the argument array must agree in length and order.
        IBuildingBlockOutputDescriptor contextIdentifier = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
                IBuildingBlockOutputDescriptor.class,
                new Class<?>[] {String.class, String.class, Class.class},
                new Object[]    {"contextIdentifier", "Context identifier", String.class} );         
        // Runs once per class load, so the list holds exactly one descriptor shared by all
        // instances.
        OUTPUT_DESCRIPTORS.add(contextIdentifier);
    }
    /**
     * getOutputDescriptorsOfClass - a getter method dedicated for accessing all features on the class level to minimize need to operate on object instances when only definitions should be read.
     * @return list with read only access (unmodifiableList) to all defined outputs for this building block
     */
    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass()
    {
        // Callers get a read-only view, so the shared static list cannot be changed through this
        // method.
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

    @Override
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors ()
    {
        // Every instance reports the same class-level descriptors and holds no per-instance copy.
        return getOutputDescriptorsOfClass();
    }

}
