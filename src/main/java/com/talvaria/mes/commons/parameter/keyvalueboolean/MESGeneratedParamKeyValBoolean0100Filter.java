package com.talvaria.mes.commons.parameter.keyvalueboolean;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query filter over the key and value columns. The protected constructor lets subclasses reuse
 * these conditions against another AT definition with the same columns.
 */
public abstract class MESGeneratedParamKeyValBoolean0100Filter extends MESATObjectFilter

    {
    private static final long serialVersionUID = 1L;
    
    private static final String ATDEFINITION_NAME = "RS_ParamKeyValBoolean0100";

    public MESGeneratedParamKeyValBoolean0100Filter(Server server)
        {    
        super(server, ATDEFINITION_NAME);
        }

    public MESGeneratedParamKeyValBoolean0100Filter()
        {      
        // Takes the server from PCContext, so a server context must already exist.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
        }

    protected MESGeneratedParamKeyValBoolean0100Filter(Server server, String atDefinitionName)
        {
        super(server, atDefinitionName);
        }

    /**
     * Results are typed as MESParamKeyValBoolean0100; the runtime filter overrides this to
     * build MESRtParamKeyValBoolean0100.
     */
    public List<MESParamKeyValBoolean0100> getFilteredObjects()
        {
        return MESATObject.getFilteredMESATObjectList(this, MESParamKeyValBoolean0100.class);        
        }


    /**
        <pre>
        Defines a filter for {@link MESGeneratedParamKeyValBoolean0100#getDataKey()} using equal operator.
        </pre>
        @param value  - the value of the filter, attribute: RS_DataKey
     */
    public MESGeneratedParamKeyValBoolean0100Filter forDataKeyEqualTo(String value) throws DatasweepException
        {
        // Each condition names the column by its attribute name. These strings must match the
        // getters in MESGeneratedParamKeyValBoolean0100.
        return (MESGeneratedParamKeyValBoolean0100Filter)forColumnNameEqualTo("RS_DataKey", value);
        }

    /**
        <pre>
        Defines a filter for {@link MESGeneratedParamKeyValBoolean0100#getDataKey()} using not equal operator.
        </pre>
        @param value  - the value of the filter, attribute: RS_DataKey
     */
    public MESGeneratedParamKeyValBoolean0100Filter forDataKeyNotEqualTo(String value) throws DatasweepException
        {
        return (MESGeneratedParamKeyValBoolean0100Filter)forColumnNameNotEqualTo("RS_DataKey", value);
        }

    /**
        <pre>
        Defines a filter for {@link MESGeneratedParamKeyValBoolean0100#getDataKey()} using contains operator.
        </pre>
        @param value  - the value of the filter, attribute: RS_DataKey
     */
    public MESGeneratedParamKeyValBoolean0100Filter forDataKeyContaining(String value) throws DatasweepException
        {
        // Only the string key offers containing and starting-with matches.
        return (MESGeneratedParamKeyValBoolean0100Filter)forColumnNameContaining("RS_DataKey", value);
        }

    /**
        <pre>
        Defines a filter for {@link MESGeneratedParamKeyValBoolean0100#getDataKey()} using starting with operator.
        </pre>
        @param value  - the value of the filter, attribute: RS_DataKey
     */
    public MESGeneratedParamKeyValBoolean0100Filter forDataKeyStartingWith(String value) throws DatasweepException
        {
        return (MESGeneratedParamKeyValBoolean0100Filter)forColumnNameStartingWith("RS_DataKey", value);
        }

    
    /**
        <pre>
        Defines a filter for {@link MESGeneratedParamKeyValBoolean0100#getDataValue()} using equal operator.
        </pre>
        @param value  - the value of the filter, attribute: RS_DataValue
     */
    public MESGeneratedParamKeyValBoolean0100Filter forDataValueEqualTo(Boolean value) throws DatasweepException
        {
        // The Boolean column offers only equal and not-equal conditions.
        return (MESGeneratedParamKeyValBoolean0100Filter)forColumnNameEqualTo("RS_DataValue", value);
        }

    /**
        <pre>
        Defines a filter for {@link MESGeneratedParamKeyValBoolean0100#getDataValue()} using not equal operator.
        </pre>
        @param value  - the value of the filter, attribute: RS_DataValue
     */
    public MESGeneratedParamKeyValBoolean0100Filter forDataValueNotEqualTo(Boolean value) throws DatasweepException
        {
        return (MESGeneratedParamKeyValBoolean0100Filter)forColumnNameNotEqualTo("RS_DataValue", value);
        }

}
