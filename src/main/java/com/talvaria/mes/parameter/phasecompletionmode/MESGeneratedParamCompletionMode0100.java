package com.talvaria.mes.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Wraps one row of the RS_ParamCompletionMode0100 AT definition. Its only own property is the
 * mode, held in column RS_Mode.
 */
public class MESGeneratedParamCompletionMode0100 extends BulkSaveableMESATObject
{
    /**
     * Must stay equal to the name in MESGeneratedParamCompletionMode0100Filter, or filters query a
     * different definition than the one this wrapper names.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamCompletionMode0100";

    /**
     * MESRtParamCompletionMode0100 overrides this to return the runtime definition name.
     */
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;        
    }
    
    /**
     * Standard constructor.
     * This constructor sets the objectID of the wrapper to the given valid objectID.
     * 
     * @param objectID the objectID
     */
    public MESGeneratedParamCompletionMode0100(long objectID)
    {
        super(objectID);
    }

    /**
     * Copy constructor.
     * This constructor creates a new unsaved ParamCompletionMode0100 with the same properties as the given
     * ParamCompletionMode0100.
     * 
     * @param other the ParamCompletionMode0100
     */
    public MESGeneratedParamCompletionMode0100(MESGeneratedParamCompletionMode0100 other)
    {
        super(other);
    }

    /**
     * Standard constructor.
     * This constructor sets the ATRow of the wrapper to the given ATRow.
     * 
     * @param row = the ATRow
     */
    public MESGeneratedParamCompletionMode0100(ATRow row)
    {
        super(row);
    }

    /**
     *  Standard constructor. The AT row of this RS_ParamCompletionMode0100 will be set to
     *  the unsaved one.  The unsaved AT row needs to be set to the valid one after a save operation.
     */
    public MESGeneratedParamCompletionMode0100()
    {
        super();
    }

    /**
     * Creates a filter instance to find all objects of the current type.
     * 
     * @param server
     *     the server that will be queried.
     * @return
     *     the newly created filter instance
     */
    public static MESParamCompletionMode0100Filter createFilter(Server server)
    {
        return new MESParamCompletionMode0100Filter(server);
    }
    
    /**
     * Creates a filter instance to find all objects of the current type.
     */
    public static MESParamCompletionMode0100Filter createFilter()
    {
        return new MESParamCompletionMode0100Filter();
    }
    
    /**
     * Returns a filtered list of objects of the current type.
     * 
     * @param filter
     *     the filter that restricts the number of objects to be returned
     */
    public static List<MESParamCompletionMode0100> getFilteredObjects(
            MESParamCompletionMode0100Filter filter)
    {
        // Results are wrapped as the concrete subclass MESParamCompletionMode0100, not as this
        // generated class.
        return MESATObject.getFilteredMESATObjectList(filter, MESParamCompletionMode0100.class);
    }
    
    // ------------------------------------------------------ //
    // ---------------- Property Definition ----------------- //
    // ------------------------------------------------------ //
    
    /**
     * Overrides the #refresh()-method in order to refresh all additional properties
     * that have to be synchronized with the application data.
     */
    @Override
    public boolean refresh()
    {
        // Refresh all further properties here, that need to be synchronized with the application-data.
        // super.refresh() has to be called successfully before.
        
        if(!super.refresh())
        {
            // Stops as soon as the base refresh fails, so no later property is synchronized from a
            // row that did not refresh.
            return false;
        }

        // No extra properties exist yet, so the base refresh alone decides the result.
        return true;
    }

    public Long getMode()
    {
        // Null when the column holds no value. The cast assumes RS_Mode always holds a Long.
        return (Long) dgtATRow.getValue("RS_Mode");
    }

    public void setMode(Long aValue)
    {
        // The previous value is read before the write so that listeners receive both the old and
        // the new mode.
        Long oldValue_ = getMode();
        dgtATRow.setValue("RS_Mode", aValue);
        // Listeners register under "mode", not under the column name RS_Mode.
        pcs.firePropertyChange("mode", oldValue_, aValue);
    }

}
