package com.talvaria.mes.parameter.eqtplidentifier;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.parameter.string.MESParamString0100Filter;

/**
 * Adds no criteria of its own, so queries run against the inherited string parameter columns.
 */
public class MESParamEqTplIdent0100Filter extends MESParamString0100Filter
{
  private static final long serialVersionUID = 1L;

  /**
   * Create a new filter with default configuration.
   * 
   * @param server A server connection.
   */
  public MESParamEqTplIdent0100Filter(Server server)
  {
    super(server);
  }

  /**
   * Create a new filter without a server connection.
   */
  public MESParamEqTplIdent0100Filter()
  {
    super();
  }

}
