/*
 * Keeps the phases of each operation consistent with that operation's server-run capability. A
 * phase whose library entry is server-run needs the capability on its parent operation, and a
 * client-run phase must not have it; either mismatch becomes an error attached to the phase. A
 * full run clears all of this check's messages and then visits every operation. Incremental
 * handlers narrow the work. Adding or removing SERVER_RUN on an operation clears and rechecks that
 * operation's phases. Adding phases checks just those phases against their parent, while adding
 * higher-level elements checks any operations among them and their descendants. Renaming a phase
 * rebuilds its message. The capability object is package-visible and reused by the station check.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

/*
 * Server-run phases are only allowed in operations with server-run capability.
 * Only client-run phases are allowed if the operation has no server-run capability.
 *
 */
public class ServerRunCapabilityPhaseCheck extends AbstractRecipeStructureCheck {
  /**
   * Resource-ID: "serverRunPhaseButNoServerRunCapability_ErrorMsg"
   */
  static final String SERVER_RUN_PHASE_BUT_NO_SERVER_RUN_CAPABILITY_MSG_ID = "serverRunPhaseButNoServerRunCapability_ErrorMsg";
  /**
   * Resource-ID: "clientRunPhaseButServerRunCapability_ErrorMsg"
   */
  static final String CLIENT_RUN_PHASE_BUT_SERVER_RUN_CAPABILITY_MSG_ID = "clientRunPhaseButServerRunCapability_ErrorMsg";

  /**
   * Resolved once at class load through the recipe service. It is compared against parameter-list
   * changes and used for the localized capability name in messages.
   */
  static final IRecipeEntityCapability SERVER_RUN_CAPABILITY = ServiceFactory.getService(IS88RecipeService.class)
          .getCapabilityByID(CapabilityID.SERVER_RUN);

  @Override
  public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
    // Skipped for models rooted at phase level, where no parent operation exists.
    return (recipeStructureModel.getRootLevel() != HierarchyLevel.PHASE);
  }

  @Override
  public void checkRecipeStructureModelCompletely() {
    // All previous messages of this check are dropped first, because checkOperation only adds
    // messages and never removes them.
    getCheckMessagesModel().removeAll(this);
    // Check all operations given
    for (final IRecipeElement operation : getRecipeStructureModel().getAllElements(HierarchyLevel.OPERATION)) {
      checkOperation(operation);
    }
  }

  @Override
  public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {
    // Reacts only when the SERVER_RUN capability itself was added or removed on an operation;
    // other capability changes cannot change any verdict here.
    if (parameterListChange.hasCapabilityBeenAddedOrRemoved(SERVER_RUN_CAPABILITY) && isOperation(recipeElement)) {
      checkOperationAgain(recipeElement);
    }
  }

  protected static boolean isOperation(final IRecipeElement recipeElement) {
    return (recipeElement.getLevel() == HierarchyLevel.OPERATION);
  }

  @Override
  public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
    super.elementGraphModelChanged(event);
    // For added phases the event source is the container, cast to the parent operation. Its
    // server-run flag is read once and reused for every added phase. Removed elements are not
    // checked here.
    if (event.getLevelOfAddedOrRemovedElements() == HierarchyLevel.PHASE) {
      final IRecipeElement parent = (IRecipeElement) event.getSource();
      boolean operationWithServerRun = hasServerRunCapability(parent);
      for (final IRecipeElement phase : event.getAddedElements()) {
        checkPhase(phase, operationWithServerRun);
      }
    } else {
      // Added elements of other levels may bring whole subtrees, so descendants are scanned too
      // and each operation among them is checked with its phases.
      for (final IRecipeElement operation : event.getAddedElementsIncludingTheirDescendants()) {
        if (operation.getLevel() == HierarchyLevel.OPERATION) {
          checkOperation(operation);
        }
      }
    }
  }

  /**
   * Removes all messages related to the phases of the given operation and
   * checks the operation again.
   *
   * @param operationElement
   */
  protected void checkOperationAgain(final IRecipeElement operationElement) {
    // Old messages sit on the phases, not the operation, so each child is cleared before the
    // re-run to avoid duplicates.
    for (final IRecipeElement phase : operationElement.getChildren()) {
      getCheckMessagesModel().removeAll(this, phase);
    }

    checkOperation(operationElement);
  }

  protected void checkOperation(final IRecipeElement operationElement) {
    // The capability is read once per operation and applied to all its children.
    final boolean operationWithServerRun = hasServerRunCapability(operationElement);
    for (final IRecipeElement phase : operationElement.getChildren()) {
      checkPhase(phase, operationWithServerRun);
    }
  }

  /**
   * Checks the phase element against parent operation
   *
   * @param phase
   */
  protected void checkPhase(final IRecipeElement phase) {
    IRecipeElement operation = phase.getParent();
    // Looks up the parent's capability itself, for callers that hold only the phase.
    checkPhase(phase, hasServerRunCapability(operation));
  }

  protected void checkPhase(final IRecipeElement phase, final boolean operationWithServerRun) {
    // Four cases: server-run phase without capability gives error 0104RS; client-run phase with
    // capability gives 0103RS; both server-run or both client-run give no message.
    final boolean serverRunPhase = isServerRunPhase(phase);
    if (serverRunPhase && !operationWithServerRun) {
      reportServerRunPhaseButNoServerRunCapabilityInParent(phase);
    } else if (!serverRunPhase && operationWithServerRun) {
      reportClientRunPhaseButServerRunCapabilityInParent(phase);
    }
  }

  /**
   * Tells if the given phase in its asigned library definition represents a server run phase.
   *
   * @param phase the phase to check
   * @return true in case the {@link IMESPhaseLib#getIsServerRunPhase()} returns
   * true. false else.
   */
  public static boolean isServerRunPhase(final IRecipeElement phase) {
    IMESPhaseLib assignedLibraryEntity = (IMESPhaseLib) phase.getAssignedLibraryEntity();
    // A phase with no assigned library entity counts as client-run. The cast assumes a phase's
    // library entity is an IMESPhaseLib.
    return (assignedLibraryEntity != null) ? assignedLibraryEntity.getIsServerRunPhase().booleanValue() : false;
  }

  /**
   * Error is shown if a client run phase is member of an operation which has a server run capability.
   *
   * @param phase
   */
  protected void reportClientRunPhaseButServerRunCapabilityInParent(final IRecipeElement phase) {
    IRecipeElement parent = phase.getParent();
    String localizedHierarchyType = HierarchyLevelHelper.getLocalizedName(parent.getLevel(),
            HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    String message = getLocalizedMessage(CLIENT_RUN_PHASE_BUT_SERVER_RUN_CAPABILITY_MSG_ID, new Object[]{parent.getName(),
            localizedHierarchyType, SERVER_RUN_CAPABILITY.getLocalizedIdentifier(), phase.getName()});

    // Attached to the phase, so clearing messages per phase in checkOperationAgain and
    // elementRenamed reaches it.
    addElementRelatedMessage(phase, message, "0103RS", CheckMessageLevel.ERROR);
  }

  /**
   * Error is shown if a server run phase is member of an operation without server run capability.
   *
   * @param phase not null
   */
  protected void reportServerRunPhaseButNoServerRunCapabilityInParent(final IRecipeElement phase) {
    IRecipeElement parent = phase.getParent();
    String localizedHierarchyType = HierarchyLevelHelper.getLocalizedName(parent.getLevel(),
            HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    String localizedCapabilityName = SERVER_RUN_CAPABILITY.getLocalizedIdentifier();
    String message = getLocalizedMessage(SERVER_RUN_PHASE_BUT_NO_SERVER_RUN_CAPABILITY_MSG_ID, new Object[]{parent.getName(),
            localizedHierarchyType, localizedCapabilityName, phase.getName()});

    // Same placeholder order as the client-run message: parent name, parent level, capability
    // name, phase name.
    addElementRelatedMessage(phase, message, "0104RS",
            CheckMessageLevel.ERROR);
  }

  protected ICheckMessage addElementRelatedMessage(final IRecipeElement phase, final String message,
                                                   final String criterionType, final CheckMessageLevel errorLevel) {
    return getCheckMessagesModel().addElementRelatedMessage(message, criterionType, errorLevel, phase, null, this);
  }

  @Override
  protected void elementRenamed(final IRecipeElement recipeElement, final String oldName, final String newName) {
    if (!isPhase(recipeElement)) {
      return;
    }

    // The message text embeds the phase name, so a rename makes it stale. The phase is rechecked
    // only if a message was actually removed, which means a phase without an error is never
    // re-evaluated on rename.
    boolean errorHasBeenRemoved = getCheckMessagesModel().removeAll(this, recipeElement);
    if (errorHasBeenRemoved) {
      checkPhase(recipeElement);
    }
  }

  protected static boolean isPhase(final IRecipeElement recipeElement) {
    return recipeElement.getLevel() == HierarchyLevel.PHASE;
  }

  /**
   * @return <code>true</code> if "recipeElement" has the server run capability.
   */
  protected static boolean hasServerRunCapability(final IRecipeElement recipeElement) {
    // Delegates the lookup to the shared helper of the parameter-check base class; the station
    // check uses this method as well.
    return AbstractRecipeStructureParameterCheck.hasCapability(recipeElement, SERVER_RUN_CAPABILITY);
  }
}
