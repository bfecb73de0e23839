/*
 * Concrete filter type returned by the object's createFilter methods; both constructors pass
 * straight to the generated filter and add nothing.
 */
package com.talvaria.mes.parameter.product.wdexception;

import com.datasweep.compatibility.client.Server;

public class MESParamWDException0100Filter extends MESGeneratedParamWDException0100Filter
{
  private static final long serialVersionUID = 1L;

  public MESParamWDException0100Filter( Server aServer )
  {
    super( aServer );
  }

  public MESParamWDException0100Filter()
  {
    super();
  }
}
