/*
 * Generated query builder over the RS_ParamGWeightOpMode0500 table. Conditions on RS_Mode are
 * added one call after another, and getFilteredObjects then runs the filter and wraps each
 * matching row as an MESParamGWeightOpMode0500. The no-argument constructor takes its server from
 * PCContext. The protected constructor lets a subclass apply the same conditions to another table.
 */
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

  /**
   * Uses the server held by PCContext, so that context must be set up before this constructor
   * runs.
   */
  public MESGeneratedParamGWeightOpMode0500Filter() {
    super(PCContext.getServerImpl(),"RS_ParamGWeightOpMode0500");
  }

  protected MESGeneratedParamGWeightOpMode0500Filter(Server server,String atDefName) {
    super(server,atDefName);
  }

  /**
   * Results are built as MESParamGWeightOpMode0500; the runtime filter overrides this.
   */
  public List<MESParamGWeightOpMode0500> getFilteredObjects() {
    return MESATObject.<MESParamGWeightOpMode0500>getFilteredMESATObjectList(this,MESParamGWeightOpMode0500.class);
  }

  /**
   * The result, this filter, is cast to the generated base type so conditions can be chained.
   */
  public MESGeneratedParamGWeightOpMode0500Filter forModeEqualTo(Long mode) throws DatasweepException {
    return (MESGeneratedParamGWeightOpMode0500Filter) forColumnNameEqualTo("RS_Mode",mode);
  }

  /**
   * Chains like forModeEqualTo, but keeps only rows whose RS_Mode differs from mode.
   */
  public MESGeneratedParamGWeightOpMode0500Filter forModeNotEqualTo(Long mode) throws DatasweepException {
    return (MESGeneratedParamGWeightOpMode0500Filter) forColumnNameNotEqualTo("RS_Mode",mode);
  }
}
