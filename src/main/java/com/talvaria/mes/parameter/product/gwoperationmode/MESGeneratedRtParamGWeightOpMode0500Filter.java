/*
 * Runtime variant of the parameter filter. It queries RS_RtParGWeightOpMode0500 through the
 * parent's protected constructor, so the inherited RS_Mode conditions apply to that table.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamGWeightOpMode0500Filter extends MESGeneratedParamGWeightOpMode0500Filter {
  private static final long serialVersionUID=1L;
  private static final String ATDEFINITION_NAME="RS_RtParGWeightOpMode0500";

  public MESGeneratedRtParamGWeightOpMode0500Filter(Server server) {
    super(server,"RS_RtParGWeightOpMode0500");
  }

  public MESGeneratedRtParamGWeightOpMode0500Filter() {
    super(PCContext.getServerImpl(),"RS_RtParGWeightOpMode0500");
  }

  /**
   * Builds each row as MESRtParamGWeightOpMode0500, which is a subclass, so the list still fits
   * the parent's MESParamGWeightOpMode0500 element type.
   */
  @Override
  public List<MESParamGWeightOpMode0500> getFilteredObjects() {
    return MESATObject.<MESParamGWeightOpMode0500>getFilteredMESATObjectList(this,MESRtParamGWeightOpMode0500.class);
  }
}
