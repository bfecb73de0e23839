package com.talvaria.mes.parameter.eqtplidentifier;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.parameter.string.MESRtParamString0100Filter;

/**
 * Runtime counterpart of MESParamEqTplIdent0100Filter. It adds no criteria and relies entirely on
 * the runtime string parameter filter.
 */
public class MESRtParamEqTplIdent0100Filter extends MESRtParamString0100Filter
{
  private static final long serialVersionUID = 1L;

  /**
   * Create a new filter with default configuration.
   * 
   * @param server A server connection.
   */
  public MESRtParamEqTplIdent0100Filter(Server server)
  {
    super(server);
  }

  /**
   * Create a new filter without a server connection.
   */
  public MESRtParamEqTplIdent0100Filter()
  {
    super();
  }

}
