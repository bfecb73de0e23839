package com.talvaria.mes.parameter.chartplot;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for {@link MESParamChartPlot0100} objects.
 */
public class MESParamChartPlot0100Filter extends MESGeneratedParamChartPlot0100Filter
{

  private static final long serialVersionUID = 1L;


  /*
   * Constructors
   */
  
  /**
   * Creates a new Filter object
   *
   * @param server datasweep server
   */
  public MESParamChartPlot0100Filter(Server server)
  {
    super(server);
  }


  /**
   * Creates a new Filter object without a pre defined Server instance.
   */
  public MESParamChartPlot0100Filter()
  {
    // Binds to RS_ParamChartPlot0100 through the server from PCContext. The generated for...
    // methods return this filter typed as the generated base.
    super();
  }


}
