package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter class for the Advanced Type MESGeneratedParamExpValDef0200.
 * This class is provided for type safe filter usage.
 */
public class MESGeneratedParamExpValDef0200Filter extends ATRowFilter {

    /**
     * Fixes the serialized form version of this filter class.
     */
    private static final long serialVersionUID = 1L;

    /** The name of the Advanced Type. */
    private static final String ATDEFINITION_NAME = "RS_ParamExpValDef0200";

    /**
     * Constructor for filter instance.
     * @param server the server to be used
     */
    public MESGeneratedParamExpValDef0200Filter(Server server) {
        // Binds the filter to RS_ParamExpValDef0200 on the given server.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor using the default server.
     */
    public MESGeneratedParamExpValDef0200Filter() {
        // Takes the server from PCContext, so the context must provide one before this constructor
        // runs.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /** Protected constructor for derived types. */
    protected MESGeneratedParamExpValDef0200Filter(Server server, String atDefName) {
        // Lets a subclass query another Advanced Type that has the same columns.
        // MESGeneratedRtParamExpValDef0200Filter passes RS_RtParExpValDef0200 here.
        super(server, atDefName);
    }

    /**
     * Gets the list of instances matching the set filter criteria as instances of MESParamExpValDef0200.
     * @return List of Instances of MESParamExpValDef0200
     */
    public List<MESParamExpValDef0200> getFilteredObjects() {
        // The element class is MESParamExpValDef0200; the Rt subclasses override this to use
        // MESRtParamExpValDef0200.
        return MESATObject.getFilteredMESATObjectList(this, MESParamExpValDef0200.class);
    }

    /**
     * Method to perform a filter on the field Enabled
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forEnabledEqualTo(Boolean value) throws DatasweepException {
        // forColumnNameEqualTo returns this filter, so the cast always holds, for Rt filters too.
        // The same holds for every forXxx method below. Because each method returns a filter,
        // calls can be chained.
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameEqualTo("RS_Enabled", value);
    }

    /**
     * Method to perform a filter on the field Enabled
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forEnabledNotEqualTo(Boolean value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameNotEqualTo("RS_Enabled", value);
    }

    /**
     * Method to perform a filter on the field ExpectedValueName
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forExpectedValueNameEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameEqualTo("RS_ExpectedValueName", value);
    }

    /**
     * Method to perform a filter on the field ExpectedValueName
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forExpectedValueNameNotEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameNotEqualTo("RS_ExpectedValueName", value);
    }

    /**
     * Method to perform a filter on the field ExpectedValueName
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forExpectedValueNameContaining(String value) throws DatasweepException {
        // Matches the value anywhere in the name, while forExpectedValueNameStartingWith matches
        // only a prefix.
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameContaining("RS_ExpectedValueName", value);
    }

    /**
     * Method to perform a filter on the field ExpectedValueName
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forExpectedValueNameStartingWith(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameStartingWith("RS_ExpectedValueName", value);
    }

    /**
     * Method to perform a filter on the field ShowInExecution
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forShowInExecutionEqualTo(Boolean value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameEqualTo("RS_ShowInExecution", value);
    }

    /**
     * Method to perform a filter on the field ShowInExecution
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forShowInExecutionNotEqualTo(Boolean value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameNotEqualTo("RS_ShowInExecution", value);
    }

    /**
     * Method to perform a filter on the field Message
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forMessageEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameEqualTo("RS_Message", value);
    }

    /**
     * Method to perform a filter on the field Message
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forMessageNotEqualTo(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameNotEqualTo("RS_Message", value);
    }

    /**
     * Method to perform a filter on the field Message
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forMessageContaining(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameContaining("RS_Message", value);
    }

    /**
     * Method to perform a filter on the field Message
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forMessageStartingWith(String value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameStartingWith("RS_Message", value);
    }

    /**
     * Method to perform a filter on the field RiskAssessment
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forRiskAssessmentEqualTo(Long value) throws DatasweepException {
        // Compare against the Long choice value of a risk class. This is the same kind of value
        // that MESParamExpValDef0200 stores as its default.
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameEqualTo("RS_RiskAssessment", value);
    }

    /**
     * Method to perform a filter on the field RiskAssessment
     * @param value the value for making the check
     * @return instance MESGeneratedParamExpValDef0200Filter
     */
    public MESGeneratedParamExpValDef0200Filter forRiskAssessmentNotEqualTo(Long value) throws DatasweepException {
        return (MESGeneratedParamExpValDef0200Filter) this.forColumnNameNotEqualTo("RS_RiskAssessment", value);
    }

}
