/*
 * Base for errors where a constant argument holds a value outside an allowed set. The invalid
 * value goes to the constant-argument base, and the list of valid choices is kept here. The list
 * is exposed read-only and rendered for messages as display strings from
 * convertChoiceToDisplayString, which subclasses may override.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Collections;
import java.util.List;

public abstract class AbstractInvalidChoiceInConstantArgumentError<T> extends AbstractInvalidConstantArgumentError<T>
{
  private final List<T> availableValidChoices;
  
  public AbstractInvalidChoiceInConstantArgumentError( final IAnnotatedSyntaxTree functionCallSubTree,
                                                       final int argIdxInvalidAttribute,
                                                       final T actualChoice,
                                                       final List<T> availableChoices )
  {
    super( functionCallSubTree, argIdxInvalidAttribute, actualChoice );
    availableValidChoices = availableChoices;
  }
  
  public final T getActualInvalidChoice()
  {
    return getValueOfInvalidArgument();
  }
  
  public final List<T> getAvailableValidChoices()
  {
    // The list is wrapped rather than copied, so later changes to the list given to the
    // constructor still show through.
    return Collections.unmodifiableList( availableValidChoices );
  }
  
  public final boolean areValidChoicesAvailable()
  {
    return !availableValidChoices.isEmpty();
  }
  
  protected String convertChoiceToDisplayString( final T choice )
  {
    // The default rendering calls toString, so a null choice throws NullPointerException here.
    return choice.toString();
  }
  
  protected String getAvailableValidChoicesAsCommaSeparatedListForErrorMessage()
  {
    final CollectionUtility.IMapper<T, String> mapper = this::convertChoiceToDisplayString;
    
    return buildCommaSeparatedListForErrorMessage( CollectionUtility.map( getAvailableValidChoices(), mapper ) );
  }
  
  public static String buildCommaSeparatedListForErrorMessage( final List<String> items )
  {
    // Up to five items stay on one line. For 23 items, the slices are 0..9, 10..19 and 20..22,
    // which gives "<br>" + ten items + ",<br>" + ten items + ",<br>" + three items. The output
    // therefore starts with a line break.
    if( items.size() <= 5 )
    {
      return StringUtilsEx.buildCommaSeparatedListForUI( items );
    }
    
    // splits the message into lines of at most 10 items each
    // every line but the last is terminated by a comma
    final StringBuilder buffer = new StringBuilder();
    int startIdx = 0;
    boolean first = true;
    
    while( startIdx < items.size() )
    {
      final int endIdx = Math.min( startIdx + 10, items.size() );
      final List<String> slice = items.subList( startIdx, endIdx );
      
      if( !first )
      {
        buffer.append( "," );
      }
      buffer.append( "<br>" );
      buffer.append( StringUtilsEx.buildCommaSeparatedListForUI( slice ) );
      
      startIdx += 10;
      first = false;
    }
    
    return buffer.toString();
  }
  
}
