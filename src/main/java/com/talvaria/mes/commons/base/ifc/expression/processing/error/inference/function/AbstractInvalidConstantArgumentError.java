/*
 * Adds the constant value the single argument was found to hold to the single-argument error. The
 * value is typed by T and reachable only by subclasses through a final getter.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public abstract class AbstractInvalidConstantArgumentError<T> extends AbstractInvalidArgumentError
{
  private final T valueOfInvalidArgument;
  
  public AbstractInvalidConstantArgumentError( final IAnnotatedSyntaxTree functionCallSubTree, final int argIdx, final T invalidArgValue )
  {
    super( functionCallSubTree, argIdx );
    valueOfInvalidArgument = invalidArgValue;
  }
  
  protected final T getValueOfInvalidArgument()
  {
    return valueOfInvalidArgument;
  }
}
