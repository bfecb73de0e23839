/*
 * Chart plot parameter row that adds a one-line text summary for process parameter data, built
 * from its enabled flag, property, query template and plot format, each read from the row through
 * the generated getters.
 */
package com.talvaria.mes.parameter.chartplot;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamChartPlot0100 extends MESGeneratedParamChartPlot0100 implements IMESProcessParameterData
{

  /*
   * Constructors
   */

  public MESParamChartPlot0100(long sid)
  {
    super(sid);
  }


  public MESParamChartPlot0100(MESParamChartPlot0100 sourceObject)
  {
    super(sourceObject);
  }


  public MESParamChartPlot0100(ATRow atRow)
  {
    super(atRow);
  }


  public MESParamChartPlot0100()
  {
    super();
  }


  /**
   * The order is enabled text, property, query template, plot format. For example, enabled true,
   * property Temp, template Q1 and format Line give the ui_Common text for Boolean_true, then ";
   * Temp; Q1; Line".
   */
  public String getDataAsString()
  {
    String sSemiColon = "; "; //$NON-NLS-1$

    // A null Enabled counts as false, and each null string below becomes empty, so the result is
    // never null.
    String active = "Boolean_false"; //$NON-NLS-1$
    if (getEnabled() != null)
    {
      active = getEnabled().booleanValue() ? "Boolean_true" : "Boolean_false"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    String sLocActive = I18nMessageUtility.getLocalizedMessage("ui_Common", active); //$NON-NLS-1$

    String sName = getQueryTemplate() != null ? getQueryTemplate() : ""; //$NON-NLS-1$
    String sProp = getProperty() != null ? getProperty() : ""; //$NON-NLS-1$
    String sDesc = getPlotFormat() != null ? getPlotFormat() : ""; //$NON-NLS-1$

    String sData = sLocActive + sSemiColon + sProp + sSemiColon + sName + sSemiColon + sDesc;
    return sData;
  }

}
