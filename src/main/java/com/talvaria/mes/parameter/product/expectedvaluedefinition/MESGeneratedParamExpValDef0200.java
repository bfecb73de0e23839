package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * This class represents the Advanced Type RS_ParamExpValDef0200.
 */
public class MESGeneratedParamExpValDef0200 extends BulkSaveableMESATObject {

    /** The name of the Advanced Type. */
    protected static final String ATDEFINITION_NAME = "RS_ParamExpValDef0200"; 

    /**
    * Gets the Advanced Type name.
    */
    @Override
    public String getATDefinitionName() {
        // Subclasses override this method to bind the same columns to another Advanced Type, as
        // MESRtParamExpValDef0200 does.
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamExpValDef0200(long id) {
        super(id);
    }

    public MESGeneratedParamExpValDef0200(MESGeneratedParamExpValDef0200 other) {
        super(other);
    }

    public MESGeneratedParamExpValDef0200(ATRow dgtATRow) {
        super(dgtATRow);
    }

    /**
     * The default constructor.
     */
    public MESGeneratedParamExpValDef0200() {
        super();
    }

    /**
     * Factory method for type-safe filter.
     * @param server the server for the filter
     * @return new instance of the filter
     */
    public static MESParamExpValDef0200Filter createFilter(Server server) {
        // Returns the concrete MESParamExpValDef0200Filter subclass, which is the type the typed
        // forXxx methods cast their result to.
        return new MESParamExpValDef0200Filter(server);
    }

    /**
     * Factory method for type-safe filter.
     * @return new instance of the filter
     */
    public static MESParamExpValDef0200Filter createFilter() {
        return new MESParamExpValDef0200Filter();
    }

    /**
     * Gets the list of objects matching the given filter.
     * @param filter the atrow filter for the query
     * @return new instance of the filtered Objects
     */
    public static List<MESParamExpValDef0200> getFilteredObjects(MESParamExpValDef0200Filter filter) {
        // Results are built as MESParamExpValDef0200, the concrete subclass, not as this generated
        // base class.
        return MESATObject.getFilteredMESATObjectList(filter, MESParamExpValDef0200.class);
    }

    /**
     * Getter for Attribute Enabled
     * @return the Boolean
     */
    public Boolean getEnabled() {
        // The cast expects RS_Enabled to hold a Boolean. A null value passes the cast and is
        // returned as null, not false.
        return (Boolean) dgtATRow.getValue("RS_Enabled");
    }

    /**
     * Setter for Attribute Enabled
     * @param newEnabled the new value for Enabled
     */
    public void setEnabled(Boolean newEnabled) {
        // The old value must be read before setValue, otherwise the change event would report the
        // new value as both old and new. The other setters follow the same order.
        Boolean oldEnabled = getEnabled();
        dgtATRow.setValue("RS_Enabled", newEnabled);
        pcs.firePropertyChange("enabled", oldEnabled, newEnabled);
    }

    /**
     * Getter for Attribute ExpectedValueName
     * @return the String
     */
    public String getExpectedValueName() {
        return (String) dgtATRow.getValue("RS_ExpectedValueName");
    }

    /**
     * Setter for Attribute ExpectedValueName
     * @param newExpectedValueName the new value for ExpectedValueName
     */
    public void setExpectedValueName(String newExpectedValueName) {
        String oldExpectedValueName = getExpectedValueName();
        dgtATRow.setValue("RS_ExpectedValueName", newExpectedValueName);
        pcs.firePropertyChange("expectedValueName", oldExpectedValueName, newExpectedValueName);
    }

    /**
     * Getter for Attribute ShowInExecution
     * @return the Boolean
     */
    public Boolean getShowInExecution() {
        return (Boolean) dgtATRow.getValue("RS_ShowInExecution");
    }

    /**
     * Setter for Attribute ShowInExecution
     * @param newShowInExecution the new value for ShowInExecution
     */
    public void setShowInExecution(Boolean newShowInExecution) {
        Boolean oldShowInExecution = getShowInExecution();
        dgtATRow.setValue("RS_ShowInExecution", newShowInExecution);
        pcs.firePropertyChange("showInExecution", oldShowInExecution, newShowInExecution);
    }

    /**
     * Getter for Attribute Message
     * @return the String
     */
    public String getMessage() {
        return (String) dgtATRow.getValue("RS_Message");
    }

    /**
     * Setter for Attribute Message
     * @param newMessage the new value for Message
     */
    public void setMessage(String newMessage) {
        String oldMessage = getMessage();
        dgtATRow.setValue("RS_Message", newMessage);
        pcs.firePropertyChange("message", oldMessage, newMessage);
    }

    /**
     * Getter for Attribute RiskAssessment
     * @return the Long
     */
    public Long getRiskAssessment() {
        // The column holds a Long. MESParamExpValDef0200 fills it with the high risk class choice
        // value when it is null.
        return (Long) dgtATRow.getValue("RS_RiskAssessment");
    }

    /**
     * Setter for Attribute RiskAssessment
     * @param newRiskAssessment the new value for RiskAssessment
     */
    public void setRiskAssessment(Long newRiskAssessment) {
        Long oldRiskAssessment = getRiskAssessment();
        dgtATRow.setValue("RS_RiskAssessment", newRiskAssessment);
        pcs.firePropertyChange("riskAssessment", oldRiskAssessment, newRiskAssessment);
    }
}
