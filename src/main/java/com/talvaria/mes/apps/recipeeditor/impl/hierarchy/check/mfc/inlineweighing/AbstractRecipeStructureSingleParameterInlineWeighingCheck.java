package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Base for single parameter checks that apply to parameters of inline weighing phases.
 *
 */
public abstract class AbstractRecipeStructureSingleParameterInlineWeighingCheck extends AbstractRecipeStructureSingleParameterCheck {

  /**
   * Name of the configuration item.
   */
  public static final String INLINE_WEIGHING_PHASELIBS_CONFIG_KEY = "LibraryHolder/apps-recipeeditor-impl.jar/InlineWeighingPhaseLibs";

  private static final String CONFIGURATION_ITEM_DESCRIPTION = "List of phase lib names (with revision) relevant for inline weighing.";
  /**
   * Entries include the revision in brackets and must equal the library entity name exactly,
   * because List.contains uses equals.
   */
  private static final List<String> DEFAULT_INLINE_WEIGHING_PHASELIBS = Arrays.asList(
      "D Identify Material (RS) [3.0]", "D Identify Material (RS) [5.0]", "D Identify Material (RS) [5.1]",
      "D Identify Material (RS) [5.2]", "D Identify Material (RS) [6.0]", "D Identify Material (RS) [6.1]");

  /**
   * cached list for configured inline weighing phaselibs.
   */
  private static List<String> inlineWeighingPhaseLibNames;


  static {
    // The list is read once, at class initialization. A later configuration change is only seen
    // after initializeInlineWeighingPhaseLibs is called again.
    initializeInlineWeighingPhaseLibs();
  }

  static void initializeInlineWeighingPhaseLibs() {
    inlineWeighingPhaseLibNames = MESConfiguration
        .getMESConfiguration()
        .getList(INLINE_WEIGHING_PHASELIBS_CONFIG_KEY, DEFAULT_INLINE_WEIGHING_PHASELIBS, CONFIGURATION_ITEM_DESCRIPTION);
  }

  /**
   * Method for unit tests.
   *
   * @param phaseLibs
   */
  static void setInlineWeighingPhaseLibs(final List<String> phaseLibs) {
    // Replaces the static list shared by all subclasses. Null makes every phase non-inline.
    inlineWeighingPhaseLibNames = phaseLibs;
  }

  /**
   * Check for "inline weighing phase".
   *
   * @param recipeElement
   * @return true, if the element is a phase of a configured inline weighing phase lib.
   */
  static boolean isInlineWeighingPhase(final IRecipeElement recipeElement) {
    // Phase, but not within a dispense operation
    if (recipeElement.getLevel() == HierarchyLevel.PHASE) {
      IRecipeElement parent = recipeElement.getParent();
      // A phase without a parent never counts as inline weighing.
      if (parent == null) {
        return false;
      }
      if (parent.isDispense()) {
        // dispense operation => false
        return false;
      }
      ILibraryEntity assignedLibraryEntity = recipeElement.getAssignedLibraryEntity();
      // A phase without an assigned library entity never counts.
      if (assignedLibraryEntity != null) {
        return isInlineWeighingPhaseLib(assignedLibraryEntity.getName());
      }
    }
    return false;
  }

  private static boolean isInlineWeighingPhaseLib(final String phaseLibName) {
    // A null list means no phase lib qualifies.
    return inlineWeighingPhaseLibNames != null && inlineWeighingPhaseLibNames.contains(phaseLibName);
  }

  /**
   * Method for checking relevant elements. see {@link AbstractRecipeStructureSingleParameterCheck}.
   */
  protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
    return isInlineWeighingPhase(recipeElement);
  }

  /**
   * check the parameters again when the weigh and dispense flag of an operation changes.
   */
  @Override
  public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event) {
    super.elementPropertyChanged(recipeElement, event);
    // Toggling the flag on an operation can change how its phases are classified, so its own
    // parameters and those of its descendants are checked again. The base class has already
    // handled the event.
    boolean wadCheckRelevantChange = recipeElement.getLevel() == HierarchyLevel.OPERATION && "isWeighAndDispense".equals(event.getPropertyName());
    // check affected parameters
    if (wadCheckRelevantChange) {
      this.checkParametersOfRecipeElementAndDescendantsAgain(recipeElement);
    }
  }
}
