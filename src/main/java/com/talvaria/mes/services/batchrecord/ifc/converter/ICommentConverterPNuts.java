/*
 * Response-returning form of ICommentConverter for control recipes and object state histories.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

public interface ICommentConverterPNuts extends IDataConverterPNuts
{

  /**
   * The boolean is intermediateStep, and the typed counterpart returns a List of CommentType.
   */
  public Response convert(ObjectStateHistory paramObjectStateHistory, boolean paramBoolean);

  /**
   * Counterpart of the deprecated single-argument form, whose typed result is one CommentType.
   */
  public Response convert(ObjectStateHistory paramObjectStateHistory);

  /**
   * @param paramIMESControlRecipe the control recipe.
   * @return a instance of CommentType.
   */
  public Response convert(IMESControlRecipe paramIMESControlRecipe);

}
