package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamAccountCalc0200Filter extends ATRowFilter {
  private static final long serialVersionUID = 1L;
  /**
   * The default definition. The protected constructor lets subclasses query another definition
   * with the same RS_Result column.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamAccountCalc0200";

  public MESGeneratedParamAccountCalc0200Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedParamAccountCalc0200Filter() {
    // Takes the server from PCContext.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  protected MESGeneratedParamAccountCalc0200Filter(Server server, String atDefinitionName) {
    super(server, atDefinitionName);
  }

  /**
   * @return the list of ATObjects matching the filter specification.
   */
  public List<MESParamAccountCalc0200> getFilteredObjects() {
    // Rows are wrapped as MESParamAccountCalc0200; the runtime filter overrides this.
    return MESATObject.getFilteredMESATObjectList(this, MESParamAccountCalc0200.class);
  }

  /**
   * @param result
   *          the value to include in the filter expression
   * @return the filter instance
   * @throws DatasweepException
   */
  public MESGeneratedParamAccountCalc0200Filter forResultEqualTo(Long result) throws DatasweepException {
    // The result is this filter, cast to the generated base type so runtime filters can chain
    // too.
    return (MESGeneratedParamAccountCalc0200Filter) forColumnNameEqualTo("RS_Result", result);
  }

  /**
   * @param result
   *          the value to include in the filter expression
   * @return the filter instance
   * @throws DatasweepException
   */
  public MESGeneratedParamAccountCalc0200Filter forResultNotEqualTo(Long result) throws DatasweepException {
    return (MESGeneratedParamAccountCalc0200Filter) forColumnNameNotEqualTo("RS_Result", result);
  }
}
