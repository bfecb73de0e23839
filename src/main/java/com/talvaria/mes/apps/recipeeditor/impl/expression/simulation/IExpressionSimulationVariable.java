package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import java.util.List;

/**
 * Interface for an expression variable for the expression simulation.<br>
 * 
 * An expression variable is a recipe parameter, a recipe result variable, a model parameter, a recipe parameter, a
 * batch property, a process order property or a function.
 * 
 */
public interface IExpressionSimulationVariable
{
  /**
   * The name of the expression variable used in the generated pNuts code. May be null, if only the UI name is relevant.
   * 
   * @return the internal name.
   */
  String getInternalName();

  /**
   * The name of the expression variable that is displayed in the UI.
   * 
   * @return the UI name.
   */
  String getDisplayName();

  /**
   * The java class of the variable.
   * 
   * @return the class.
   */
  Class<?> getType();

  /**
   * Indicates, if the value of the variable can be undefined (no value assigned/assignable).
   * 
   * @return true, if the value can be undefined.
   */
  boolean canBeUndefined();

  /**
   * Indicate, if the value of expression variable is undefined.
   * 
   * @return true, when the value is "undefined".
   */
  boolean isValueUndefined();

  /**
   * Parameter to set according to the sense of {@link #canBeUndefined()} Expression variable to value "undefined" or to
   * some normal value.<br>
   * 
   * Undefined value means that the expression evaluation is using the pNuts expression 'null' for representing this
   * variable in the evaluation of the expression.
   * 
   * @param isUndefined true, if the value is to be set undefined.
   * @see #canBeUndefined()
   */
  void setValueUndefined(boolean isUndefined);

  /**
   * Set simulation value.<br>
   * 
   * 
   * @param simulationValue the simulation value.
   */
  void setValue(Object simulationValue);

  /**
   * The value of the expression variable.
   * 
   * @return the value.
   */
  Object getValue();

  /**
   * Is there an value error for the expression variable (missing value of undefined and variable not allowed to be undefined).
   * 
   * @return true, if error is present.
   */
  boolean hasError();

  /**
   * Returns the list of positions of this variable in the code of the simulated expression.<br>
   * 
   * 
   * @return the list of positions.
   */
  List<IExpressionSimulationVariablePosition> getPositionList();

}
