/*
 * Builds queries over rows of RS_ParamExceptionDef0300 and turns the matching rows into
 * MESParamExceptionDef0300 objects. Each column method adds one condition through the inherited
 * ATRowFilter methods and returns the filter, so conditions can be chained before
 * getFilteredObjects runs the query. The description has text conditions, while the risk
 * assessment offers only equal and not-equal.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamExceptionDef0300Filter extends ATRowFilter
{
    private static final long serialVersionUID = 1L;
    /**
     * Must match the definition name in MESGeneratedParamExceptionDef0300, or the filter would
     * query rows other than those the object classes wrap.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamExceptionDef0300";

    public MESGeneratedParamExceptionDef0300Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedParamExceptionDef0300Filter()
    {
        // When no server is given, the one from PCContext.getServerImpl is used, so callers inside
        // a running context need not pass one.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Lets a subclass aim the same column methods at another AT definition; that definition needs
     * the RS_ExceptionDescr and RS_RiskAssessment columns for these conditions to apply.
     */
    protected MESGeneratedParamExceptionDef0300Filter(Server server, String ATDefinitionName)
    {
        super(server, ATDefinitionName);
    }

    public List<MESParamExceptionDef0300> getFilteredObjects()
    {
        // Each row is wrapped as MESParamExceptionDef0300; the runtime filter overrides this.
        return MESATObject.getFilteredMESATObjectList(this, MESParamExceptionDef0300.class);
    }

    /************************** Basic Methods (Column) **************************/

    /**
     * Methods for <i>exceptionDescr</i>
     */

    public MESGeneratedParamExceptionDef0300Filter forExceptionDescrEqualTo(String _exceptionDescr) throws DatasweepException
    {
        // The result is this filter, cast to MESGeneratedParamExceptionDef0300Filter, so runtime
        // filters can chain these methods too.
        return (MESGeneratedParamExceptionDef0300Filter) this.forColumnNameEqualTo("RS_ExceptionDescr", _exceptionDescr);
    }

    public MESGeneratedParamExceptionDef0300Filter forExceptionDescrNotEqualTo(String _exceptionDescr) throws DatasweepException
    {
        return (MESGeneratedParamExceptionDef0300Filter) this.forColumnNameNotEqualTo("RS_ExceptionDescr", _exceptionDescr);
    }

    public MESGeneratedParamExceptionDef0300Filter forExceptionDescrContaining(String _exceptionDescr) throws DatasweepException
    {
        return (MESGeneratedParamExceptionDef0300Filter) this.forColumnNameContaining("RS_ExceptionDescr", _exceptionDescr);
    }

    public MESGeneratedParamExceptionDef0300Filter forExceptionDescrStartingWith(String _exceptionDescr) throws DatasweepException
    {
        // Matches descriptions that begin with the given text, unlike forExceptionDescrContaining,
        // which matches the text anywhere.
        return (MESGeneratedParamExceptionDef0300Filter) this.forColumnNameStartingWith("RS_ExceptionDescr", _exceptionDescr);
    }

    /**
     * Methods for <i>riskAssessment</i>
     */

    public MESGeneratedParamExceptionDef0300Filter forRiskAssessmentEqualTo(Long _riskAssessment) throws DatasweepException
    {
        return (MESGeneratedParamExceptionDef0300Filter) this.forColumnNameEqualTo("RS_RiskAssessment", _riskAssessment);
    }

    public MESGeneratedParamExceptionDef0300Filter forRiskAssessmentNotEqualTo(Long _riskAssessment) throws DatasweepException
    {
        return (MESGeneratedParamExceptionDef0300Filter) this.forColumnNameNotEqualTo("RS_RiskAssessment", _riskAssessment);
    }


}
