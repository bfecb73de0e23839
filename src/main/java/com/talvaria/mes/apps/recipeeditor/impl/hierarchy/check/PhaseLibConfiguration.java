/*
 * Holds a configured list of phase library names and tells whether the library assigned to a phase
 * element matches one of them, either by exact name or by prefix.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class containing common functionality for working with configuration for libraries.
 */
final class PhaseLibConfiguration {

   private final List<String> phaseLibNames;

   PhaseLibConfiguration(final String configKey, final List<String> defaultValue, final String description) {
      final MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
      phaseLibNames = mesConfiguration.getList(configKey, defaultValue, description);
   }

   boolean hasMatchingPhaseLib(final IRecipeElement recipeElement) {
      boolean result = false;
      // Yields false for a null element, an element not at phase level, or an assigned library
      // entity that is not a phase library.
      if (recipeElement != null && recipeElement.getLevel() == HierarchyLevel.PHASE) {
         final ILibraryEntity phaseLib = recipeElement.getAssignedLibraryEntity();
         if (phaseLib instanceof IMESPhaseLib) {
            final IMESPhaseLib mesPhaseLib = (IMESPhaseLib) phaseLib;
            result = isMatchingPhaseLibName(mesPhaseLib.getPhaseLibName());
         }
      }
      return result;
   }

   /**
    * Configured names ending with "]" must match exactly, all others are treated as name prefixes.
    */
   private boolean isMatchingPhaseLibName(final String name) {
      boolean result = false;
      // Returns true at the first matching entry; an empty list gives false.
      for (final String configPhaseLibName : phaseLibNames) {
         // Example: the entry "Mix" matches both "Mix" and "Mixer", while an entry ending with "]"
         // matches only an identical name.
         if (configPhaseLibName.endsWith("]")) {
            result = StringUtils.equals(configPhaseLibName, name);
            if (result) {
               break;
            }
         } else {
            result = name.startsWith(configPhaseLibName);
            if (result) {
               break;
            }
         }
      }
      return result;
   }

}
