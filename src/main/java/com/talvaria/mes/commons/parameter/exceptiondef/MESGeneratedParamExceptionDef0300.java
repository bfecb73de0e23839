/*
 * Wraps one row of the AT definition RS_ParamExceptionDef0300 as an object with typed access to
 * its exception description and risk assessment columns. Getters read the value from the inherited
 * dgtATRow and cast it. Setters write the value and then notify listeners through the inherited
 * pcs with the old and new values. The static helpers build MESParamExceptionDef0300Filter
 * instances and turn a filter's rows into MESParamExceptionDef0300 objects, so callers get the
 * concrete subclass rather than this class.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamExceptionDef0300 extends BulkSaveableMESATObject
{

    /**
     * Subclasses bound to another definition hide this static constant and override
     * getATDefinitionName, so code must call that method to learn which definition an instance
     * uses.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamExceptionDef0300";

    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamExceptionDef0300(long objectId)
    {
        super(objectId);
    }

    
    public MESGeneratedParamExceptionDef0300(MESGeneratedParamExceptionDef0300 def)
    {
        super(def);
    }

    public MESGeneratedParamExceptionDef0300(ATRow row)
    {
        super(row);
    }

    public MESGeneratedParamExceptionDef0300()
    {
        super();
    }

    public static MESParamExceptionDef0300Filter createFilter(Server server)
    {
        return new MESParamExceptionDef0300Filter(server);
    }

    public static MESParamExceptionDef0300Filter createFilter()
    {
        return new MESParamExceptionDef0300Filter();
    }

    public static List<MESParamExceptionDef0300> getFilteredObjects(final MESParamExceptionDef0300Filter filter)
    {
        return MESATObject.getFilteredMESATObjectList(filter, MESParamExceptionDef0300.class);
    }

    /**
     * Basic Getters and Setters
     */

    public String getExceptionDescr()
    {
        return (String) dgtATRow.getValue("RS_ExceptionDescr");
    }

    public void setExceptionDescr(String _exceptionDescr)
    {
        // The old value is read before the write so that listeners receive the previous
        // description rather than the new one twice.
        final String oldExceptionDescr = this.getExceptionDescr();
        dgtATRow.setValue("RS_ExceptionDescr", _exceptionDescr);
        pcs.firePropertyChange("exceptionDescr", oldExceptionDescr, _exceptionDescr);
    }

    public Long getRiskAssessment()
    {
        return (Long) dgtATRow.getValue("RS_RiskAssessment");
    }

    public void setRiskAssessment(Long _riskAssessment)
    {
        final Long oldRiskAssessment = this.getRiskAssessment();
        dgtATRow.setValue("RS_RiskAssessment", _riskAssessment);
        pcs.firePropertyChange("riskAssessment", oldRiskAssessment, _riskAssessment);
    }

}
