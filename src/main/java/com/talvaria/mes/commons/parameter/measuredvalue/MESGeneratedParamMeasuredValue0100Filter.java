package com.talvaria.mes.commons.parameter.measuredvalue;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter class for the AT object MESParamMeasuredValue0100.
 */
public abstract class MESGeneratedParamMeasuredValue0100Filter extends MESATObjectFilter {

    /**
     * Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The AT definition name of all the {@link MESATObject}'s returned by this filter.
     */
    private static final String ATDEFINITION_NAME = MESGeneratedParamMeasuredValue0100.ATDEFINITION_NAME;

    /**
     * Constructs an {@link MESGeneratedParamMeasuredValue0100Filter} using {@link #ATDEFINITION_NAME} to fill the
     * Filter by
     * using this given {@link Server} instance.
     * 
     * @param serverToUse
     *            a {@link Server} object to use
     */
    public MESGeneratedParamMeasuredValue0100Filter(final Server serverToUse) {
        // The filter is created with the object class's definition name, so it queries
        // RS_ParamMeasuredValue0100 rows.
        super(serverToUse, ATDEFINITION_NAME);
    }


    /**
     * Constructs a {@link MESGeneratedParamMeasuredValue0100Filter} using {@link #ATDEFINITION_NAME} to fill
     * the Filter by using the {@link PCContext#getServerImpl()}.
     */
    public MESGeneratedParamMeasuredValue0100Filter() {
        // The server is taken from PCContext once, at construction. Later changes to the context
        // do not affect this filter.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    /**
     * Constructer for special subclasses (derived AT definitions).
     * 
     * @param server
     *            ServerToUse (for atDefinitionName)
     * @param atDefinitionName
     *            name of the base atDefinition
     */
    protected MESGeneratedParamMeasuredValue0100Filter(Server server, String atDefinitionName) {
        // Subclasses can point the same RS_value criteria at a derived AT definition. For example,
        // the runtime filter passes "RS_RtParMeasuredValue0100" here.
        super(server, atDefinitionName);
    }


    /**
     * Returns a list of objects according to the actual filter specifications.
     * 
     * @return filtered objects
     */
    public List<MESParamMeasuredValue0100> getFilteredObjects() {
        // Results are typed as MESParamMeasuredValue0100; the runtime filter overrides this to
        // build MESRtParamMeasuredValue0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamMeasuredValue0100.class);

    }


    /**
     * Adds a filter criterion for column RS_value.
     * 
     * @param value
     *            comparison value
     * @return this filter instance
     * @throws DatasweepException
     */
    public MESGeneratedParamMeasuredValue0100Filter forValueEqualTo(final MeasuredValue value) throws DatasweepException {
        // The cast always holds. The criterion is added to this filter, so calls can be chained.
        return (MESGeneratedParamMeasuredValue0100Filter)forColumnNameEqualTo("RS_value", value); //$NON-NLS-1$

    }


    /**
     * Adds a negated filter criterion for column RS_value.
     * 
     * @param value
     *            comparison value
     * @return this filter instance
     * @throws DatasweepException
     */
    public MESGeneratedParamMeasuredValue0100Filter forValueNotEqualTo(final MeasuredValue value) throws DatasweepException {
        // The cast always holds, as in forValueEqualTo.
        return (MESGeneratedParamMeasuredValue0100Filter)forColumnNameNotEqualTo("RS_value", value); //$NON-NLS-1$

    }


}
