/*
 * Concrete runtime filter whose two constructors both end at the runtime definition name; the
 * no-argument one takes its server from PCContext.
 */
package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete runtime filter. Its getFilteredObjects returns MESRtParamEqTplStChckDef0100
 * objects.
 */
public class MESRtParamEqTplStChckDef0100Filter
    extends MESGeneratedRtParamEqTplStChckDef0100Filter
{
  private static final long serialVersionUID = 1L;

  public MESRtParamEqTplStChckDef0100Filter(final Server server)
  {
    super(server);
  }

  public MESRtParamEqTplStChckDef0100Filter()
  {
    super();
  }
}
