package com.talvaria.mes.parameter.product.gwoperationmode;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamGWeightOpMode0500Filter extends MESATObjectFilter {
  private static final long serialVersionUID=1L;
  private static final String ATDEFINITION_NAME="RS_ParamGWeightOpMode0500";

  public MESGeneratedParamGWeightOpMode0500Filter(Server server) {
    super(server,"RS_ParamGWeightOpMode0500");
  }

  public MESGeneratedParamGWeightOpMode0500Filter() {
    super(PCContext.getServerImpl(),"RS_ParamGWeightOpMode0500");
  }

  /**
   * Lets the runtime filter query its own definition while reusing the mode conditions below.
   */
  protected MESGeneratedParamGWeightOpMode0500Filter(Server server,String atDefName) {
    super(server,atDefName);
  }

  /**
   * Results are typed as MESParamGWeightOpMode0500 whichever definition this filter was built for.
   */
  public List<MESParamGWeightOpMode0500> getFilteredObjects() {
    return MESATObject.<MESParamGWeightOpMode0500>getFilteredMESATObjectList(this,MESParamGWeightOpMode0500.class);
  }

  /**
   * The result is cast to the concrete filter type so that further conditions can be chained.
   */
  public MESParamGWeightOpMode0500Filter forModeEqualTo(Long mode) throws DatasweepException {
    return (MESParamGWeightOpMode0500Filter) forColumnNameEqualTo("RS_Mode",mode);
  }

  public MESParamGWeightOpMode0500Filter forModeNotEqualTo(Long mode) throws DatasweepException {
    return (MESParamGWeightOpMode0500Filter) forColumnNameNotEqualTo("RS_Mode",mode);
  }
}
