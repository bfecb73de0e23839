/*
 * Builds a yes/no filter, under the runtime unit procedure filter type, on whether a unit
 * procedure's key appears in AT_X_OrderToRtUnitProcedure. The selected options decide the SQL
 * condition. getWhereCondition delegates to getWhereConditionConstant, which picks one of two
 * fixed subquery conditions on rtup.atr_key.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.attribute;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractBooleanFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractOptionListFilterAttribute;

import java.io.Serializable;

/**
 * Filter attribute on whether a runtime unit procedure is linked to an order.
 */
public class RtUnitProcedureHasWorkflowsFilterAttribute extends AbstractBooleanFilterAttribute implements Serializable {

  private static final long serialVersionUID = -4771950065048400558L;

  private static final String RT_UNIT_PROCEDURE_HAS_WORKFLOWS_FILTER_NAME_LABEL = PRCFilterMessages
      .getMessage("RtUnitProcedureHasWorkflows_Label");

  /**
   * The two conditions differ only in IN versus NOT IN over the same subquery of linked unit
   * procedure keys.
   */
  private static final String WHERE_CONDITION_TRUE = "rtup.atr_key IN ("
      + "SELECT X_rtUnitProcedure_64 from AT_X_OrderToRtUnitProcedure"
      + ")";
  private static final String WHERE_CONDITION_FALSE = "rtup.atr_key NOT IN ("
      + "SELECT X_rtUnitProcedure_64 from AT_X_OrderToRtUnitProcedure"
      + ")";

  public RtUnitProcedureHasWorkflowsFilterAttribute() {
    this(AbstractOptionListFilterAttribute.getDefaultConfiguration());
  }

  public RtUnitProcedureHasWorkflowsFilterAttribute(
      final OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
    super(theConfiguration);
  }

  @Override
  public FilterType getFilterType() {
    return FilterType.RT_UNIT_PROCEDURE;
  }

  @Override
  public String getDisplayName() {
    return RT_UNIT_PROCEDURE_HAS_WORKFLOWS_FILTER_NAME_LABEL;
  }

  /**
   * Only a single selection narrows the result: {TRUE} gives the IN condition and {FALSE} gives
   * the NOT IN one. With no selection, or with both TRUE and FALSE (size 2), the empty string is
   * returned. A one-element set holding neither Boolean also falls through to the empty string.
   */
  public String getWhereConditionConstant() {
    if (getSelectedOptions().size() == 1) {
      if (getSelectedOptions().contains(Boolean.TRUE)) {
        return WHERE_CONDITION_TRUE;
      }
      if (getSelectedOptions().contains(Boolean.FALSE)) {
        return WHERE_CONDITION_FALSE;
      }
    }
    return "";
  }

  @Override
  public String getWhereCondition() {
    return getWhereConditionConstant();
  }

  @Override
  public AbstractOptionListFilterAttribute createFilterAttribute(
      final OptionListFilterAttributeConfiguration<Boolean> theConfiguration) {
    return new RtUnitProcedureHasWorkflowsFilterAttribute(theConfiguration);
  }
}
