package com.talvaria.mes.parameter.product.prodbatchbef;

import com.datasweep.compatibility.client.Server;

/**
 * Class with ability to filter MESParamProdBatchDef0500 objects.
 *
 */
public class MESParamProdBatchDef0500Filter extends MESGeneratedParamProdBatchDef0500Filter {
  private static final long serialVersionUID = 1L;

  /**
   * Constructor using the given server.
   *
   * @param server
   *         server to use
   */
  @SuppressWarnings("javadoc")
  public MESParamProdBatchDef0500Filter(final Server server) {
    // Queries RS_ParamProdBatchDef0500 through the generated superclass.
    super(server);
  }

  /**
   * Default constructor using the default server.
   */
  @SuppressWarnings("javadoc")
  public MESParamProdBatchDef0500Filter() {
    // The server comes from PCContext when the filter is built.
    super();
  }

}
