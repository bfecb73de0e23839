/*
 * Shows the status graphs assigned to an equipment object and lets the user remove them, mark them
 * for the tile, and trigger a status transition on an entity. A transition first refuses to run if
 * the entity, or for a group root any descendant, has unsaved changes. For a group root it then
 * locks every descendant, holding the locks in a shared list until the transition dialog closes.
 * Which actions are offered and enabled depends on the object type, the editor's edit or
 * restricted mode, and the current status.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.User;
import com.jidesoft.grid.DefaultProperty;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.StatusGraphAssignmentCellEditor;
import com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor.StatusGraphAssignmentCellRenderer;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm.EqmTriggerGraphTransitionDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.ui.I18NPropertyPane;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This panel shows the statusgraph and properties assigned to equipment objects.
 *
 *
 */
public class EqmStatusGraphPanel extends AbstractEqmAssignedObjectsPanel<IMESS88StatusGraphAssignment> {

  private static final long serialVersionUID = 1L;

  private static final String STATUS_GRAPH_SHOW_ICON = "statusGraphMarkerOnCard";
  private static final String STATUS_GRAPH_HIDE_ICON = "statusGraphMarker";

  private static final String STATUS_GRAPH_SHOW_TOOLTIP = "statusGraphMarkerOnCard";
  private static final String STATUS_GRAPH_HIDE_TOOLTIP = "statusGraphMarker";

  private static final String EXECUTOR_ACTION = "triggerGraphTransition";
  private static final String DELETE_ACTION = "deleteStatusGraph";

  /**
   * Locks this panel holds for one group transition. lockGroup fills it and releaseTransitionLocks
   * releases and empties it, so it is empty between actions. Being transient, it is not serialized
   * with the panel.
   */
  private transient List<IMESObjectLock> transitionLocks = new ArrayList<>();

  /**
   * Register cell renderer and cell editor for a statusgraph
   */
  static {
    // Runs once when the class loads, so the renderer and editor for status-graph assignments are
    // registered before any panel uses them.
    StatusGraphAssignmentCellRenderer renderer = new StatusGraphAssignmentCellRenderer();

    MESCellRendererManager.registerRenderer(IMESS88StatusGraphAssignment.class, renderer,
        StatusGraphAssignmentCellEditor.CONTEXT_FOR_ENTITIES);

    StatusGraphAssignmentCellEditor.register();
  }

  /**
   * @param identifier
   * @param helpId
   * @param definedUiCategories
   * @param theEditor
   */
  public EqmStatusGraphPanel(final String identifier, final String helpId,
      final MESS88EquipmentPropertyUiCategories definedUiCategories,
      final MESAbstractEditorInstance theEditor) {
    super(identifier, helpId, definedUiCategories, theEditor);
  }

  @Override
  public void configurePropertyEditor(final DefaultProperty property,
      final IMESS88StatusGraphAssignment assignedObject) {
    // Only assignments bound to an equipment entity get the entity editor context; all others keep
    // the property's default context.
    if (assignedObject.getEquipmentEntity() != null) {
      property.setEditorContext(StatusGraphAssignmentCellEditor.CONTEXT_FOR_ENTITIES);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean isReadOnly(final IMESS88StatusGraphAssignment assignedObject) {
    final IMESS88Equipment equipmentEntity = assignedObject.getEquipmentEntity();
    // An assignment without an equipment entity is always read-only; otherwise it is read-only
    // exactly when its entity is retired.
    if (equipmentEntity == null) {
      return true;
    }
    return equipmentEntity.isRetired();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected ImageIcon getIcon(final IMESS88StatusGraphAssignment assignedObject,
      final boolean showInTileable) {
    // Picks the resource key from the tile flag: true gives the on-card marker icon, false the
    // plain marker.
    final String s = showInTileable ? STATUS_GRAPH_SHOW_ICON : STATUS_GRAPH_HIDE_ICON;

    return getEditor().getResources().getImageIcon(s, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getTooltipText(final IMESS88StatusGraphAssignment assignedObject,
      final boolean showInTileable) {
    final String s = showInTileable ? STATUS_GRAPH_SHOW_TOOLTIP : STATUS_GRAPH_HIDE_TOOLTIP;

    return getEditor().getResources().getLocalizedMessage(s, true);
  }

  private static IMESObjectLockService getLockingService() {
    return ServiceFactory
        .getService(IMESObjectLockService.class);
  }

  private void displayErrorMessage(String errorMessage) {
    SingletonProviderMasterDataEditor.getDialogSupport()
        .errorDialogWithLocalizedMessage(getEditor().getFrame(), errorMessage);
  }

  private void releaseTransitionLocks() {
    for (IMESObjectLock lock : transitionLocks) {
      getLockingService().releaseLock(lock);
    }
    transitionLocks.clear();
  }

  /**
   * Tries to lock every descendant entity of the group, all or nothing. Locks held by other
   * sessions are not taken; their distinct owners are gathered for the error message. If any such
   * owner exists, every lock acquired so far is released and false is returned. Otherwise true is
   * returned and the locks stay in transitionLocks.
   */
  private boolean lockGroup(IEquipmentEntityDataHolder entityDataHolder) {
    List<IEquipmentEntityDataHolder> entities = entityDataHolder
        .getDescendantEntitiesFromCacheOrDB();
    StringBuilder lockingUserNames = new StringBuilder();
    List<User> lockingUsers = new ArrayList<>();

    for (IEquipmentEntityDataHolder entity : entities) {
      IMESObjectLockResult lockResult = getLockingService().acquireLock(entity, true);

      if (lockResult.isLockedByOtherSession()) {
        User user = lockResult.getOwnerOfCurrentLock();

        // Owners are de-duplicated so each user is named once, even if they hold locks on several
        // entities.
        if (!lockingUsers.contains(user)) {
          lockingUsers.add(user);

          lockingUserNames.append(lockResult.getOwnerOfCurrentLock().getName()).append(", ");
        }
      } else {
        // Any result not held by another session counts as acquired, and its lock is kept for
        // later release.
        transitionLocks.add(lockResult.getCurrentLock());
      }
    }

    if (lockingUserNames.length() != 0) {
      displayErrorMessage(
          MDTEditorMessages.getMessage("CannotLockGroupToTriggerGraphTransition_ErrorMsg",
              new Object[] {entityDataHolder.getIdentifier(),
                  lockingUserNames.substring(0, lockingUserNames.length() - 2)}));

      releaseTransitionLocks();

      return false;
    }

    return true;
  }

  /**
   * Returns true, after showing an error, when the transition must be blocked. A single entity
   * checks only itself. A group root checks itself and every descendant.
   */
  private boolean hasUnsavedChanges(IEquipmentEntityDataHolder entityDataHolder,
      boolean isRootEntityOfGroup) {
    if (!isRootEntityOfGroup) {
      // don't execute single lifecycle transition if the object is modified
      if (entityDataHolder.hasUnsavedChanges()) {
        displayErrorMessage(
            MDTEditorMessages.getMessage("CannotTriggerGraphTransitionEntityIsModified_ErrorMsg",
                new Object[] {entityDataHolder.getIdentifier()}));

        return true;
      }
    } else {
      // get any descendant entities that have unsaved changes (modified or dirty attributes)
      List<IEquipmentEntityDataHolder> unsavedChanges = EquipmentUIHelper
          .getDescendantEntitiesWithUnsavedChanges(entityDataHolder);

      // check whether there are any unsaved changes for the node or any of nodes descendant entities
      if (entityDataHolder.hasUnsavedChanges() || !unsavedChanges.isEmpty()) {
        displayErrorMessage(
            MDTEditorMessages.getMessage("CannotTriggerGraphTransitionGroupIsModified_ErrorMsg",
                new Object[] {entityDataHolder.getIdentifier()}));

        return true;
      }
    }

    return false;
  }

  /**
   * Returns true only when the transition dialog ends with OK. The edited object must be an
   * equipment entity; any other object makes this throw.
   */
  @Override
  protected boolean doExecuteAction(final IMESS88StatusGraphAssignment statusGraphAssignment) {
    AbstractHelpProvidingStandardDialog abstractDialog = null;

    if (getObject() instanceof IEquipmentEntityDataHolder) {
      final IEquipmentEntityDataHolder equipmentEntityDataHolder = (IEquipmentEntityDataHolder) getObject();
      // Group handling applies only when the entity is both a group member and the group root. The
      // assignment must carry an equipment entity here.
      final boolean bIsRootEntityOfGroup = statusGraphAssignment.getEquipmentEntity()
          .isMemberOfGroup() && statusGraphAssignment.getEquipmentEntity().isRootEntity();

      // The wait cursor covers only the checks and the locking. It is closed before the dialog
      // opens.
      try (final AutoWaitCursor waitCursor = new AutoWaitCursor(getEditor().getFrame())) {

        if (hasUnsavedChanges(equipmentEntityDataHolder, bIsRootEntityOfGroup)) {
          return false;
        }

        if (bIsRootEntityOfGroup) {
          // check whether each descendant entity can be locked
          if (!lockGroup(equipmentEntityDataHolder)) {
            return false;
          }
        }
      }

      // Locks taken above stay held while the dialog runs, until showDialog returns. After that
      // they are released and the dialog result is read.
      abstractDialog = new EqmTriggerGraphTransitionDialog(getEditor().getFrame(),
          statusGraphAssignment, equipmentEntityDataHolder, bIsRootEntityOfGroup);
      abstractDialog.showDialog();

      // release all locks
      releaseTransitionLocks();

      // An OK result is reported as the action having run.
      return ( abstractDialog.getDialogResult() == JOptionPane.OK_OPTION );
    } else {
      throw new MESRuntimeException(getObject().getIdentifier() + " is not an equipment entity!");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void doRemoveAssignedObject(final IMESS88StatusGraphAssignment assignedObject) {
    getObject().removeStatusGraph(assignedObject);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IMESS88StatusGraphAssignment getAssignedObject(final String identifier) {
    // Linear search through the assigned status graphs with a null-tolerant identifier comparison.
    // The first match is returned, or null if none matches.
    for (final IMESS88StatusGraphAssignment equipmentPropertyAssignment : getObject()
        .getStatusGraphs()) {
      if (ObjectUtilsEx.areEqual(identifier, equipmentPropertyAssignment.getIdentifier())) {
        return equipmentPropertyAssignment;
      }
    }

    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected List<IMESS88StatusGraphAssignment> getAssignedObjects() {
    return getObject().getStatusGraphs();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IEquipmentWithPropertiesDataHolder getObject() {
    return (IEquipmentWithPropertiesDataHolder) super.getObject();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setObject(final IMasterDataHolder dataHolder, final boolean isInitialStatus) {
    // Rejecting other holder types here keeps the cast in getObject from failing later.
    if (!(dataHolder instanceof IEquipmentWithPropertiesDataHolder)) {
      throw new IllegalArgumentException("invalid data holder type");
    }

    super.setObject(dataHolder, isInitialStatus);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String determineCategoryNameMessage() {
    return MDTEditorMessages.getMessage("EditViewStatusGraphAndPropertiesPane_Label");
  }

  @Override
  protected void setUiShownOnTile(IMESS88StatusGraphAssignment assignedObject, boolean showInTileable) {
    // Only class objects store the tile flag. For any other object type the flag is cleared to
    // null.
    if (getObject().getObjectType().isClass()) {
      assignedObject.setUiShowOnTile(showInTileable);
    } else {
      assignedObject.setUiShowOnTile(null);
    }
  }

  @Override
  protected boolean hasExecutorAction() {
    // The transition action is offered only on entity objects, matching the entity requirement in
    // doExecuteAction.
    if (getObject().getObjectType().isEntity()) {
      return true;
    }

    return false;
  }

  @Override
  protected String getExecutorAction() {
    return EXECUTOR_ACTION;
  }

  @Override
  protected String getExecutorIconName() {
    return "changeStatus";
  }

  @Override
  protected boolean isExecutorActionEnabled(I18NPropertyPane propertyPane) {
    // checkState true means disabled. In edit mode it stays false. In restricted mode without edit
    // mode, it is true when the object's status defines either the Editable or the Retired
    // semantic property. If neither mode is on, the object is read-only and checkState is true.
    boolean isEditModeEnabled = MDTEditorMasterController.getInstance().getEditor().isEditModeEnabled();
    boolean isRestrictedModeEnabled = !isEditModeEnabled && MDTEditorMasterController.getInstance().getEditor().isRestrictedModeEnabled();
    boolean isReadOnly = (isEditModeEnabled || isRestrictedModeEnabled)?false:true;
    boolean checkState = false;

    if(isReadOnly) {
      checkState = true; // object in read-only mode?
    } else if(isRestrictedModeEnabled) {
      if(getObject() instanceof IStatusControlledMasterDataHolder) {
        final State fsmState = ((IStatusControlledMasterDataHolder)getObject()).getStatus();
        Boolean allowEdit = (Boolean) FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(fsmState, "mes.statusControlled.Editable");
          Boolean allowRetire = (Boolean) FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(fsmState, "mes.statusControlled.Retired");
          checkState = allowEdit != null || allowRetire != null;
      } else {
        // In restricted mode, objects that are not status-controlled never enable the action.
        return false;
      }

    }

    // Requires a lead selection index above 0, so no selection (-1) and the first row both disable
    // the action. Example: edit mode on with row 2 selected gives true; restricted mode with a
    // status defining Editable gives false.
    return propertyPane.getPropertyTable().getSelectionModel().getLeadSelectionIndex() > 0 && !checkState;
  }

  @Override
  protected String getDeleteAction() {
    return DELETE_ACTION;
  }
}
