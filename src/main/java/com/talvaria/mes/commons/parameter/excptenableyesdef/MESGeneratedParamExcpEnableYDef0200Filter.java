/*
 * Abstract query builder for rows of RS_ParamExcpEnableYDef0200 or of another definition with the
 * same columns. A constructor fixes the server, either passed in or taken from PCContext, and the
 * definition name. Each for* method then adds one condition on a named RS_ column and returns the
 * filter typed as this class, so conditions can be chained before getFilteredObjects runs the
 * query and wraps each row. The message column gets equality, substring and prefix conditions,
 * while the Boolean and Long columns get only equal and not-equal.
 */
package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

@SuppressWarnings({"PMD.UselessOverridingMethod", "PMD.aterrule.AtDefinitionNameFieldNeeded"})
public abstract class MESGeneratedParamExcpEnableYDef0200Filter extends MESATObjectFilter {

    private static final long serialVersionUID = 1L;

    // Private, so subclasses cannot replace it; they pass their own name through the protected
    // constructor instead.
    private static final String ATDEFINITION_NAME = "RS_ParamExcpEnableYDef0200";

    /**
     * Constructor for defined KIF usage.
     * 
     * @param server the server object to work against
     */
    public MESGeneratedParamExcpEnableYDef0200Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor for OIP usage.
     * 
     */
    public MESGeneratedParamExcpEnableYDef0200Filter() {
        // Without a server argument the filter runs against the server from
        // PCContext.getServerImpl().
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Constructor for subclasses with a non default atDefinitionName parameter.
     * 
     * @param server the server object to work against
     * @param atDefinitionName the atDefinitionName to use
     */
    protected MESGeneratedParamExcpEnableYDef0200Filter(Server server, String atDefinitionName) {
        // MESGeneratedRtParamExcpEnableYDef0200Filter uses this with RS_RtParExcpEnableYDef0200,
        // reusing every column condition below against the runtime definition.
        super(server, atDefinitionName);
    }

    @Override
    public List<MESParamExcpEnableYDef0200> getFilteredObjects() {
        // Every matching row is wrapped as MESParamExcpEnableYDef0200; the runtime filter
        // overrides this to build MESRtParamExcpEnableYDef0200.
        return MESATObject.getFilteredMESATObjectList(this, MESParamExcpEnableYDef0200.class);
    }

    public MESGeneratedParamExcpEnableYDef0200Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
        // Cast to MESGeneratedParamExcpEnableYDef0200Filter so conditions can be chained.
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameEqualTo("RS_Enabled", value);
    }

    public MESGeneratedParamExcpEnableYDef0200Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameNotEqualTo("RS_Enabled", value);
    }

    public MESGeneratedParamExcpEnableYDef0200Filter forMessageEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameEqualTo("RS_Message", value);
    }

    public MESGeneratedParamExcpEnableYDef0200Filter forMessageNotEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameNotEqualTo("RS_Message", value);
    }

    // Matches messages that contain the value anywhere, whereas forMessageStartingWith only
    // matches a prefix.
    public MESGeneratedParamExcpEnableYDef0200Filter forMessageContaining(String value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameContaining("RS_Message", value);
    }

    public MESGeneratedParamExcpEnableYDef0200Filter forMessageStartingWith(String value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameStartingWith("RS_Message", value);
    }

    // Compares against the stored Long, such as the value of the high risk class choice element
    // that MESParamExcpEnableYDef0200 sets as its default.
    public MESGeneratedParamExcpEnableYDef0200Filter forRiskAssessmentEqualTo(Long value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameEqualTo("RS_RiskAssessment", value);
    }

    public MESGeneratedParamExcpEnableYDef0200Filter forRiskAssessmentNotEqualTo(Long value) throws DatasweepException {
        return (MESGeneratedParamExcpEnableYDef0200Filter) this.forColumnNameNotEqualTo("RS_RiskAssessment", value);
    }
    

}
