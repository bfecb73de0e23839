/*
 * Builds queries over rows of the RS_ParamExcptEnableDef0200 AT definition. Each for method adds
 * one condition on a column through the generic ATRowFilter methods and returns the filter, so
 * conditions can be chained, for example forEnabledEqualTo(true) followed by
 * forRiskAssessmentEqualTo(x). getFilteredObjects then runs the query and wraps each matching row
 * as MESParamExcptEnableDef0200.
 */
package com.talvaria.mes.parameter.product.excptenabledef;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamExcptEnableDef0200Filter extends ATRowFilter {
    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_ParamExcptEnableDef0200";

    public MESGeneratedParamExcptEnableDef0200Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Takes the server from PCContext, so it can only be used where that context can supply one.
     */
    public MESGeneratedParamExcptEnableDef0200Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Lets a subclass reuse all the column conditions against another AT definition name.
     */
    protected MESGeneratedParamExcptEnableDef0200Filter(Server server, String atdefinitionName) {
        super(server, atdefinitionName);
    }

    public List<MESParamExcptEnableDef0200> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESParamExcptEnableDef0200.class);
    }

    //RS_Enabled  - Eigenschaft: Aktiv, Info: Gibt an, ob diese Parametereinstellung aktiv ist oder nicht.
    public MESGeneratedParamExcptEnableDef0200Filter forEnabledEqualTo(java.lang.Boolean value) throws DatasweepException {
        // The cast keeps the typed methods available for chaining; it throws ClassCastException if
        // the base call returns an object that is not of this filter type.
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameEqualTo("RS_Enabled", value);
    }

    public MESGeneratedParamExcptEnableDef0200Filter forEnabledNotEqualTo(java.lang.Boolean value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameNotEqualTo("RS_Enabled", value);
    }

    public MESGeneratedParamExcptEnableDef0200Filter forMessageEqualTo(java.lang.String value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameEqualTo("RS_Message", value);
    }

    public MESGeneratedParamExcptEnableDef0200Filter forMessageNotEqualTo(java.lang.String value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameNotEqualTo("RS_Message", value);
    }

    public MESGeneratedParamExcptEnableDef0200Filter forMessageContaining(java.lang.String value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameContaining("RS_Message", value);
    }

    public MESGeneratedParamExcptEnableDef0200Filter forMessageStartingWith(java.lang.String value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameStartingWith("RS_Message", value);
    }

    /**
     * Risk assessment is compared as a Long, and, like the enabled flag, it has only equal and
     * not-equal conditions, while the message also supports containing and starting-with.
     */
    public MESGeneratedParamExcptEnableDef0200Filter forRiskAssessmentEqualTo(java.lang.Long value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameEqualTo("RS_RiskAssessment", value);
    }

    public MESGeneratedParamExcptEnableDef0200Filter forRiskAssessmentNotEqualTo(java.lang.Long value) throws DatasweepException {
        return (MESGeneratedParamExcptEnableDef0200Filter) forColumnNameNotEqualTo("RS_RiskAssessment", value);
    }

}
