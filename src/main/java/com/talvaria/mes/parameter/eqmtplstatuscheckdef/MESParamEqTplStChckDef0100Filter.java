package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete type; the generated for-methods return it typed as the generated base.
 */
public class MESParamEqTplStChckDef0100Filter
    extends MESGeneratedParamEqTplStChckDef0100Filter
{
  private static final long serialVersionUID = 1L;

  public MESParamEqTplStChckDef0100Filter(final Server server)
  {
    super(server);
  }

  public MESParamEqTplStChckDef0100Filter()
  {
    super();
  }
}
