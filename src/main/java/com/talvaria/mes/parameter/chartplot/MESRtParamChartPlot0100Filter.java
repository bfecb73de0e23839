/*
 * Adds only constructors to MESGeneratedRtParamChartPlot0100Filter, each passing straight to the
 * parent; one takes a Server and the other takes nothing.
 */
package com.talvaria.mes.parameter.chartplot;

import com.datasweep.compatibility.client.Server;

public class MESRtParamChartPlot0100Filter extends MESGeneratedRtParamChartPlot0100Filter 
		{
	private static final long serialVersionUID = 1L;

	public MESRtParamChartPlot0100Filter(Server server) 
	{
		super(server);
	}

	public MESRtParamChartPlot0100Filter() 
	{
		super();
	}
}
