package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import org.mesa.xml.b2MMLV0600.CommentType;

/**
 * Converts control recipe and state history comments. The deprecated state history overload
 * returns one CommentType, while its replacement returns a List. Passing intermediateStep false
 * stands in for the old call.
 */
public interface ICommentConverter extends IDataConverter
{
  /**
   * @param controlRecipe the control recipe.
   * @return a instance of CommentType.
   */
  public CommentType convert(final IMESControlRecipe controlRecipe);

  /**
   * @param stateHistory the state history.
   * @return the comment if the given state history and NULL if the comment is an empty string.
   * @deprecated use {@link #convert(ObjectStateHistory, boolean)} with {@code intermediateStep = false}.
   */
  @Deprecated
  public CommentType convert(final ObjectStateHistory stateHistory);

  /**
   * @param stateHistory the state history.
   * @param intermediateStep true if the given {@link ObjectStateHistory} is an intermediate step.
   * @return the comment if the given state history and NULL if the comment is an empty string.
   */
  public List<CommentType> convert(final ObjectStateHistory stateHistory, final boolean intermediateStep);

}
