package com.talvaria.mes.parameter.checkconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * This class is a generated class for the AT RS_ParamCheckConfig0100.
 */
public class MESGeneratedParamCheckConfig0100 extends BulkSaveableMESATObject
{
    /**
     * Name of the AT Definition of MESGeneratedParamCheckConfig0100.
     */
    protected static final String ATDEFINITION_NAME       = "RS_ParamCheckConfig0100";

    /**
     * Creation of an MESGeneratedParamCheckConfig0100 object via an identifying long.
     * <p>
     *
     * @param id identifying long
     */
    public MESGeneratedParamCheckConfig0100(final long id)
    {
        super(id);
    }

    /**
     * Creation of an MESGeneratedParamCheckConfig0100 object by simple copying of an existing MESGeneratedParamCheckConfig0100 object.
     * <p>
     *
     * @param bo
     *     the MESGeneratedParamCheckConfig0100 object to be copied
     */
    public MESGeneratedParamCheckConfig0100(final MESGeneratedParamCheckConfig0100 bo)
    {
        super(bo);
    }

    /**
     * Creation of an MESGeneratedParamCheckConfig0100 object by assigning an orphan AT row object (not yet linked to an object).
     * <p>
     *
     * @param atRow
     *     the ATRow object
     */
    public MESGeneratedParamCheckConfig0100(final ATRow atRow)
    {
        super(atRow);
    }

    /**
     * internal constructor for Generation of Business Objects (BO) and Subclasses
     */
    public MESGeneratedParamCheckConfig0100()
    {
        super();
    }

    @Override
    public String getATDefinitionName()
    {
        // Subclasses may override this. MESRtParamCheckConfig0100 returns RS_RtParCheckConfig0100
        // instead, yet still reads and writes the same RS_ column names through the accessors
        // below.
        return ATDEFINITION_NAME;
    }

    /**
     * Creates a new MESParamCheckConfig0100Filter with a given Server.
     * <p>
     *
     * @param server
     *     the DS server connected
     * @return a new MESParamCheckConfig0100Filter
     */
    public static MESParamCheckConfig0100Filter createFilter(final Server server)
    {
        return new MESParamCheckConfig0100Filter(server);
    }

    /**
     * Creates a new MESParamCheckConfig0100Filter with standard Server.
     * <p>
     * will use standard Server for the MESParamCheckConfig0100Filter
     * <p>
     *
     * @return a new MESParamCheckConfig0100Filter
     */
    public static MESParamCheckConfig0100Filter createFilter()
    {
        return new MESParamCheckConfig0100Filter();
    }

    /**
     * Get a List for the MESParamCheckConfig0100 Object Filter.
     * <p>
     *
     * @param filter
     *     an MESParamCheckConfig0100Filter
     * @return List of MESParamCheckConfig0100 Objects
     */
    public static List<MESParamCheckConfig0100> getFilteredObjects(final MESParamCheckConfig0100Filter filter)
    {
        // The element type of the list is fixed by the class argument, not by the AT the filter
        // was built for.
        return MESATObject.getFilteredMESATObjectList(filter, MESParamCheckConfig0100.class);
    }

    @Override
    public boolean refresh()
    {
        // Standard processing
        if (!super.refresh())
        {
            // The result always equals super.refresh(). Any extra reload work added here runs only
            // after the base row refresh succeeded.
            return false;
        }
        return true;
    }

    /**
     * Getting Enabled.
     * <p>
     * Enabled
     * <p>
     *
     * @return java.lang.Boolean
     */

    public Boolean getEnabled()
    {
        // A null column value passes through as null. A column holding a non-Boolean value makes
        // this cast throw ClassCastException.
        return (java.lang.Boolean)dgtATRow.getValue("RS_Enabled");
    }

    /**
     * Setting Enabled.
     * <p>
     * Enabled
     * <p>
     *
     * @param enabled
     *     the value of parameter enabled (data type: java.lang.Boolean)
     */

    public void setEnabled(final Boolean enabled)
    {
        // The old value has to be read before setValue, otherwise the change event would carry the
        // new value as both old and new.
        final Boolean oldEnabled =  getEnabled();
        dgtATRow.setValue("RS_Enabled", enabled);
        // Listeners register on the bean name "enabled", not on the column name RS_Enabled.
        pcs.firePropertyChange("enabled", oldEnabled, enabled);
    }

    /**
     * Getting ExceptionText.
     * <p>
     * ExceptionText
     * <p>
     *
     * @return java.lang.String
     */

    public String getExceptionText()
    {
        return (java.lang.String)dgtATRow.getValue("RS_ExceptionText");
    }

    /**
     * Setting ExceptionText.
     * <p>
     * ExceptionText
     * <p>
     *
     * @param exceptionText
     *     the value of parameter exceptionText (data type: java.lang.String)
     */

    public void setExceptionText(final String exceptionText)
    {
        final String oldExceptionText =  getExceptionText();
        dgtATRow.setValue("RS_ExceptionText", exceptionText);
        pcs.firePropertyChange("exceptionText", oldExceptionText, exceptionText);
    }

    /**
     * Getting RiskAssessment.
     * <p>
     * RiskAssessment
     * <p>
     *
     * @return java.lang.Long
     */

    public Long getRiskAssessment()
    {
        // Stored as a Long. MESParamCheckConfig0100 uses it as the value to look up in the
        // RiskClass choice list.
        return (Long)dgtATRow.getValue("RS_RiskAssessment");
    }

    /**
     * Setting RiskAssessment.
     * <p>
     * RiskAssessment
     * <p>
     *
     * @param riskAssessment
     *     the value of parameter riskAssessment (data type: java.lang.Long)
     */

    public void setRiskAssessment(final Long riskAssessment)
    {
        final Long oldRiskAssessment =  getRiskAssessment();
        dgtATRow.setValue("RS_RiskAssessment", riskAssessment);
        // The event name is "riskAssessment", matching the bean property rather than
        // RS_RiskAssessment.
        pcs.firePropertyChange("riskAssessment", oldRiskAssessment, riskAssessment);
    }
}
