package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.Collection;
import java.util.HashSet;

/**
 * Change object informing that a {@link IRecipeElement recipe element's} list of outputs has
 * changed.
 */
public class RecipeElementOutputsListChange implements IRecipeElementOutputsListChange {

  private final IRecipeElement parentRecipeElement;
  private final Collection<IRecipeElementOutput> addedOutputs;
  private final Collection<IRecipeElementOutput> removedOutputs;

  /**
   * Creates a new type instance.
   * 
   * @param parent
   *          The recipe element which is associated with the outputs.
   * @param added
   *          The outputs which have been added to the element.
   * @param removed
   *          The outputs which have been removed from the element.
   */
  public RecipeElementOutputsListChange(IRecipeElement parent, Collection<IRecipeElementOutput> added, Collection<IRecipeElementOutput> removed) {
    parentRecipeElement = parent;
    addedOutputs = CollectionUtility.createUnmodifiableCollection(added);
    removedOutputs = CollectionUtility.createUnmodifiableCollection(removed);
  }

  /**
   * @return The recipe element which is associated with the outputs.
   */
  public IRecipeElement getParentElement() {
    return parentRecipeElement;
  }

  /**
   * @return The outputs which have been added to the element.
   */
  @Override
  public Collection<IRecipeElementOutput> getAddedOutputs() {
    return addedOutputs;
  }

  /**
   * @return The outputs which have been removed from the element.
   */
  @Override
  public Collection<IRecipeElementOutput> getRemovedOutputs() {
    return removedOutputs;
  }

  /**
   * Method for creating {@link IRecipeElementOutputsListChange} instances.
   * 
   * @param affectedElement
   *          The recipe element that has been modified.
   * @param oldOutputs
   *          The state of the recipe element's outputs before the modification has been made.
   * @param newOutputs
   *          The state of the recipe element's outputs after the modification has been made.
   * @return Instance informing about the modification, or {@code null} if no actual changes have
   *         occurred at the recipe element's outputs.
   */
  public static IRecipeElementOutputsListChange create(IRecipeElement affectedElement, Collection<IRecipeElementOutput> oldOutputs,
      Collection<IRecipeElementOutput> newOutputs) {
    // Shortcut for unchanged outputs. Collections that are unequal only because of order or
    // duplicates continue to the set difference below.
    if (oldOutputs.equals(newOutputs)) {
      return null;
    }

    // Set differences, so duplicates collapse. Example: old {a, b}, new {b, c} gives added {c} and
    // removed {a}. This depends on the outputs' equals and hashCode.
    Collection<IRecipeElementOutput> addedOutputs = new HashSet<>(newOutputs);
    Collection<IRecipeElementOutput> removedOutputs = new HashSet<>(oldOutputs);
    addedOutputs.removeAll(oldOutputs);
    removedOutputs.removeAll(newOutputs);

    // Example: old [a, b] and new [b, a] are unequal lists, but both differences are empty, so no
    // change is reported.
    if (addedOutputs.isEmpty() && removedOutputs.isEmpty()) {
      return null;
    }

    return new RecipeElementOutputsListChange(affectedElement, addedOutputs, removedOutputs);
  }

}
