/*
 * Locates one reference to a variable in the expression text from the line and column extent of
 * its parse tree node. The constructor splits the text into lines, cuts out the referenced text
 * and turns the start and end line/column pairs into flat character offsets. All three results are
 * computed once and held immutably.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.ExtendInInput;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

/**
 * Implements {@link IExpressionSimulationVariablePosition}.<br>
 */
class ExpressionSimulationVariablePosition implements IExpressionSimulationVariablePosition
{
  private static final String LINE_BREAK = StringConstants.LINE_BREAK;

  private final int startPosition;

  private final int endPosition;

  private final String substring;

  /**
   * Constructor
   * 
   * @param reference parse tree node, where a variable is referenced.
   * @param expression expression code snippet.
   */
  ExpressionSimulationVariablePosition(IAnnotatedSyntaxTree reference, final String expression)
  {
    super();
    ExtendInInput extendInInput = new ExtendInInput(reference);
    int lineStart = extendInInput.getStartLine();
    int lineEnd = extendInInput.getEndLine();
    int columnStart = extendInInput.getStartColumn();
    int columnEnd = extendInInput.getEndColumn();
    // Line and column values from ExtendInInput are used directly as indices into these lines, so
    // the code treats them as zero-based; split also reads LINE_BREAK as a regular expression.
    String[] split = expression.split(LINE_BREAK);

    // The end column is inclusive, hence the + 1 for the exclusive substring end; endPosition
    // below keeps it inclusive.
    substring = evaluateSubstring(split, lineStart, lineEnd, columnStart, columnEnd + 1);
    startPosition = evaluatePosition(split, lineStart, columnStart);
    endPosition = evaluatePosition(split, lineEnd, columnEnd);
  }

  private static String evaluateSubstring(String[] expressionLines, int startLine, int endLine, int startCol,
      int endCol)
  {
    if (startLine == endLine)
    {
      return expressionLines[startLine].substring(startCol, endCol);
    }
    
    StringBuilder builder = new StringBuilder();
    // A reference spanning lines is joined without the line breaks: the first line from startCol,
    // middle lines whole, the last line up to endCol.
    for (int i = startLine; i <= endLine; i++)
    {
      String line = expressionLines[i];
      int curStartCol = (i == startLine) ? startCol : 0;
      int lineLength = line.length();
      int curEndCol = (i < endLine) ? lineLength : endCol;
      builder.append(line.substring(curStartCol, curEndCol));
    }
    return builder.toString();
  }

  private int evaluatePosition(String[] expressionLines, int toLine, int toCol)
  {
    int position = 0;
    int breakLength = LINE_BREAK.length();

    for (int i = 0; i < toLine; i++)
    {
      position += (expressionLines[i].length() + breakLength);
    }

    position += toCol;
    return position;
  }

  @Override
  public String getSubstringInCode()
  {
    return substring;
  }

  @Override
  public int getStartPosition()
  {
    return startPosition;
  }

  @Override
  public int getEndPosition()
  {
    return endPosition;
  }

  @Override
  public String toString()
  {
    return String.format("Position in expression '%s' [%s .. %s]", substring, startPosition, endPosition);
  }
}
