/*
 * Pairs a recipe element with one building-block output descriptor and answers the output's level,
 * display name and ancestor lookup through those two objects. It works as a value in sets and maps
 * because equals and hashCode use both fields.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;

final class RecipeElementOutput implements IRecipeElementOutput {

  private final IRecipeElement recipeElement;
  private final IBuildingBlockOutputDescriptor outputDescriptor;

  public RecipeElementOutput(IRecipeElement theElement, IBuildingBlockOutputDescriptor theOutputDescriptor) {
    // Both arguments are rejected when null, so the other methods use the fields without null
    // checks.
    if (theElement == null)
      throw new IllegalArgumentException("parent must not be null!");
    if (theOutputDescriptor == null)
      throw new IllegalArgumentException("descriptor must not be null!");

    recipeElement = theElement;
    outputDescriptor = theOutputDescriptor;
  }

  @Override
  public IRecipeElement getParent() {
    return recipeElement;
  }

  @Override
  public HierarchyLevel getLevel() {
    return recipeElement.getLevel();
  }

  @Override
  public IRecipeElement getAncestorElementOnLevel(HierarchyLevel level) {
    return recipeElement.getAncestorOnLevel(level);
  }

  @Override
  public IBuildingBlockOutputDescriptor getDescriptor() {
    return outputDescriptor;
  }

  @Override
  public String getDisplayName() {
    return outputDescriptor.getDisplayName();
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Combines both field hashes with multiplier 31: an element hash of 2 and a descriptor hash of
    // 5 give 31*(31*1+2)+5 = 1028.
    result = (prime * result) + recipeElement.hashCode();
    result = (prime * result) + outputDescriptor.hashCode();
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    // Requires the exact same class, so any other IRecipeElementOutput implementation is never
    // equal.
    if ( (obj == null) || (getClass() != obj.getClass()))
      return false;
    RecipeElementOutput other = (RecipeElementOutput)obj;

    return ObjectUtilsEx.isSame(recipeElement, other.recipeElement) && ObjectUtilsEx
        .areEqual(outputDescriptor, other.outputDescriptor);
  }

  @Override
  public String toString() {
    // Renders as the display name, " : " and the display string of the output's data type.
    return outputDescriptor.getDisplayName() + " : " + ExpressionTypeDescriptor
        .getDisplayStringForType(outputDescriptor.getDataType());
  }

}
