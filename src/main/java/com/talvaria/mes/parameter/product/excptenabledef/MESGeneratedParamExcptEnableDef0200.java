/*
 * Wraps one row of the RS_ParamExcptEnableDef0200 AT definition as a typed object with enabled,
 * message and risk assessment properties. Each getter reads a named column from dgtATRow and casts
 * it. Each setter writes the column and then reports the change through pcs under the bean
 * property name. Static helpers create filters for the same definition and turn a filter's matches
 * into MESParamExcptEnableDef0200 instances.
 */
package com.talvaria.mes.parameter.product.excptenabledef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;
import java.util.Objects;

public class MESGeneratedParamExcptEnableDef0200 extends BulkSaveableMESATObject {

    /**
     * A subclass can hide this static name, but only an override of getATDefinitionName changes
     * the name that instances report.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamExcptEnableDef0200";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }
    //Create with a key provided
    public MESGeneratedParamExcptEnableDef0200(long key) {
        super(key);
    }

    //Create from another Object
    public MESGeneratedParamExcptEnableDef0200(MESGeneratedParamExcptEnableDef0200 source) {
        super(source);
    }

    //Create from an ATRow
    public MESGeneratedParamExcptEnableDef0200(ATRow baseATRow) {
        super(baseATRow);
    }


    public MESGeneratedParamExcptEnableDef0200() {
    }

    //Get Filter

    public static MESParamExcptEnableDef0200Filter createFilter(Server server) {
        return new MESParamExcptEnableDef0200Filter(server);
    }

    public static MESParamExcptEnableDef0200Filter createFilter() {
        return new MESParamExcptEnableDef0200Filter();
    }

    /**
     * Results are requested as MESParamExcptEnableDef0200, the subclass that adds defaults to the
     * getters, rather than as this generated type.
     */
    public static List<MESParamExcptEnableDef0200> getFilteredObjects(MESParamExcptEnableDef0200Filter filter) {
        return MESATObject.getFilteredMESATObjectList(filter, MESParamExcptEnableDef0200.class);
    }

    //RS_Enabled  - Eigenschaft: Aktiv, Info: Gibt an, ob diese Parametereinstellung aktiv ist oder nicht.
    public java.lang.Boolean getEnabled() {
        // A missing column value reads as false, so this getter does not return null; a stored
        // value of another type would fail the cast below.
        if (Objects.isNull(dgtATRow.getValue("RS_Enabled"))) {
            return false;
        }
        return (java.lang.Boolean) dgtATRow.getValue("RS_Enabled");
    }

    public void setEnabled(java.lang.Boolean value) {
        // The old value is read through the getter before the write, so it follows any subclass
        // override, and a null column is reported as false.
        Boolean oldValue = getEnabled();
        dgtATRow.setValue("RS_Enabled", value);
        pcs.firePropertyChange("enabled", oldValue, value);
    }

    public java.lang.String getMessage() {
        return (java.lang.String) dgtATRow.getValue("RS_Message");
    }

    public void setMessage(java.lang.String value) {
        String oldValue = getMessage();
        dgtATRow.setValue("RS_Message", value);
        pcs.firePropertyChange("message", oldValue, value);
    }

    public java.lang.Long getRiskAssessment() {
        return (java.lang.Long) dgtATRow.getValue("RS_RiskAssessment");
    }

    public void setRiskAssessment(java.lang.Long value) {
        Long oldValue = getRiskAssessment();
        dgtATRow.setValue("RS_RiskAssessment", value);
        pcs.firePropertyChange("riskAssessment", oldValue, value);
    }

}
