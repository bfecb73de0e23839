package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;

import java.util.HashMap;

/**
 * Builds the {@link ICompactRecipeEntityTreeNode} instances of a recipe or master recipe.
 */
public class RootRecipeEntityImportBuilder extends RecipeEntityImportBuilder
{
  
  /**
   * Constructor taking messagePool as parameter; starts with an empty material parameter map.
   * 
   * @param messagePool
   *          the pool of check messages
   */
  RootRecipeEntityImportBuilder(ICompactCheckMessagesPool messagePool)
  {
    // The root creates the single map that every descendant builder in this import shares.
    super(new HashMap<>(), messagePool);
  }
  
}
