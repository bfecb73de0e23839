package com.talvaria.mes.parameter.product.prodsublotstat;

import com.datasweep.compatibility.client.ATRow;

/**
 * The Class MESRtParamProdSublotStat0100.
 */
public class MESRtParamProdSublotStat0100 extends MESParamProdSublotStat0100
{
    /** The Constant ATDefinitionName. */
    protected static final String ATDEFINITION_NAME = "RS_RtParProdSublotStat0100";

    /**
     * Get the atdefinition name for this class.
     * 
     * @return the atdefinition name for this class
     */
    @Override
    public String getATDefinitionName()
    {
        // Overrides the parameter definition name, so this subclass reports the runtime AT
        // definition while keeping all inherited behaviour.
        return ATDEFINITION_NAME;
    }

    /**
     * Ctor.
     *
     * @param pid the pid
     */
    public MESRtParamProdSublotStat0100(long pid)
    {
        super(pid);
    }

    /**
     * Copy Ctor.
     *
     * @param source the source
     */
    public MESRtParamProdSublotStat0100(MESParamProdSublotStat0100 source)
    {
        // Accepts any MESParamProdSublotStat0100 as source, including one that is not a runtime
        // object.
        super(source);
    }

    /**
     * Ctor.
     *
     * @param baseATRow the base AT row
     */
    public MESRtParamProdSublotStat0100(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * Ctor.
     */
    public MESRtParamProdSublotStat0100()
    {
    }
}
