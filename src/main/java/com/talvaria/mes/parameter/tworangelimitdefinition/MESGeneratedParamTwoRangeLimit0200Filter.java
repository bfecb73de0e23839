/*
 * Builds queries over rows of an AT definition that has four limit columns, and turns the matches
 * into MESParamTwoRangeLimit0200 objects. Each forXxx method adds an equal or not-equal condition
 * on one column. It wraps the BigDecimal in a MeasuredValue with an empty unit, exactly as the row
 * setters store it, so a query value has the same form as a stored value. A null value is passed
 * on as null. Each method returns its result cast to this filter type so calls can be chained. The
 * protected constructor lets subclasses run the same column conditions against another definition.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public abstract class MESGeneratedParamTwoRangeLimit0200Filter extends MESATObjectFilter
{
  private final static long serialVersionUID = 1L;

  private static final String ATDEFINITION_NAME = "RS_ParamTwoRangeLimit0200";

  public MESGeneratedParamTwoRangeLimit0200Filter(final Server server)
  {
    super(server, ATDEFINITION_NAME);
  }


  /**
   * Takes its server from PCContext instead of from the caller.
   */
  public MESGeneratedParamTwoRangeLimit0200Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }


  /**
   * Lets a subclass name a different definition that has the same RS_ limit columns.
   */
  protected MESGeneratedParamTwoRangeLimit0200Filter(final Server server, final String atDefinition)
  {
    super(server, atDefinition);
  }


  @Override
  public List<MESParamTwoRangeLimit0200> getFilteredObjects()
  {
    // The helper builds instances of the given class. The raw List cast is unchecked, so the
    // element type is correct only if that class is a MESParamTwoRangeLimit0200.
    return (List) MESATObject.getFilteredMESATObjectList(this, MESParamTwoRangeLimit0200.class);
  }


  /**
   * For example, forLLLimitEqualTo(new BigDecimal("2.5")) compares RS_LLLimit against a
   * MeasuredValue of 2.5 with an empty unit.
   */
  public MESGeneratedParamTwoRangeLimit0200Filter forLLLimitEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameEqualTo("RS_LLLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  /**
   * A null value reaches forColumnNameNotEqualTo as null; how that condition treats null depends
   * on the superclass.
   */
  public MESGeneratedParamTwoRangeLimit0200Filter forLLLimitNotEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameNotEqualTo("RS_LLLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  /**
   * Same wrapping as the other conditions, applied to the RS_LLimit column.
   */
  public MESGeneratedParamTwoRangeLimit0200Filter forLLimitEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameEqualTo("RS_LLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  public MESGeneratedParamTwoRangeLimit0200Filter forLLimitNotEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameNotEqualTo("RS_LLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  /**
   * Same wrapping as the other conditions, applied to the RS_HLimit column.
   */
  public MESGeneratedParamTwoRangeLimit0200Filter forHLimitEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameEqualTo("RS_HLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  public MESGeneratedParamTwoRangeLimit0200Filter forHLimitNotEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameNotEqualTo("RS_HLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  /**
   * Same wrapping as the other conditions, applied to the RS_HHLimit column.
   */
  public MESGeneratedParamTwoRangeLimit0200Filter forHHLimitEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameEqualTo("RS_HHLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }


  public MESGeneratedParamTwoRangeLimit0200Filter forHHLimitNotEqualTo(final BigDecimal value) throws DatasweepException
  {
    return (MESGeneratedParamTwoRangeLimit0200Filter) forColumnNameNotEqualTo("RS_HHLimit", (value == null) ? null : MeasuredValueUtilities.createMV(value, ""));
  }

}
