package com.talvaria.mes.parameter.product.prodsublotstat;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * The Class MESGeneratedParamProdSublotStat0100.
 */
public abstract class MESGeneratedParamProdSublotStat0100 extends BulkSaveableMESATObject
{
    /** The Constant ATDefinitionName. */
    protected static final String ATDEFINITION_NAME = "RS_ParamProdSublotStat0100";

    /**
     * Get the atdefinition name for this class.
     * 
     * @return the atdefinition name for this class
     */
    public String getATDefinitionName()
    {
        // The runtime subclass overrides this to name its own AT definition, so callers should ask
        // this method instead of reading the constant.
        return ATDEFINITION_NAME;
    }

    /**
     * Ctor.
     *
     * @param pid the pid
     */
    public MESGeneratedParamProdSublotStat0100(long pid)
    {
        super(pid);
    }

    /**
     * Copy Ctor.
     *
     * @param source the source
     */
    public MESGeneratedParamProdSublotStat0100(MESGeneratedParamProdSublotStat0100 source)
    {
        super(source);
    }

    /**
     * Ctor.
     *
     * @param baseATRow the base AT row
     */
    public MESGeneratedParamProdSublotStat0100(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * Ctor.
     */
    public MESGeneratedParamProdSublotStat0100()
    {
    }

    /**
     * Called after the underlying AT row is refreshed.
     *
     * Subclasses can override, in case custom fields that are manually filled need to be synchronized.
     */
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * Gets the rS enabled.
     *
     * @return the rS enabled
     */
    public Boolean getEnabled()
    {
        // A missing column value comes back as null, not false; the cast expects the RS_Enabled
        // column to hold a Boolean.
        return (Boolean) dgtATRow.getValue("RS_Enabled");
    }

    /**
     * Sets the rS enabled.
     *
     * @param enabled the new rS enabled
     */
    public void setEnabled(Boolean enabled)
    {
        // The old value is read before the write so listeners get both the previous and the new
        // value.
        Boolean oldEnabled = getEnabled();
        dgtATRow.setValue("RS_Enabled", enabled);
        pcs.firePropertyChange("enabled", oldEnabled, enabled);
    }

    /**
     * Gets the rS sublot status.
     *
     * @return the rS sublot status
     */
    public Long getSublotStatus()
    {
        return (Long) dgtATRow.getValue("RS_SublotStatus");
    }

    /**
     * Sets the rS sublot status.
     *
     * @param sublotStatus the new rS sublot status
     */
    public void setSublotStatus(Long sublotStatus)
    {
        // MESParamProdSublotStat0100 overrides this setter and calls it through super, so this
        // "sublotStatus" event always comes before the subclass's own event.
        Long oldSublotStatus = getSublotStatus();
        dgtATRow.setValue("RS_SublotStatus", sublotStatus);
        pcs.firePropertyChange("sublotStatus", oldSublotStatus, sublotStatus);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response prepareATRowForSave(boolean bulkSave)
    {
        return super.prepareATRowForSave(bulkSave);
    }

    /**
     * Save.
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time time, String comment, AccessPrivilege accessLevel) throws DatasweepException
    {
        // Declared final so no subclass changes the save path; the capitalised name follows the
        // superclass method, hence the suppressed naming warning.
        super.Save(time, comment, accessLevel);
    }
}
