/*
 * Concrete filter for the runtime exception parameter; both constructors pass straight to its
 * generated parent filter and add no conditions.
 */
package com.talvaria.mes.parameter.product.wdexception;

import com.datasweep.compatibility.client.Server;

public class MESRtParamWDException0100Filter extends MESGeneratedRtParamWDException0100Filter
{
  private static final long serialVersionUID = 1L;

  public MESRtParamWDException0100Filter( Server aServer )
  {
    super( aServer );
  }

  public MESRtParamWDException0100Filter()
  {
    super();
  }
}
