/*
 * Builds queries over rows of the RS_ParamWDException0100 AT definition by adding conditions on
 * the exception text and risk assessment columns. Each condition method delegates to the generic
 * column condition of ATRowFilter and casts the result back to this type so that calls can be
 * chained. Once the conditions are set, getFilteredObjects runs the query and returns the matching
 * rows as MESParamWDException0100 objects.
 */
package com.talvaria.mes.parameter.product.wdexception;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamWDException0100Filter extends ATRowFilter
{
  private static final long serialVersionUID = 1L;

  /**
   * Kept equal to the object class's name, because a different value would query a different
   * definition than the one the objects read and write.
   */
  private final static String ATDEFINITION_NAME = "RS_ParamWDException0100";

  public MESGeneratedParamWDException0100Filter( Server aServer )
  {
    super( aServer, ATDEFINITION_NAME );
  }

  public MESGeneratedParamWDException0100Filter()
  {
    // Takes the server from PCContext, so this constructor needs that context to be available to
    // the caller.
    super( PCContext.getServerImpl(), ATDEFINITION_NAME );
  }

  /**
   * Lets a subclass reuse all the column conditions below against a different AT definition name.
   */
  protected MESGeneratedParamWDException0100Filter( Server aServer, String atDefinitionName )
  {
    super( aServer, atDefinitionName );
  }

  public List<MESParamWDException0100> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList( this,
                                                   MESParamWDException0100.class );
  }

  // ------------------------------------------------------------------------------------
  // RS_ExceptionText
  // ------------------------------------------------------------------------------------

  public MESGeneratedParamWDException0100Filter forExceptionTextEqualTo( String aString ) throws DatasweepException
  {
    // Exact match on the text column; this column also supports not-equal, substring and prefix
    // conditions, while the risk column below supports only equal and not-equal.
    return (MESGeneratedParamWDException0100Filter)forColumnNameEqualTo( "RS_ExceptionText", aString );
  }

  public MESGeneratedParamWDException0100Filter forExceptionTextNotEqualTo( String aString ) throws DatasweepException
  {
    return (MESGeneratedParamWDException0100Filter)forColumnNameNotEqualTo( "RS_ExceptionText", aString );
    }

  public MESGeneratedParamWDException0100Filter forExceptionTextContaining( String aString ) throws DatasweepException
  {
    return (MESGeneratedParamWDException0100Filter)forColumnNameContaining( "RS_ExceptionText", aString );
    }

  public MESGeneratedParamWDException0100Filter forExceptionTextStartingWith( String aString ) throws DatasweepException
  {
    return (MESGeneratedParamWDException0100Filter)forColumnNameStartingWith( "RS_ExceptionText", aString );
  }

  // ------------------------------------------------------------------------------------
  // RS_RiskAssessment
  // ------------------------------------------------------------------------------------

  public MESGeneratedParamWDException0100Filter forRiskAssessmentEqualTo( Long aNumber ) throws DatasweepException
  {
    // Compares against the stored Long choice value, such as the value of the high risk class, not
    // against its localized text.
    return (MESGeneratedParamWDException0100Filter)forColumnNameEqualTo( "RS_RiskAssessment", aNumber );
  }

  public MESGeneratedParamWDException0100Filter forRiskAssessmentNotEqualTo( Long aNumber ) throws DatasweepException
  {
    return (MESGeneratedParamWDException0100Filter)forColumnNameNotEqualTo( "RS_RiskAssessment", aNumber );
    }
}
