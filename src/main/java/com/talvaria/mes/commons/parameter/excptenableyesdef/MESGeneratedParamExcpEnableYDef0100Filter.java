package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over RS_ParamExcpEnableYDef0100. Each for... method adds one condition on a column
 * and returns the same filter object, so conditions can be chained before getFilteredObjects runs
 * the query.
 */
public abstract class MESGeneratedParamExcpEnableYDef0100Filter extends MESATObjectFilter {

    /** generated serial ID */
    private static final long serialVersionUID = 1L;

    /** The corresponding ATDefinitionName from the model */
    private static final String ATDEFINITION_NAME = "RS_ParamExcpEnableYDef0100";

    /**
     * Creates a new filter for objects of the type MESParamExcpEnableYDef0100.
     * 
     * @param server
     *            server implementation reference.
     */
    public MESGeneratedParamExcpEnableYDef0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creates a filter for the type MESParamExcpEnableYDef0100. Shorthand of
     * {@link #MESGeneratedParamExcpEnableYDef0100Filter(Server)} for
     * PCContext.getServerImpl(). Note: PCContext.getServerImpl() has to exist.
     */
    public MESGeneratedParamExcpEnableYDef0100Filter() {
        // Needs PCContext.getServerImpl() to be available when the filter is constructed.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Creates a filter for objects with definition name definitionName.
     * 
     * @param server
     *            reference to a Server implementation
     * @param definitionName
     *            the name of the ATObjectDefinition
     */
    @SuppressWarnings("javadoc")
    protected MESGeneratedParamExcpEnableYDef0100Filter(Server server, String definitionName) {
        // Lets a subclass apply all of these column conditions to another definition that has the
        // same RS_Enabled, RS_Message and RS_RiskAssessment columns.
        super(server, definitionName);
    }

    public List<MESParamExcpEnableYDef0100> getFilteredObjects() {
        // Rows are wrapped as MESParamExcpEnableYDef0100; the runtime filter overrides this to
        // build MESRtParamExcpEnableYDef0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamExcpEnableYDef0100.class);
    }

    /**
     * @param enabled
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_Enabled)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forEnabledEqualTo(Boolean enabled) throws DatasweepException {
        // The column name string must match the model column exactly; it is not checked here.
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameEqualTo("RS_Enabled", enabled);
    }

    /**
     * @param enabled
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_Enabled)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forEnabledNotEqualTo(Boolean enabled) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameNotEqualTo("RS_Enabled", enabled);
    }

    /**
     * @param message
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_Message)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forMessageEqualTo(String message) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameEqualTo("RS_Message", message);
    }

    /**
     * @param message
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_Message)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forMessageNotEqualTo(String message) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameNotEqualTo("RS_Message", message);
    }

    /**
     * @param message
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_Message)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forMessageContaining(String message) throws DatasweepException {
        // Matches RS_Message values that contain the given text anywhere.
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameContaining("RS_Message", message);
    }

    /**
     * @param message
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_Message)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forMessageStartingWith(String message) throws DatasweepException {
        // Matches only RS_Message values that begin with the given text.
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameStartingWith("RS_Message", message);
    }

    /**
     * @param riskAssessment
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_RiskAssessment)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forRiskAssessmentEqualTo(Long riskAssessment) throws DatasweepException {
        // Compares against the stored Long value of the risk choice element, not its localized
        // text.
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameEqualTo("RS_RiskAssessment", riskAssessment);
    }

    /**
     * @param riskAssessment
     *            the corresponding field value to filter
     *            (AT:RS_ParamExcpEnableYDef0100:RS_RiskAssessment)
     * @return the same query object with added filter
     * @throws DatasweepException
     *             throws a com.datasweep.compatibility.client.DatasweepException
     */
    public MESGeneratedParamExcpEnableYDef0100Filter forRiskAssessmentNotEqualTo(Long riskAssessment) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0100Filter) forColumnNameNotEqualTo("RS_RiskAssessment", riskAssessment);
    }


}
