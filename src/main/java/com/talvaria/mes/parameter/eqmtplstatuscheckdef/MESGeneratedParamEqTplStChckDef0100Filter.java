/*
 * Builds queries over rows of RS_ParamEqTplStChckDef0100 and turns the matching rows into
 * MESParamEqTplStChckDef0100 objects. A filter is created for a server, either passed in or taken
 * from PCContext. It is then narrowed by calling the for-methods, each of which hands one column
 * name and a value to an inherited MESATObjectFilter condition method. getFilteredObjects is
 * called last to run the query and build the typed list.
 */
package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over RS_ParamEqTplStChckDef0100 rows. Each for-method adds one column condition
 * and returns the filter typed as this generated base so that calls can be chained.
 */
public abstract class MESGeneratedParamEqTplStChckDef0100Filter
    extends MESATObjectFilter
{

  private static final long serialVersionUID = 1L;

  /**
   * Must name the same table as MESGeneratedParamEqTplStChckDef0100 uses, so that the rows found
   * here match the objects built from them.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamEqTplStChckDef0100";

  public MESGeneratedParamEqTplStChckDef0100Filter(final Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter()
  {
    // Takes the server from the current PCContext, which suits callers that have no Server of
    // their own at hand.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Lets a subclass reuse every column condition below against another table name that has the
   * same columns.
   */
  protected MESGeneratedParamEqTplStChckDef0100Filter(final Server server, final String atdefinitionName)
  {
    super(server, atdefinitionName);
  }

  /**
   * @return Returns a list of already filtered objects
   */
  public List<MESParamEqTplStChckDef0100> getFilteredObjects()
  {
    // Results are built as MESParamEqTplStChckDef0100; the runtime filter overrides this to
    // build MESRtParamEqTplStChckDef0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamEqTplStChckDef0100.class);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forMinTplEntityStatusEqualTo(final String value)
      throws DatasweepException
  {
    // The cast succeeds only when the inherited method returns a filter of this type, such as this
    // filter itself; each string column here offers four kinds of condition.
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameEqualTo("RS_MinTplEntityStatus", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forMinTplEntityStatusNotEqualTo(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameNotEqualTo("RS_MinTplEntityStatus", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forMinTplEntityStatusContaining(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameContaining("RS_MinTplEntityStatus", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forMinTplEntityStatusStartingWith(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameStartingWith("RS_MinTplEntityStatus", value);
  }

  /**
   * The numeric risk column offers only equality and inequality, with no containing or
   * starting-with variants like the string columns.
   */
  public MESGeneratedParamEqTplStChckDef0100Filter forRiskAssessmentEqualTo(final Long value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameEqualTo("RS_RiskAssessment", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forRiskAssessmentNotEqualTo(final Long value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameNotEqualTo("RS_RiskAssessment", value);
  }

  /**
   * Exception text gets the same four conditions as the minimum status column, all applied to the
   * RS_ExceptionText column.
   */
  public MESGeneratedParamEqTplStChckDef0100Filter forExceptionTextEqualTo(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameEqualTo("RS_ExceptionText", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forExceptionTextNotEqualTo(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameNotEqualTo("RS_ExceptionText", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forExceptionTextContaining(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameContaining("RS_ExceptionText", value);
  }

  public MESGeneratedParamEqTplStChckDef0100Filter forExceptionTextStartingWith(final String value)
      throws DatasweepException
  {
    return (MESGeneratedParamEqTplStChckDef0100Filter) this.forColumnNameStartingWith("RS_ExceptionText", value);
  }
}
