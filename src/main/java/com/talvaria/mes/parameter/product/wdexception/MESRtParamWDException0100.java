/*
 * Runtime variant of the exception parameter that reuses all fields, defaults and display logic of
 * its parent. It is stored under the RS_RtParWDException0100 AT definition, which
 * getATDefinitionName returns in place of the parent's name.
 */
package com.talvaria.mes.parameter.product.wdexception;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamWDException0100 extends MESParamWDException0100
{
  protected final static String ATDEFINITION_NAME = "RS_RtParWDException0100";

  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  public MESRtParamWDException0100( long nid )
  {
    super( nid );
  }

  public MESRtParamWDException0100( MESParamWDException0100 object )
  {
    super( object );
  }

  public MESRtParamWDException0100( ATRow row )
  {
    super( row );
  }

  public MESRtParamWDException0100()
  {
    super();
  }
}
