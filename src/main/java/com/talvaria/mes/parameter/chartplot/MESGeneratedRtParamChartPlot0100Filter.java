/*
 * Binds the generated condition methods to the RS_RtParChartPlot0100 table instead of
 * RS_ParamChartPlot0100 and builds each matching row as a MESRtParamChartPlot0100.
 */
package com.talvaria.mes.parameter.chartplot;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESGeneratedRtParamChartPlot0100Filter extends MESGeneratedParamChartPlot0100Filter
{
  private static final long serialVersionUID = 1L;
  private static final String ATDEFINITION_NAME = "RS_RtParChartPlot0100";

  
  public MESGeneratedRtParamChartPlot0100Filter(Server server)
  {
    // Goes through the protected base constructor, because the public base constructors would bind
    // this filter to the other table.
    super(server, ATDEFINITION_NAME);
  }
 
 
  /**
   * Creates a new Filter object without a pre defined Server instance.
   */
  public MESGeneratedRtParamChartPlot0100Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Only the built class differs; the conditions added by the inherited for... methods apply
   * unchanged.
   */
  @Override
  public List<MESParamChartPlot0100> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamChartPlot0100.class);
  }
}
