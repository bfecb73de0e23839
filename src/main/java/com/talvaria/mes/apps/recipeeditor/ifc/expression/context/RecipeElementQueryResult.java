package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * A query result for {@link IRecipeElement} that contains the requested object and/or information about why it is not available.
 */
public class RecipeElementQueryResult
{
   //////////////////////////////////////////////////////////////////////////
   // variables

   private final IRecipeElement recipeElement;
   private final List<RecipeElementOutputQueryResult.QueryError> errors;

   //////////////////////////////////////////////////////////////////////////
   // constructor

   public RecipeElementQueryResult( IRecipeElement recipeElement, List<RecipeElementOutputQueryResult.QueryError> errors )
   {
      // A null errors list throws NullPointerException here. An element together with errors is
      // allowed.
      if ( recipeElement == null && errors.isEmpty() )
      {
         throw new IllegalArgumentException( "an element, an error, or both has to be specified" );
      }

      this.recipeElement = recipeElement;
      this.errors = CollectionUtility.createIndependentUnmodifiableList( errors );
   }

   public RecipeElementQueryResult( IRecipeElement recipeElement )
   {
      if ( recipeElement == null )
      {
         throw new IllegalArgumentException( "an element has to be specified" );
      }

      this.recipeElement = recipeElement;
      this.errors = Collections.emptyList();
   }

   public RecipeElementQueryResult( RecipeElementOutputQueryResult.ErrorCode errorCode )
   {
      this( errorCode, null );
   }

   public RecipeElementQueryResult( RecipeElementOutputQueryResult.ErrorCode errorCode, HierarchyLevel errorLevel )
   {
      if ( errorCode == null )
      {
         throw new IllegalArgumentException( "an error has to be specified" );
      }

      this.recipeElement = null;
      // ofNullable lets the one-argument constructor pass null when there is no level.
      this.errors = Collections.singletonList( new RecipeElementOutputQueryResult.QueryError( errorCode, Optional.ofNullable( errorLevel ) ) );
   }

   //////////////////////////////////////////////////////////////////////////
   // state access

   /**
    * @return the successfully retrieved {@link IRecipeElement} or {@code null} if there was an error
    */
   public IRecipeElement getElement()
   {
      return recipeElement;
   }

   /**
    * @return {@code true} if there was an error during query
    */
   public boolean hasError()
   {
      // This depends only on the error list; an element can be present even when this returns
      // true.
      return !errors.isEmpty();
   }

   /**
    * @return either an empty list of a list containing the error codes
    */
   public List<RecipeElementOutputQueryResult.QueryError> getErrors()
   {
      return errors;
   }
}
