package com.talvaria.mes.parameter.product.prodsublotstat;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * The Class MESGeneratedParamProdSublotStat0100Filter.
 */
public abstract class MESGeneratedParamProdSublotStat0100Filter extends MESATObjectFilter
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The Constant ATDefinitionName. */
    private static final String ATDEFINITION_NAME = "RS_ParamProdSublotStat0100";

    /**
     * Ctor with a custom AT-Definition name. It is used from sub-classes to pass to this class a custom AT-Definition name.
     *
     * @param server the server
     * @param atDefinitionName the AT definition name
     */
    protected MESGeneratedParamProdSublotStat0100Filter(Server server, String atDefinitionName)
    {
        // Lets the runtime filter query its own AT definition while reusing every column condition
        // declared below.
        super(server, atDefinitionName);
    }

    /**
     * Ctor. Use this filter to filter instances of {@link MESParamProdSublotStat0100}.
     *
     * @param server the server
     */
    public MESGeneratedParamProdSublotStat0100Filter(Server server)
    {
        // Parameter filters use RS_ParamProdSublotStat0100; the runtime branch passes a different
        // name through the protected constructor.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Ctor. Use this filter to filter instances of {@link MESParamProdSublotStat0100} on the default server.
     */
    public MESGeneratedParamProdSublotStat0100Filter()
    {
        // Delegates to the server constructor, so the default server is taken from PCContext when
        // the filter is built.
        this
        (
            PCContext.getServerImpl()
        );
    }

    /**
     * Gets the filtered models of type {@link MESParamProdSublotStat0100} based on this filter.
     *
     * @return the filtered models of type{@link MESParamProdSublotStat0100} based on this filter
     */
    public List<MESParamProdSublotStat0100> getFilteredObjects()
    {
        // Elements are built as MESParamProdSublotStat0100; the runtime filter overrides this to
        // build MESRtParamProdSublotStat0100.
        return MESATObject.getFilteredMESATObjectList(this, MESParamProdSublotStat0100.class);
    }

    /**
     * Gets the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the Enabled property such that it equals the rS enabled.
     * 
     * @param enabled the rS enabled.
     * @return the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the Enabled property such that it equals the rS enabled.
     */
    public MESGeneratedParamProdSublotStat0100Filter forEnabledEqualTo(Boolean enabled) throws DatasweepException
    {
        // Conditions are added to this same filter, and the result is cast for chaining; the
        // column name must match the one read by getEnabled.
        return (MESGeneratedParamProdSublotStat0100Filter) forColumnNameEqualTo("RS_Enabled", enabled);
    }

    /**
     * Gets the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the Enabled property such that it does not equal the rS enabled.
     * 
     * @param enabled the rS enabled.
     * @return the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the Enabled property such that it does not equal the rS enabled.
     */
    public MESGeneratedParamProdSublotStat0100Filter forEnabledNotEqualTo(Boolean enabled) throws DatasweepException
    {
        // Counterpart of forEnabledEqualTo; how a null argument is matched is decided by
        // forColumnNameNotEqualTo.
        return (MESGeneratedParamProdSublotStat0100Filter) forColumnNameNotEqualTo("RS_Enabled", enabled);
    }

    /**
     * Gets the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the SublotStatus property such that it equals the rS sublot status.
     * 
     * @param sublotStatus the rS sublot status.
     * @return the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the SublotStatus property such that it equals the rS sublot status.
     */
    public MESGeneratedParamProdSublotStat0100Filter forSublotStatusEqualTo(Long sublotStatus) throws DatasweepException
    {
        // This matches the stored long value, not the choice-list meaning that the column mapper
        // exposes.
        return (MESGeneratedParamProdSublotStat0100Filter) forColumnNameEqualTo("RS_SublotStatus", sublotStatus);
    }

    /**
     * Gets the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the SublotStatus property such that it does not equal the rS sublot status.
     * 
     * @param sublotStatus the rS sublot status.
     * @return the MESGeneratedParamProdSublotStat0100Filter currently being used which additionally filters the SublotStatus property such that it does not equal the rS sublot status.
     */
    public MESGeneratedParamProdSublotStat0100Filter forSublotStatusNotEqualTo(Long sublotStatus) throws DatasweepException
    {
        // Counterpart of forSublotStatusEqualTo, also working on the stored long value.
        return (MESGeneratedParamProdSublotStat0100Filter) forColumnNameNotEqualTo("RS_SublotStatus", sublotStatus);
    }
}
