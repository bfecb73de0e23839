package com.talvaria.mes.parameter.product.tctolerancedefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/*
    This file has been generated based on the definition "RS_ParamTcTolDef0100".
    IMPORTANT NOTICE: Do not modify this file to avoid regeneration losses.
    Please create subclass instead to extend functionality.
 */
public abstract class MESGeneratedParamTcTolDef0100Filter extends MESATObjectFilter {

    /**
     * The filter is serializable. Keep this value unless the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    // region ATDEFINITION_NAME

    private static final String ATDEFINITION_NAME = "RS_ParamTcTolDef0100";

    // endregion

    // region Constructor

    /**
     * Constructor for filter.
     * @param server {@link Server} instance
     */
    public MESGeneratedParamTcTolDef0100Filter(Server server) {
        // Binds the filter to "RS_ParamTcTolDef0100", so every column condition below queries that
        // definition.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor for filter.
     */
    public MESGeneratedParamTcTolDef0100Filter() {
        // Takes the server from PCContext, so this constructor needs a server to be available
        // there.
        this(PCContext.getServerImpl());
    }

    /**
     * Constructor for filter. AT definition name may be subclass instead of superclass name.
     * @param server {@link Server} instance
     * @param atDefinitionName AT definition name
     */
    protected MESGeneratedParamTcTolDef0100Filter(Server server, String atDefinitionName) {
        // Lets a subclass query another AT definition, such as "RS_RtParTcTolDef0100", while
        // reusing the column conditions defined here.
        super(server, atDefinitionName);
    }

    // endregion

    // region Filter

    /**
     * Filters the {@link MESATObject}s accordingly to the current filter settings.
     * @return list of {@link MESATObject}s
     */
    public List<MESParamTcTolDef0100> getFilteredObjects() {
        // The result type is MESParamTcTolDef0100 here; the runtime filter overrides this method
        // to build MESRtParamTcTolDef0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamTcTolDef0100.class);
    }

    // endregion

    // region Filter for lowTolerance

    /**
     * Adds to the filter "lowTolerance" equal to a certain value.
     * @param value value to be filtered for
     * @return filter (fluent interface)
     * @throws DatasweepException if something went wrong
     */
    public MESGeneratedParamTcTolDef0100Filter forLowToleranceEqualTo(MeasuredValue value) throws DatasweepException {
        // The cast always holds: the result is this filter, as the generated base type. The
        // column string must match the one used by the entity getter.
        return (MESGeneratedParamTcTolDef0100Filter) forColumnNameEqualTo("RS_lowTolerance", value);
    }

    /**
     * Adds to the filter "lowTolerance" not equal to a certain value.
     * @param value value to be filtered for
     * @return filter (fluent interface)
     * @throws DatasweepException if something went wrong
     */
    public MESGeneratedParamTcTolDef0100Filter forLowToleranceNotEqualTo(MeasuredValue value) throws DatasweepException {
        // The same column name and cast rule apply as for the equal-to condition.
        return (MESGeneratedParamTcTolDef0100Filter) forColumnNameNotEqualTo("RS_lowTolerance", value);
    }

    // endregion

    // region Filter for highTolerance

    /**
     * Adds to the filter "highTolerance" equal to a certain value.
     * @param value value to be filtered for
     * @return filter (fluent interface)
     * @throws DatasweepException if something went wrong
     */
    public MESGeneratedParamTcTolDef0100Filter forHighToleranceEqualTo(MeasuredValue value) throws DatasweepException {
        // Uses the column "RS_highTolerance", matching the entity's getter and setter.
        return (MESGeneratedParamTcTolDef0100Filter) forColumnNameEqualTo("RS_highTolerance", value);
    }

    /**
     * Adds to the filter "highTolerance" not equal to a certain value.
     * @param value value to be filtered for
     * @return filter (fluent interface)
     * @throws DatasweepException if something went wrong
     */
    public MESGeneratedParamTcTolDef0100Filter forHighToleranceNotEqualTo(MeasuredValue value) throws DatasweepException {
        return (MESGeneratedParamTcTolDef0100Filter) forColumnNameNotEqualTo("RS_highTolerance", value);
    }

    // endregion

}
