/*
 * Wraps one row of the RS_ParamWDException0100 AT definition as a bulk-saveable object with two
 * columns, an exception text and a numeric risk assessment. Getters read straight from the row
 * held in dgtATRow. Setters write to that row and then fire a property change through pcs with the
 * old and new values. Static helpers build the matching filter and turn its query results into
 * MESParamWDException0100 instances rather than this generated type.
 */
package com.talvaria.mes.parameter.product.wdexception;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import java.util.List;

public class MESGeneratedParamWDException0100 extends BulkSaveableMESATObject
{
  /**
   * Must match the name used by the filter class so that objects and queries refer to the same AT
   * definition.
   */
  protected final static String ATDEFINITION_NAME = "RS_ParamWDException0100";

  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamWDException0100( long nid )
  {
    super( nid );
  }

  public MESGeneratedParamWDException0100( MESGeneratedParamWDException0100 object )
  {
    super( object );
  }

  public MESGeneratedParamWDException0100( ATRow row )
  {
    super( row );
  }

  public MESGeneratedParamWDException0100()
  {
    super();
  }

  // *************** Access methods ***************

  public static MESParamWDException0100Filter createFilter( Server aServer )
  {
    return new MESParamWDException0100Filter( aServer );
  }

  public static MESParamWDException0100Filter createFilter()
  {
    return new MESParamWDException0100Filter();
  }

  /**
   * Results are typed as the hand-written subclass MESParamWDException0100, not as this generated
   * class.
   */
  public static List<MESParamWDException0100> getFilteredObjects( MESParamWDException0100Filter filter )
  {
    return getFilteredMESATObjectList( filter,
                                       MESParamWDException0100.class );
  }

  /*
   * ---------------------------------------------------------------------------
   * Standard methods
   * ---------------------------------------------------------------------------
   */

  @Override
  public boolean refresh()
  {
    if ( !super.refresh() )
    {
      return false;
    }

    return true;
  }

  // *************** Attribute getters/setters ***************

  public String getExceptionText()
  {
    return (String)dgtATRow.getValue( "RS_ExceptionText" );
  }

  public void setExceptionText( String exceptionText )
  {
    // The old value is read before the write so that the change event carries the previous value.
    String exceptionTextOld = getExceptionText();

    dgtATRow.setValue( "RS_ExceptionText", exceptionText );
    pcs.firePropertyChange( "exceptionText", exceptionTextOld, exceptionText );
  }

  public Long getRiskAssessment()
  {
    return (Long)dgtATRow.getValue( "RS_RiskAssessment" );
  }

  public void setRiskAssessment( Long riskAssessment )
  {
    // Read before the write so that listeners see the value being replaced.
    Long riskAssessmentOld = getRiskAssessment();

    dgtATRow.setValue( "RS_RiskAssessment", riskAssessment );
    pcs.firePropertyChange( "riskAssessment", riskAssessmentOld, riskAssessment );
  }
}
