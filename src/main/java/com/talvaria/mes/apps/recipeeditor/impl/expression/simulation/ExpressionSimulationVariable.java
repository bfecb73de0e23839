/*
 * Mutable holder for one variable or function of a simulated expression: its names, type
 * descriptor, current simulation value and the positions where it occurs in the code. A null value
 * means undefined. Construction and leaving the undefined state both fill in a type-based default,
 * and hasError combines the value with the descriptor's nullability.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements {@link IExpressionSimulationVariable}.<br>
 */
class ExpressionSimulationVariable implements IExpressionSimulationVariable
{

  private final String internalName;

  private final String displayName;

  private final IExpressionTypeDescriptor typeDescriptor;

  private final boolean isFunction;

  /**
   * Filled through addPosition and exposed read-only through getPositionList.
   */
  private final List<IExpressionSimulationVariablePosition> positionList = new ArrayList<>();

  /**
   * null stands for undefined; see isValueUndefined.
   */
  private Object value;

  /**
   * Constructor
   * 
   * @param varInternalName internal name of variable/function
   * @param varDisplayName display name of variable/function
   * @param theTypeDescriptor type descriptor of variable/function
   * @param isAFunction flag, if variable/function is a function.
   */
  ExpressionSimulationVariable(String varInternalName, String varDisplayName,
      IExpressionTypeDescriptor theTypeDescriptor, boolean isAFunction)
  {
    super();
    internalName = varInternalName;
    displayName = varDisplayName;
    typeDescriptor = theTypeDescriptor;
    isFunction = isAFunction;
    // Types that have a default start defined; all other types start undefined.
    value = getDefaultValue(theTypeDescriptor);
  }

  @Override
  public String getInternalName()
  {
    return internalName;
  }

  @Override
  public String getDisplayName()
  {
    return displayName;
  }

  @Override
  public Class<?> getType()
  {
    return typeDescriptor.getType();
  }

  @Override
  public boolean canBeUndefined()
  {
    return typeDescriptor.isNullable();
  }

  @Override
  public boolean isValueUndefined()
  {
    return value == null;
  }

  @Override
  public void setValueUndefined(boolean isUndefined)
  {
    Object newValue;
    if (isUndefined)
    {
      // set to undefined
      newValue = null;
    }
    else
    {
      // set to some initial or default value.
      newValue = getDefaultValue(typeDescriptor);
    }
    // Leaving the undefined state never restores an earlier value; it resets to the type default,
    // which is null for types without one, so such a variable stays undefined.
    setValue(newValue);
  }

  @Override
  public void setValue(Object simulationValue)
  {
    value = simulationValue;
  }

  @Override
  public Object getValue()
  {
    return value;
  }

  @Override
  public boolean hasError()
  {
    boolean error = false;

    // Only non-nullable variables can be in error, and only while their value is null; e.g. a
    // non-nullable numeric variable starts with null and reports an error until a value is set.
    if (!canBeUndefined())
    {
      Object expressionVar = getValue();
      error = (expressionVar == null);
    }

    return error;
  }

  /**
   * Add a position to an expression variable.<br>
   * 
   * @param positionInExpression the position to be added.
   */
  public void addPosition(IExpressionSimulationVariablePosition positionInExpression)
  {
    positionList.add(positionInExpression);
  }

  @Override
  public List<IExpressionSimulationVariablePosition> getPositionList()
  {
    // Callers get a view that rejects modification; later additions through addPosition still show
    // up in it.
    return Collections.unmodifiableList(positionList);
  }

  /**
   * Defaults: Boolean types get FALSE, String types the empty string, Time types the current
   * client time from PCContext, and every other type null.
   */
  private static Object getDefaultValue(IExpressionTypeDescriptor typeDescriptor)
  {
    Object result = null;
    Class<?> type = typeDescriptor.getType();
    if (MesClassUtility.doesExtend(type, Boolean.class))
    {
      result = Boolean.FALSE;
    }
    else if (MesClassUtility.doesExtend(type, String.class))
    {
      result = "";
    }
    else if (MesClassUtility.doesExtend(type, Time.class))
    {
      result = PCContext.getCurrentClientTime();
    }
    return result;
  }

  @Override
  public String toString()
  {
    String format = isFunction ? "Expression function: %s / %s [%s]" : "Expression variable: %s / %s [%s]";
    // getType reads the descriptor, so the printed class name is the descriptor's type.
    return String.format(format, internalName, displayName, getType().getSimpleName());
  }

}
