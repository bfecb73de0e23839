package com.talvaria.mes.commons.parameter.bool;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * The filter base class for objects having AT definition "RS_ParamBoolean0100".
 *
 * @see com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100
 * @see com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100Filter
 */
public abstract class MESGeneratedParamBoolean0100Filter extends MESATObjectFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Private, so subclasses pass their own definition through the protected constructor rather
     * than hiding this one.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamBoolean0100";

    /**
     * Default constructor.
     *
     * @param server the transient server
     */
    public MESGeneratedParamBoolean0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedParamBoolean0100Filter() {
        // The server comes from PCContext, so a context with a server must be available.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Constructor for sub classes to change AT definition name.
     *
     * @param server the transient server
     * @param atDefinitionName the AT definition name to set
     */
    protected MESGeneratedParamBoolean0100Filter(Server server, String atDefinitionName) {
        // Lets runtime filters reuse the RS_Enabled criteria against another AT definition, such
        // as RS_RtParBoolean0100.
        super(server, atDefinitionName);
    }

    public List<MESParamBoolean0100> getFilteredObjects() {
        // Builds MESParamBoolean0100; the runtime filter overrides this to build
        // MESRtParamBoolean0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamBoolean0100.class);
    }

    /**
     * Sets a new filter criterion to restrict "Enabled" to the given value.
     *
     * @param value the value to set
     * @return the object to which this method has been invoked
     * @throws DatasweepException if value is not of the requested data type
     */
    public MESGeneratedParamBoolean0100Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
        // Matches on the stored RS_Enabled column and returns this filter so criteria can be
        // chained.
        return (MESGeneratedParamBoolean0100Filter)forColumnNameEqualTo("RS_Enabled", value);
    }

    /**
     * Sets a new filter criterion to restrict "Enabled" to a different value than the given one.
     *
     * @param value the value to set
     * @return the object to which this method has been invoked
     * @throws DatasweepException if value is not of the requested data type
     */
    public MESGeneratedParamBoolean0100Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
        // Same column as forEnabledEqualTo. Returns this filter for chaining.
        return (MESGeneratedParamBoolean0100Filter)forColumnNameNotEqualTo("RS_Enabled", value);
    }


}
