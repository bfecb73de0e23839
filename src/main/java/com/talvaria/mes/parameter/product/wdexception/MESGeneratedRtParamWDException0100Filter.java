/*
 * Runs the parent's column conditions on runtime rows: both constructors hand the runtime
 * definition name to the parent's protected constructor, and getFilteredObjects builds each
 * matched row as the runtime parameter class rather than the base one.
 */
package com.talvaria.mes.parameter.product.wdexception;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Gives the same column conditions as its parent, but runs them against the runtime definition
 * RS_RtParWDException0100.
 */
public class MESGeneratedRtParamWDException0100Filter extends MESGeneratedParamWDException0100Filter
{
  private static final long serialVersionUID = 1L;

  /**
   * This is separate from the parent's private constant of the same name; it reaches the query
   * only through the super calls below.
   */
  private final static String ATDEFINITION_NAME = "RS_RtParWDException0100";

  public MESGeneratedRtParamWDException0100Filter( Server aServer )
  {
    super( aServer, ATDEFINITION_NAME );
  }

  public MESGeneratedRtParamWDException0100Filter()
  {
    super( PCContext.getServerImpl(), ATDEFINITION_NAME );
  }

  /**
   * Without this override, matches would be built as the base parameter class even though the rows
   * come from the runtime definition.
   */
  @Override
  public List<MESParamWDException0100> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList( this,
                                                   MESRtParamWDException0100.class );
  }
}
