package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.List;

/**
 * Immutable path describing and identifying an output of a recipe element defined by its position within its hierarchy.<br>
 */
public final class PathToRecipeElementOutput
{
   //////////////////////////////////////////////////////////////////////////
   // constants

   public static final char OUTPUT_SEP = '.';

   //////////////////////////////////////////////////////////////////////////
   // variables

   private final PathToRecipeElement pathToRecipeElement;
   /**
    * Never null once constructed, but an empty name passes, since only null is rejected.
    */
   private final String outputDisplayName;

   //////////////////////////////////////////////////////////////////////////
   // initialization / finalization

   /**
    * @param path
    *           the path to the recipe element's parent
    * @param displayNameOutput
    *           the output's name
    * @throws IllegalArgumentException
    *            if {@code path} is null or empty or if {@code displayNameOutput} is null
    */
   public PathToRecipeElementOutput( PathToRecipeElement path, String displayNameOutput )
   {
      // The null check must stay ahead of isEmpty(), which would otherwise throw
      // NullPointerException instead of the documented IllegalArgumentException.
      if ( path == null )
      {
         throw new IllegalArgumentException( "path must not be null" );
      }
      if ( path.isEmpty() )
      {
         throw new IllegalArgumentException( "path must not be empty" );
      }
      if ( displayNameOutput == null )
      {
         throw new IllegalArgumentException( "displayNameOutput must not be null" );
      }

      // From here on both fields are non-null, which hashCode, equals and getDisplayString rely on
      // without checking again.
      this.pathToRecipeElement = path;
      this.outputDisplayName = displayNameOutput;
   }

   /**
    * @param pathOfNames
    *           the raw path to the recipe element's parent
    * @param levelOfEndElement
    *           the level of the end recipe element
    * @param displayNameOutput
    *           the output's name
    * @throws IllegalArgumentException
    *            if {@code pathOfNames} is null or empty or if {@code levelOfEndElement} is null or if {@code displayNameOutput} is null
    */
   public PathToRecipeElementOutput( List<String> pathOfNames, HierarchyLevel levelOfEndElement, String displayNameOutput )
   {
      // The element path is built first and then goes through the checks of the main constructor,
      // so an empty path is rejected there as well.
      this( new PathToRecipeElement( pathOfNames, levelOfEndElement ), displayNameOutput );
   }

   //////////////////////////////////////////////////////////////////////////
   // state access

   /**
    * @return the path to the recipe element's parent
    */
   public PathToRecipeElement getPathToRecipeElement()
   {
      return pathToRecipeElement;
   }

   /**
    * @return the path of the recipe element names
    */
   public List<String> getPathOfRecipeElementNames()
   {
      return pathToRecipeElement.getPathOfRecipeElementNames();
   }

   /**
    * @return the length of path
    */
   public int getLength()
   {
      return pathToRecipeElement.getLength();
   }

   /**
    * @param idx
    * @return
    *         the name of the path element at specified index (0-based)
    */
   public String getElementName( int idx )
   {
      return pathToRecipeElement.getElementName( idx );
   }

   public String getElementName( HierarchyLevel searchedLevel )
   {
      return pathToRecipeElement.getElementName( searchedLevel );
   }

   public int getElementIndex( HierarchyLevel searchedLevel )
   {
      return pathToRecipeElement.getElementIndex( searchedLevel );
   }

   public HierarchyLevel getElementLevel( int index )
   {
      return pathToRecipeElement.getElementLevel( index );
   }

   /**
    * @return the level of the start recipe element
    */
   public HierarchyLevel getLevelOfStartElement()
   {
      return pathToRecipeElement.getLevelOfStartElement();
   }

   /**
    * @return the level of the end recipe element
    */
   public HierarchyLevel getLevelOfEndElement()
   {
      return pathToRecipeElement.getLevelOfEndElement();
   }

   /**
    * @return
    *         the output display name
    */
   public String getOutputDisplayName()
   {
      return outputDisplayName;
   }

   /**
    * @return
    *         the path to the output as used within expressions
    */
   public String getDisplayString()
   {
      final StringBuilder builder = new StringBuilder();
      builder.append( pathToRecipeElement.getDisplayString() );
      builder.append( OUTPUT_SEP );
      // Only the output name is masked here; the element part comes already formatted from the
      // element path's getDisplayString(). The result is that string, then OUTPUT_SEP, then the
      // masked name.
      builder.append( InputExpressionUtility.maskOutputNameForExpression( outputDisplayName ) );

      return builder.toString();
   }

   /**
    * @param containerOfStartElement
    *           the parent of the path's start element from where thw path will be followed
    * @return
    *         the recipe element at the end of the path that follows this path starting from {@code containerOfStartElement}
    */
   public IRecipeElement followPathToRecipeElement( IRecipeElementContainer containerOfStartElement )
   {
      return pathToRecipeElement.followAsAbsolutePath( containerOfStartElement );
   }

   /**
    * @param containerOfStartElement
    *           the parent of the path's start element from where thw path will be followed
    * @return
    *         the recipe element output described by this path if it ends at such or {@code null} otherwise
    */
   public IRecipeElementOutput followPathToRecipeElementOutput( IRecipeElementContainer containerOfStartElement )
   {
      final IRecipeElement recipeElement = followPathToRecipeElement( containerOfStartElement );
      // A path that leads to no element gives null rather than an exception.
      if ( recipeElement != null )
      {
         for ( final IRecipeElementOutput recipeElementOutput : recipeElement.getOutputs() )
         {
            // Names are compared exactly with equals, so case matters. If one element has several
            // outputs with the same display name, the first in getOutputs() order is returned.
            if ( recipeElementOutput.getDescriptor().getDisplayName().equals( outputDisplayName ) )
            {
               return recipeElementOutput;
            }
         }
      }
      // else fall through to "return null"
      return null;
   }

   //////////////////////////////////////////////////////////////////////////
   // equality operators

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // This must stay consistent with equals. Both use exactly the element path and the output
      // display name, so two paths to the same element that differ only in output name are
      // unequal.
      result = prime * result + pathToRecipeElement.hashCode();
      result = prime * result + outputDisplayName.hashCode();
      return result;
   }

   @Override
   public boolean equals( Object obj )
   {
      if ( this == obj )
      {
         return true;
      }
      // The class is final, so the getClass() comparison accepts the same objects an instanceof
      // check would.
      if ( obj == null || getClass() != obj.getClass() )
      {
         return false;
      }

      final PathToRecipeElementOutput other = (PathToRecipeElementOutput) obj;

      return pathToRecipeElement.equals( other.pathToRecipeElement ) &&
             outputDisplayName.equals( other.outputDisplayName );
   }

   //////////////////////////////////////////////////////////////////////////
   // utilities

   @Override
   public String toString()
   {
      // This uses the raw output name and the path's toString(), so its result can differ from
      // getDisplayString() whenever masking changes the name.
      return pathToRecipeElement + "." + outputDisplayName;
   }

   /**
    * @param sourceElementContainer
    *           the container of the source element this path starts at
    * @param path
    *           the path to start at
    * @return
    *         the container of the underlying path's start element
    */
   public static IRecipeElementContainer calculateContainerOfStartElement( IRecipeElementContainer sourceElementContainer,
         PathToRecipeElementOutput path )
   {
      // Only the element path matters for finding the start container, and the output name plays
      // no part. A null path throws NullPointerException here.
      return PathToRecipeElement.calculateContainerOfStartElement( sourceElementContainer, path.getPathToRecipeElement() );
   }
}
