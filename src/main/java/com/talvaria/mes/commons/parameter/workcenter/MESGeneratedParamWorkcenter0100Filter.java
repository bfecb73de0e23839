/*
 * Query builder for AT rows that hold a workcenter identifier. Conditions on the RS_Identifier
 * column are added through chainable methods, and getFilteredObjects runs the query and returns
 * the matches as a list typed MESParamWorkcenter0100. The server comes from the caller or from
 * PCContext. The definition name defaults to RS_ParamWorkcenter0100 unless a subclass passes
 * another through the protected constructor.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamWorkcenter0100Filter extends MESATObjectFilter {
  /**
   * Column name shared by every identifier condition; it matches the column that
   * MESGeneratedParamWorkcenter0100 reads and writes.
   */
  private static final String RS_IDENTIFIER = "RS_Identifier";

  private static final long serialVersionUID = 1L;

  private static final String ATDEFINITION_NAME = "RS_ParamWorkcenter0100";

  public MESGeneratedParamWorkcenter0100Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Takes the server from PCContext instead of from the caller.
   */
  public MESGeneratedParamWorkcenter0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /** For subclasses filtering on another AT definition. */
  protected MESGeneratedParamWorkcenter0100Filter(Server server, String atdefinitionName) {
    super(server, atdefinitionName);
  }

  /**
   * The list is typed as MESParamWorkcenter0100; the runtime filter overrides this to build
   * MESRtParamWorkcenter0100.
   */
  public List<MESParamWorkcenter0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESParamWorkcenter0100.class);
  }

  /**
   * Each identifier condition casts the object returned by the column helper, this filter, to
   * MESGeneratedParamWorkcenter0100Filter, so the cast always holds.
   */
  public MESGeneratedParamWorkcenter0100Filter forIdentifierEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamWorkcenter0100Filter)
        forColumnNameEqualTo(RS_IDENTIFIER, value);
  }

  public MESGeneratedParamWorkcenter0100Filter forIdentifierNotEqualTo(String value) throws DatasweepException {
    return (MESGeneratedParamWorkcenter0100Filter)
        forColumnNameNotEqualTo(RS_IDENTIFIER, value);
  }

  /**
   * The contains and starting-with conditions differ only in the column helper they call. Each
   * call returns this same filter, so conditions can be chained, e.g.
   * forIdentifierStartingWith("WC").forIdentifierNotEqualTo("WC9").
   */
  public MESGeneratedParamWorkcenter0100Filter forIdentifierContaining(String value) throws DatasweepException {
    return (MESGeneratedParamWorkcenter0100Filter)
        forColumnNameContaining(RS_IDENTIFIER, value);
  }

  public MESGeneratedParamWorkcenter0100Filter forIdentifierStartingWith(String value) throws DatasweepException {
    return (MESGeneratedParamWorkcenter0100Filter)
        forColumnNameStartingWith(RS_IDENTIFIER, value);
  }
}
