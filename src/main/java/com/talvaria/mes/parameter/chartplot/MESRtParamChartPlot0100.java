/*
 * Reuses MESParamChartPlot0100 unchanged except that getATDefinitionName returns
 * RS_RtParChartPlot0100; each constructor passes its argument straight to the parent.
 */
package com.talvaria.mes.parameter.chartplot;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamChartPlot0100 extends MESParamChartPlot0100
{
	protected static final String ATDEFINITION_NAME = "RS_RtParChartPlot0100";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESRtParamChartPlot0100(long id)
	{
		super(id);
	}

	/**
	 * Accepts any MESParamChartPlot0100, so an instance of the base class can be copied into this
	 * type.
	 */
	public MESRtParamChartPlot0100(MESParamChartPlot0100 copyFrom)
	{
		super(copyFrom);
	}

	public MESRtParamChartPlot0100(ATRow row)
	{
		super(row);
	}

	public MESRtParamChartPlot0100()
	{
		super();
	}
}
