package com.talvaria.mes.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query over RS_ParamCompletionMode0100 rows. Subclasses can point it at another definition
 * through the protected constructor.
 */
public class MESGeneratedParamCompletionMode0100Filter extends ATRowFilter
{
    private static final long serialVersionUID = 1L;
    /**
     * Must match ATDEFINITION_NAME in MESGeneratedParamCompletionMode0100.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamCompletionMode0100";

    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     * 
     * @param server
     *     the server that will be queried
     */
    public MESGeneratedParamCompletionMode0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Standard constructor. This constructor applies no restrictions on the type of objects that are included
     * by this filter, except for the given object type.
     */
    public MESGeneratedParamCompletionMode0100Filter()
    {
        // Queries through the server of the current PCContext.
        this(PCContext.getServerImpl());
    }
    
    /**
     * Constructor for subclasses that query another AT definition.
     */
    protected MESGeneratedParamCompletionMode0100Filter(Server server,
            String definitionname)
    {
        super(server, definitionname);
    }

    /**
     * Returns a list of type-safe models that match this filter.
     */
    @SuppressWarnings("unchecked")
    public List<MESParamCompletionMode0100> getFilteredObjects()
    {
        // Every matching row is wrapped as MESParamCompletionMode0100, which is why the unchecked
        // warning is suppressed.
        return MESATObject.getFilteredMESATObjectList(this, MESParamCompletionMode0100.class);
    }
    
    /**
     * Adds another condition to the filter, that ensures that this filter applies only to ParamCompletionMode0100 objects
     * that have a mode = aValue.
     * 
     * @param aValue the mode property value
     */
    public MESGeneratedParamCompletionMode0100Filter forModeEqualTo(Long aValue) throws DatasweepException
    {
        // Conditions apply to RS_Mode, the same column the wrapper reads and writes. A null aValue
        // is passed on unchanged.
        ATRowFilter filter = forColumnNameEqualTo("RS_Mode", aValue);
        return filter instanceof MESGeneratedParamCompletionMode0100Filter ? (MESGeneratedParamCompletionMode0100Filter) filter : null;
    }

    /**
     * Adds another condition to the filter, that ensures that this filter does not apply to ParamCompletionMode0100 objects
     * that have a mode = aValue.
     * 
     * @param aValue the mode property value
     */
    public MESGeneratedParamCompletionMode0100Filter forModeNotEqualTo(Long aValue) throws DatasweepException
    {
        // Excludes rows whose RS_Mode equals aValue.
        ATRowFilter filter = forColumnNameNotEqualTo("RS_Mode", aValue);
        return filter instanceof MESGeneratedParamCompletionMode0100Filter ? (MESGeneratedParamCompletionMode0100Filter) filter : null;
    }


}
