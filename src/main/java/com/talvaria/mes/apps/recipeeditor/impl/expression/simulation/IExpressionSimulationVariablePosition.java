package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

/**
 * Position in in the expression of the simulated code snippet.<br>
 * 
 */
public interface IExpressionSimulationVariablePosition
{
  /**
   * A sub-string of the code snippet where an expression variable occurs. This is for debugging purposes.
   * 
   * @return the substring.
   */
  String getSubstringInCode();

  /**
   * The position within the code snippet, where the variable reference starts.
   * 
   * @return start position.
   */
  int getStartPosition();

  /**
   * The position within the code snippet, where the variable reference ends.
   * 
   * @return end position
   */
  int getEndPosition();
}
