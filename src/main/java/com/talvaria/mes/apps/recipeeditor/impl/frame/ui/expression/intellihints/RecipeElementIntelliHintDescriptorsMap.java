package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Representation of collection of IntelliHint elements that are recipe elements.
 * It maps recipe elements (defined as hierarchy level ad {@link IntelliHintDescriptor})
 * to the corresponding IntelliHint description (which contains additional information on the instruction data and the context
 * in which it occurs)
 *
 */
class RecipeElementIntelliHintDescriptorsMap {
  /**
   * The descriptors are kept in two views. One holds every descriptor added per level; the other
   * is a per-level lookup by element name.
   */
  private final MultiMap<HierarchyLevel, RecipeElementIntelliHintDescriptor> allRecipeElements = new MultiMap<>();
  private final Map<HierarchyLevel, Map<String, RecipeElementIntelliHintDescriptor>> allRecipeElementsByNameMap = new EnumMap<>(HierarchyLevel.class);

  /**
   * Adds a new Recipe Element {@link IntelliHintDescriptor} to the database (or overwrites an existing one).
   *
   * @param hierarchyLevel the {@link HierarchyLevel} of the Recipe Element
   * @param recipeElementDescriptor the descriptor to be added for this element
   * @throws MESRuntimeException if the recipe element has a different {@link HierarchyLevel} than denoted as argument
   */
  public void addRecipeElementDescriptor(final HierarchyLevel hierarchyLevel, final RecipeElementIntelliHintDescriptor recipeElementDescriptor) {
    final HierarchyLevel recipeElementLevel = recipeElementDescriptor.getRecipeElement().getLevel();
    // The stated level must match the element's own level, otherwise an exception is thrown. This
    // keeps both views keyed by the element's real level.
    if (recipeElementLevel != hierarchyLevel) {
      throw new MESRuntimeException(
          "Invalid hierarchy levels " + hierarchyLevel + " and " + recipeElementLevel + " for recipe element " + recipeElementDescriptor + " / " + recipeElementDescriptor.getRecipeElement()
              + "");
    }

    // Both views are updated in the same call so they stay in step.
    allRecipeElements.add(hierarchyLevel, recipeElementDescriptor);
    final Map<String, RecipeElementIntelliHintDescriptor> currentLevelMap;

    // The name map for a level is created on the first add for that level.
    if (allRecipeElementsByNameMap.containsKey(hierarchyLevel)) {
      currentLevelMap = allRecipeElementsByNameMap.get(hierarchyLevel);
    } else {
      currentLevelMap = new HashMap<>();
      allRecipeElementsByNameMap.put(hierarchyLevel, currentLevelMap);
    }
    // If a name is added twice at the same level, the later descriptor replaces the earlier one in
    // the name lookup.
    currentLevelMap.put(recipeElementDescriptor.getRecipeElement().getName(), recipeElementDescriptor);
  }

  /**
   * Clears the datobase, i.e. removes all recipe elements and associated {@link IntelliHintDescriptor}s.
   */
  public void clear() {
    // Both views are cleared together; clearing only one would leave lookups and listings out of
    // step.
    allRecipeElements.clear();
    allRecipeElementsByNameMap.clear();
  }

  /**
   * Get all recipe element {@link IntelliHintDescriptor}s for a certain {@link HierarchyLevel}.
   *
   * @param hierarchyLevel the HierarchyLevel how to select the recipe elements
   * @return the recipe element intellihint descriptors
   */
  public Collection<? extends RecipeElementIntelliHintDescriptor> getRecipeElementDescriptors(final HierarchyLevel hierarchyLevel) {
    return allRecipeElements.get(hierarchyLevel);
  }

  /**
   * Get a recipe element {@link IntelliHintDescriptor} by unique name and hierarchy level.
   *
   * @param recipeElementName the unique name of the element
   * @param hierarchyLevel the hierarchy level in which to search
   * @return the recipeElement {@link IntelliHintDescriptor} with given name and hierarchy level, or {@code null}
   */
  public RecipeElementIntelliHintDescriptor getRecipeElementDescriptor(final String recipeElementName, final HierarchyLevel hierarchyLevel) {
    // This returns null when nothing was ever added for the level, or when the name is not present
    // at that level.
    final Map<String, RecipeElementIntelliHintDescriptor> currentLevelMap = allRecipeElementsByNameMap.get(hierarchyLevel);

    if ((currentLevelMap != null) && currentLevelMap.containsKey(recipeElementName)) {
      return currentLevelMap.get(recipeElementName);
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    return this.allRecipeElements.toString();
  }
}
