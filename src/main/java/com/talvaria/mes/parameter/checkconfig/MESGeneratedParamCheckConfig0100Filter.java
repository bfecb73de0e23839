package com.talvaria.mes.parameter.checkconfig;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * This class is a generated class for filtering the AT RS_ParamCheckConfig0100.
 */
public class MESGeneratedParamCheckConfig0100Filter extends ATRowFilter
{
    /**
     * Serial version uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name of the AT Definition of MESGeneratedParamCheckConfig0100Filter.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamCheckConfig0100";

    /**
     * Creation of an MESGeneratedParamCheckConfig0100Filter object with a standard server.
     * <p>
     */
    public MESGeneratedParamCheckConfig0100Filter()
    {
        // Uses the server from PCContext. ATDEFINITION_NAME decides which AT the rows are read
        // from.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Creation of an MESGeneratedParamCheckConfig0100Filter object by a given Server.
     * <p>
     *
     * @param server
     *     Server for the MESGeneratedParamCheckConfig0100Filter
     */
    public MESGeneratedParamCheckConfig0100Filter(Server server)
    {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creation of an MESGeneratedParamCheckConfig0100Filter object by using a specific Name for the AT element and a given server.
     * <p>
     *
     * @param atDefinitionName
     *     specific name of the AT element
     * @param server
     *     Server for the MESGeneratedParamCheckConfig0100Filter
     */
    protected MESGeneratedParamCheckConfig0100Filter(Server server, String atDefinitionName)
    {
        // Lets subclasses run the same column filters against another AT.
        // MESGeneratedRtParamCheckConfig0100Filter passes RS_RtParCheckConfig0100 here, so the RS_
        // column names used below are applied to that AT as well.
        super(server, atDefinitionName);
    }

    @SuppressWarnings("unchecked")
    public List<MESParamCheckConfig0100> getFilteredObjects()
    {
        // Rows are wrapped as MESParamCheckConfig0100; the runtime subclass overrides this to
        // build MESRtParamCheckConfig0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamCheckConfig0100.class);
    }


    /**
     * Filter for Enabled equal to the given value.
     * <p>
     *
     * @param enabled
     *     value Enabled should be equal to
     * @return the filter, for chaining
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forEnabledEqualTo(Boolean enabled) throws DatasweepException
    {
        // Each of these methods casts the base call's result, this filter, to
        // MESGeneratedParamCheckConfig0100Filter, so chaining works on runtime filters too.
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameEqualTo("RS_Enabled", enabled);
    }

    /**
     * Filter for Enabled not equal to the given value.
     * <p>
     *
     * @param enabled
     *     value Enabled should not be equal to
     * @return the filter, for chaining
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forEnabledNotEqualTo(Boolean enabled) throws DatasweepException
    {
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameNotEqualTo("RS_Enabled", enabled);
    }

    /**
     * Filter for ExceptionText equal to the given value.
     * <p>
     *
     * @param exceptionText
     *     value ExceptionText should be equal to
     * @return the filter, for chaining
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forExceptionTextEqualTo(String exceptionText) throws DatasweepException
    {
        // Exact match only. For partial matches use forExceptionTextContaining or
        // forExceptionTextStartingWith.
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameEqualTo("RS_ExceptionText", exceptionText);
    }

    /**
     * Filter for ExceptionText not equal to the given value.
     * <p>
     *
     * @param exceptionText
     *     value ExceptionText should not be equal to
     * @return the filter, for chaining
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forExceptionTextNotEqualTo(String exceptionText) throws DatasweepException
    {
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameNotEqualTo("RS_ExceptionText", exceptionText);
    }

    /**
     * Filter for ExceptionText with elements that contain the String exceptionText.
     *
     * @param exceptionText
     *     String that should be contained in ExceptionText
     * @return this filter (for chaining)
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forExceptionTextContaining(String exceptionText) throws DatasweepException
    {
        // Containing and starting-with tests exist only for the String column. The Boolean and
        // Long columns offer equality and inequality tests only.
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameContaining("RS_ExceptionText", exceptionText);
    }

    /**
     * Filter for ExceptionText with elements that start with the String exceptionText.
     *
     * @param exceptionText
     *     String that ExceptionText should start with
     * @return this filter (for chaining)
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forExceptionTextStartingWith(String exceptionText) throws DatasweepException
    {
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameStartingWith("RS_ExceptionText", exceptionText);
    }


    /**
     * Filter for RiskAssessment equal to the given value.
     * <p>
     *
     * @param riskAssessment
     *     value RiskAssessment should be equal to
     * @return the filter, for chaining
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forRiskAssessmentEqualTo(Long riskAssessment) throws DatasweepException
    {
        // Compared with the stored Long. Pass the same kind of value that setRiskAssessment
        // stores, for example a RiskClass choice element value.
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameEqualTo("RS_RiskAssessment", riskAssessment);
    }

    /**
     * Filter for RiskAssessment not equal to the given value.
     * <p>
     *
     * @param riskAssessment
     *     value RiskAssessment should not be equal to
     * @return the filter, for chaining
     * @throws DatasweepException
     *     in case of error
     */
    public MESGeneratedParamCheckConfig0100Filter forRiskAssessmentNotEqualTo(Long riskAssessment) throws DatasweepException
    {
        return (MESGeneratedParamCheckConfig0100Filter)forColumnNameNotEqualTo("RS_RiskAssessment", riskAssessment);
    }
}
