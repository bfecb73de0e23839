package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

/**
 * Provider of expression variables for the expression simulation.
 * 
 * @see ExpressionSimulationVariableProvider
 */
public interface IExpressionSimulationVariableProvider extends IDestructible
{
  /**
   * Parse an expression defined in some UI expression editor.
   * 
   * @param uiExpression the expression from the UI.
   * @return true, if the parse was run without errors.
   */
  boolean parseExpression(String uiExpression);

  /**
   * Return the pNuts representation of the expression for evaluation.<br>
   * 
   * The expression parsing may transform the input expression and extend it with code snippets. The transformation
   * result is required for the evaluation.
   * 
   * @return the pNuts code snippet
   */
  String getTranslatedExpression();

  /**
   * Return the list of errors that occurred during parsing and validation.
   * 
   * @return the list of errors in clear text.
   * @see #parseExpression(String)
   */
  List<String> getErrors();

  /**
   * Return the expected result type of the parsed expression.
   * 
   * @return the expected result type.
   * @see #parseExpression(String)
   */
  IExpressionTypeDescriptor getExpectedResultType();

  /**
   * The number of used expression variables within the parsed expression.
   * 
   * @return number of variables.
   */
  int getNrOfExpressionVariables();

  /**
   * Sets the expression values of variables to the values from the last simulation calls and sorts the variables by
   * their position in the expression.<br>
   * 
   */
  void initializeExpressionVariables();

  /**
   * The expression variable object for the index.
   * 
   * @param index the index of the expression
   * @return the variable.
   */
  IExpressionSimulationVariable getExpressionVariable(int index);

  /**
   * Create and evaluate the pNuts context for the pNuts code of the expression and calls the pNuts interpreter to get
   * the evaluation result.
   * 
   * @return evaluation result of the expression.
   */
  Object evaluateExpression();

  /**
   * Remember The simulation value of an expression variable addressed by the index.
   * 
   * @param variableIndex index of the expression variable.
   * @param value the value of the variable during this simulation call.
   */
  void rememberSimulationValue(int variableIndex, Object value);

  /**
   * Check for errors in the current simulation expression.
   * 
   * @return true, if an error occurs.
   */
  boolean hasErrors();

  /**
   * Create a new ExpressionSimulationVariableProvider
   * 
   * @param expressionContext the expression context for this variable provider
   * @return the provider object.
   */
  static IExpressionSimulationVariableProvider createExpressionSimulationVariableProvider(
      IRDExpressionContext expressionContext)
  {
    // Each call returns a new, independent provider that holds the context until destruct.
    // Variables, evaluation and result type are usable only after a parseExpression call returns
    // true.
    return new ExpressionSimulationVariableProvider(expressionContext);
  }
}
