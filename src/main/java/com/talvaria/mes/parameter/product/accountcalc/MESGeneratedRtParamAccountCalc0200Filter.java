/*
 * A filter for runtime parameter rows that inherits the result conditions and changes only how
 * matched rows are wrapped.
 */
package com.talvaria.mes.parameter.product.accountcalc;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Offers the same RS_Result conditions as its parent, but queries the RS_RtParAccountCalc0200
 * definition through the protected constructor.
 */
public class MESGeneratedRtParamAccountCalc0200Filter extends MESGeneratedParamAccountCalc0200Filter {
  private static final long serialVersionUID = 1L;
  /**
   * This separate private constant reaches the parent only through the constructors below.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParAccountCalc0200";

  public MESGeneratedRtParamAccountCalc0200Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedRtParamAccountCalc0200Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamAccountCalc0200> getFilteredObjects() {
    // Rows are wrapped as MESRtParamAccountCalc0200, though the returned list keeps the parent's
    // declared element type.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamAccountCalc0200.class);
  }
}
