/*
 * Adds defaults and display logic to the generated exception parameter and exposes it as process
 * parameter data. Every constructor applies the defaults after the parent has loaded or copied the
 * row. A missing risk becomes the high risk class, and missing text becomes an empty string.
 */
package com.talvaria.mes.parameter.product.wdexception;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamWDException0100 extends MESGeneratedParamWDException0100 implements IMESProcessParameterData
{
  public MESParamWDException0100( long nid )
  {
    super( nid );
    setDefaultValues();
  }

  public MESParamWDException0100( MESParamWDException0100 object )
  {
    super( object );
    setDefaultValues();
  }

  public MESParamWDException0100( ATRow row )
  {
    super( row );
    setDefaultValues();
  }

  public MESParamWDException0100()
  {
    super();
    setDefaultValues();
  }

  /*
   * ---------------------------------------------------------------------------
   * Standard methods
   * ---------------------------------------------------------------------------
   */

  @Override
  public String getDataAsString()
  {
    // Joins the localized risk name and the text; for example, a new object gives the high class
    // message followed by "; " and nothing after it.
    return getRiskAssessmentObject().getChoiceElement().getLocalizedMessage() + "; " + getExceptionText();
  }

  private void setDefaultValues()
  {
    // Only null values are replaced, so values already loaded from a row or copied from another
    // object are kept.
    if ( getRiskAssessment() == null )
    {
      setRiskAssessment( IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue() );
    }
    if ( getExceptionText() == null )
    {
      setExceptionText( "" );
    }
  }

  public IMESExceptionRecord.RiskClass getRiskAssessmentObject()
  {
    // Looks up the stored Long in the RiskClass choice list and maps that choice element to the
    // enum constant.
    return IMESExceptionRecord.RiskClass.valueOf( MESChoiceListHelper.getChoiceElement( "RiskClass",
                                                                                        getRiskAssessment() ) );
  }
}
