package com.talvaria.mes.parameter.product.prodbatchbef;

import com.datasweep.compatibility.client.Server;

/**
 * Class with ability to filter MESRtParamProdBatchDef0500 objects.
 *
 */
public class MESRtParamProdBatchDef0500Filter extends MESGeneratedRtParamProdBatchDef0500Filter {
  private static final long serialVersionUID = 1L;

  /**
   * Constructor using the given server.
   *
   * @param server
   *         server to use
   */
  @SuppressWarnings("javadoc")
  public MESRtParamProdBatchDef0500Filter(final Server server) {
    // Queries RS_RtParProdBatchDef0500 through MESGeneratedRtParamProdBatchDef0500Filter.
    super(server);
  }

  /**
   * Default constructor using the default server.
   */
  @SuppressWarnings("javadoc")
  public MESRtParamProdBatchDef0500Filter() {
    // The server comes from PCContext when the filter is built.
    super();
  }

}
