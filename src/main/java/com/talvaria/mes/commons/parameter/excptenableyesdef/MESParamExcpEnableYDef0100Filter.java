package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_ParamExcpEnableYDef0100. The chained for... methods of the generated
 * parent return this type.
 */
public class MESParamExcpEnableYDef0100Filter extends MESGeneratedParamExcpEnableYDef0100Filter
{
  /** generated serial ID */
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new filter for objects of the type MESParamExcpEnableYDef0100.
   * 
   * @param server
   *            server implementation reference.
   */
  public MESParamExcpEnableYDef0100Filter(Server server)
  {
    super(server);
  }

  /**
   * Creates a filter for the type MESParamExcpEnableYDef0100. Shorthand of
   * {@link #MESParamExcpEnableYDef0100Filter(Server)} for PCContext.getServerImpl(). Note:
   * PCContext.getServerImpl() has to exist.
   */
  public MESParamExcpEnableYDef0100Filter()
  {
    // Needs PCContext.getServerImpl() to be available when the filter is constructed.
    super();
  }
  
}
