package com.talvaria.mes.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import java.util.List;

//GENERATED CODE, DO NOT CHANGE

public class MESGeneratedParamListOfChoices0100 extends BulkSaveableMESATObject

{
    /**
     * Must match the filter's ATDEFINITION_NAME so that filters and objects use the same AT
     * definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamListOfChoices0100"; //$NON-NLS-1$
    
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamListOfChoices0100(long key)
    {
        super(key);
    }

    public MESGeneratedParamListOfChoices0100(MESGeneratedParamListOfChoices0100 other)
    {
        super(other);
    }

    public MESGeneratedParamListOfChoices0100(ATRow dgtATRow)
    {
        super(dgtATRow);
    }

    public MESGeneratedParamListOfChoices0100()
    {
        super();
    }
    
    /**
     * @return a new Filter instance
     *  additional calls to for*-methods will refine the query.
     *  call getFilteredObjects to perform the query
     */
    public static MESParamListOfChoices0100Filter createFilter(Server server)
    {
        return new MESParamListOfChoices0100Filter(server);
    }
    
    public static MESParamListOfChoices0100Filter createFilter()
    {
        return new MESParamListOfChoices0100Filter();
    }

    /**
     * @return a list of all objects with given attributes
     */
    public static List<MESParamListOfChoices0100> getFilteredObjects(MESParamListOfChoices0100Filter filter)
    {
        // Rows come back typed as MESParamListOfChoices0100, whichever filter subclass is passed
        // in.
        return getFilteredMESATObjectList(filter, MESParamListOfChoices0100.class);
    }
    
    /**
     * If the cached values of the object are not matching the database values,
     * all object properties will be updated.
     * @return <code>true</code> if the object had to be updated
     */
    @Override
    public boolean refresh()
    {
        // Returns exactly what super.refresh() reports; this class keeps no cached properties of
        // its own to reload.
        boolean needsUpdate = super.refresh();
        if(!needsUpdate)
            return false;
        
        return true;
    }
            
    public String getChoiceItems()
    {
        // The raw column value may be null; MESParamListOfChoices0100 maps null to an empty
        // string.
        return (String)dgtATRow.getValue("RS_ChoiceItems");      
    }

    public void setChoiceItems(String newValue)
    {
        // Read before writing so that listeners receive the previous value alongside the new one.
        final String oldValue = getChoiceItems();
        dgtATRow.setValue("RS_ChoiceItems", newValue);
        pcs.firePropertyChange("choiceItems", oldValue, newValue);
    }




    
}
