/*
 * Holds the outcome of looking up a recipe element output: the output, a list of errors, or both.
 * Each error is a QueryError pairing an ErrorCode with an optional hierarchy level. Every
 * constructor rejects input that would leave the output null with no errors, so a result always
 * carries at least one of them. hasError looks only at the error list, so a result built from an
 * output plus a failed element query reports errors and still returns that output.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * A query result for {@link IRecipeElementOutput} that contains the requested object and/or information about why it is not available.
 */
public class RecipeElementOutputQueryResult
{
   //////////////////////////////////////////////////////////////////////////
   // subtypes

   public enum ErrorCode
   {
      NO_SUCH_STEP,
      NO_PREDECESSOR,
      NULL_STEP,
      NO_SUCH_OUTPUT,
      PREDECESSOR_DISTRIBUTED,
      PATH_NOT_MINIMAL;

      public String nameCamelCase()
      {
         return StringUtilsEx.toCamelCase( name() );
      }
   }

   /**
    * Stores the code as the pair's first element and the optional level as its second, and
    * getErrorCode and getErrorLevel read them back.
    */
   public static final class QueryError extends Pair<ErrorCode, Optional<HierarchyLevel>>
   {
      public QueryError( ErrorCode theErrorCode, Optional<HierarchyLevel> theErrorLevel )
      {
         super( theErrorCode, theErrorLevel );
      }

      public QueryError( ErrorCode theErrorCode, HierarchyLevel theErrorLevel )
      {
         // Optional.of rejects null, so this constructor needs a real level; use the
         // ErrorCode-only constructor when there is none.
         this( theErrorCode, Optional.of( theErrorLevel ) );
      }

      public QueryError( ErrorCode theErrorCode )
      {
         this( theErrorCode, Optional.empty() );
      }

      public ErrorCode getErrorCode()
      {
         return getFirst();
      }

      public Optional<HierarchyLevel> getErrorLevel()
      {
         return getSecond();
      }
   }

   //////////////////////////////////////////////////////////////////////////
   // variables

   private final IRecipeElementOutput recipeElementOutput;
   /**
    * Never null and empty exactly when the query had no error; an output and errors may exist side
    * by side.
    */
   private final List<QueryError> errors;

   //////////////////////////////////////////////////////////////////////////
   // constructor

   public RecipeElementOutputQueryResult( IRecipeElementOutput recipeElementOutput, RecipeElementQueryResult recipeElementQueryResult )
   {
      // A null output is accepted only if the element query already failed; a non-null output
      // keeps any element errors alongside it.
      if ( recipeElementOutput == null && !recipeElementQueryResult.hasError() )
      {
         throw new IllegalArgumentException( "an output, an error, or both has to be specified" );
      }

      this.recipeElementOutput = recipeElementOutput;
      // Reuses the list returned by the element result, so errors raised while finding the element
      // become this output's errors.
      this.errors = recipeElementQueryResult.getErrors();
   }

   public RecipeElementOutputQueryResult( IRecipeElementOutput recipeElementOutput )
   {
      if ( recipeElementOutput == null )
      {
         throw new IllegalArgumentException( "output expected" );
      }

      this.recipeElementOutput = recipeElementOutput;
      this.errors = Collections.emptyList();
   }

   public RecipeElementOutputQueryResult( List<QueryError> errors )
   {
      if ( errors.isEmpty() )
      {
         throw new IllegalArgumentException( "an error has to be specified" );
      }

      this.recipeElementOutput = null;
      this.errors = CollectionUtility.createIndependentUnmodifiableList( errors );
   }

   public RecipeElementOutputQueryResult( ErrorCode errorCode )
   {
      // The null level is turned into Optional.empty by the constructor below.
      this( errorCode, null );
   }

   public RecipeElementOutputQueryResult( ErrorCode errorCode, HierarchyLevel errorLevel )
   {
      if ( errorCode == null )
      {
         throw new IllegalArgumentException( "error expected" );
      }

      this.recipeElementOutput = null;
      // Unlike QueryError(ErrorCode, HierarchyLevel), Optional.ofNullable here accepts a null
      // level.
      this.errors = Collections.singletonList( new QueryError( errorCode, Optional.ofNullable( errorLevel ) ) );
   }

   //////////////////////////////////////////////////////////////////////////
   // state access

   /**
    * @return the successfully retrieved {@link IRecipeElementOutput} or {@code null} if there was an error
    */
   public IRecipeElementOutput getOutput()
   {
      return recipeElementOutput;
   }

   /**
    * @return {@code true} if there was an error during query
    */
   public boolean hasError()
   {
      return !errors.isEmpty();
   }

   /**
    * @return either an empty list of a list containing the error codes
    */
   public List<QueryError> getErrors()
   {
      return errors;
   }
}
