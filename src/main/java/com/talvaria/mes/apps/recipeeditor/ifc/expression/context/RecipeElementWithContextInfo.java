/*
 * Wraps a recipe element with two flags, parallel and successor, that are either copied from an
 * SFCStepWithContextInfo or given directly. No method changes the flags after construction, and
 * toString prefixes the element name with a marker for each flag that is set.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;

/**
 * Helper class to dynamically add context information to a {@link IRecipeElement}
 *
 */
public class RecipeElementWithContextInfo
{
   private final IRecipeElement recipeElement;
   private boolean isParallel = false;
   private boolean isSuccessor = false;

   public RecipeElementWithContextInfo( final IRecipeElement theRecipeElement, final SFCStepWithContextInfo sfcStep )
   {
      // Copies the step's flags once; later setParallel or setSuccessor calls on the step do not
      // reach this wrapper.
      this( theRecipeElement, sfcStep.getParallel(), sfcStep.getSuccessor() );
   }

   public RecipeElementWithContextInfo( final IRecipeElement theRecipeElement, final boolean parallel, final boolean successor )
   {
      this.recipeElement = theRecipeElement;
      this.isParallel = parallel;
      this.isSuccessor = successor;
   }

   /**
    * @return the wrapped recipeElement
    */
   public IRecipeElement getRecipeElement()
   {
      return recipeElement;
   }

   /**
    * @return the isParallel
    */
   public boolean getParallel()
   {
      return isParallel;
   }

   /**
    * @return the isSuccessor
    */
   public boolean getSuccessor()
   {
      return isSuccessor;
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      // Both markers can appear, parallel first: a parallel successor named Mix prints " |  ->
      // Mix".
      if ( isParallel )
      {
         builder.append( " | " );
      }
      if ( isSuccessor )
      {
         builder.append( " -> " );
      }
      builder.append( recipeElement.getName() );
      return builder.toString();
   }
}
