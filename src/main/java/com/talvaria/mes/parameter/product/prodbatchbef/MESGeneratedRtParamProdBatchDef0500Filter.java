package com.talvaria.mes.parameter.product.prodbatchbef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Class with generated stubs for {@link com.talvaria.mes.parameter.product.prodbatchbef.MESRtParamProdBatchDef0500Filter}.
 *
 */
public abstract class MESGeneratedRtParamProdBatchDef0500Filter extends MESGeneratedParamProdBatchDef0500Filter {
  private static final long serialVersionUID = 1L;
  /**
   * Same batch status columns as the parameter filter, but this one queries the runtime AT
   * definition. Must equal MESRtParamProdBatchDef0500.ATDEFINITION_NAME.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParProdBatchDef0500";
  
  /**
   * Constructor using the given server.
   *
   * @param server
   *         server to use
   */
  public MESGeneratedRtParamProdBatchDef0500Filter(final Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Default constructor using the default server.
   */
  @SuppressWarnings("javadoc")
  public MESGeneratedRtParamProdBatchDef0500Filter() {
    // The server comes from PCContext when the filter is built.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  

  @Override
  public List<MESParamProdBatchDef0500> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamProdBatchDef0500.class);
  }
}
